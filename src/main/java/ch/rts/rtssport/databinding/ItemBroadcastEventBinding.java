/*
 * Declares the typed binding for the broadcast event list item layout. It holds final references
 * to the views that layout names, among them the channel and status icons, a notification
 * checkbox, a chronometer, text fields and containers. It also holds five bindable inputs that
 * supply the values shown in the row. The setters for those inputs are abstract, so a concrete
 * subclass decides how each value reaches the views, while each getter simply returns the stored
 * field. The static inflate and bind overloads resolve to this type through
 * R.layout.item_broadcast_event, either by inflating a new item or by wrapping an existing view.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.Element;
import ch.rts.rtssport.R;
import ch.rts.shared.utils.TextCreator;

import com.google.android.material.card.MaterialCardView;

/**
 * The constructor is protected, so instances come from the static factories below rather than from
 * direct construction.
 */
public abstract class ItemBroadcastEventBinding extends ViewDataBinding {
  @NonNull
  public final ImageView channelRtssport;

  @NonNull
  public final ImageView channelTv;

  @NonNull
  public final ImageView eventDvrReplayImg;

  @NonNull
  public final ImageView eventIcon;

  @NonNull
  public final ImageView eventLiveImg;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final TextView liveBait;

  @NonNull
  public final LinearLayout liveContainer;

  @NonNull
  public final CheckBox liveNotif;

  @NonNull
  public final Chronometer liveText;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final MaterialCardView notifCard;

  @NonNull
  public final LinearLayout notifContainer;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView teaserLead;

  /**
   * Text-building helper made available to the layout; it stays null until the owner supplies one.
   */
  @Bindable
  protected TextCreator mTextCreator;

  /**
   * Boxed Booleans: each of the three flags can be true, false or null when never set, so any code
   * reading them must handle the null case.
   */
  @Bindable
  protected Boolean mIsNotificationActive;

  @Bindable
  protected Boolean mIsPastEvent;

  @Bindable
  protected Boolean mIsLiveEvent;

  /**
   * Domain model instance bound to this row; nullable like the other inputs.
   */
  @Bindable
  protected Element mElement;

  /**
   * Parameters arrive in the same order as the fields are assigned; each view must come from the
   * inflated item_broadcast_event hierarchy, since the fields are final and marked non-null.
   */
  protected ItemBroadcastEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView channelRtssport, ImageView channelTv, ImageView eventDvrReplayImg,
      ImageView eventIcon, ImageView eventLiveImg, Barrier headerBarrier, TextView liveBait,
      LinearLayout liveContainer, CheckBox liveNotif, Chronometer liveText, TextView liveTitle,
      MaterialCardView notifCard, LinearLayout notifContainer, TextView startDate,
      TextView teaserLead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelRtssport = channelRtssport;
    this.channelTv = channelTv;
    this.eventDvrReplayImg = eventDvrReplayImg;
    this.eventIcon = eventIcon;
    this.eventLiveImg = eventLiveImg;
    this.headerBarrier = headerBarrier;
    this.liveBait = liveBait;
    this.liveContainer = liveContainer;
    this.liveNotif = liveNotif;
    this.liveText = liveText;
    this.liveTitle = liveTitle;
    this.notifCard = notifCard;
    this.notifContainer = notifContainer;
    this.startDate = startDate;
    this.teaserLead = teaserLead;
  }

  /**
   * Abstract: storing the value in mTextCreator and refreshing the views is left to the subclass,
   * and getTextCreator only returns whatever the subclass stored. The other four setters follow
   * the same contract.
   */
  public abstract void setTextCreator(@Nullable TextCreator textCreator);

  @Nullable
  public TextCreator getTextCreator() {
    return mTextCreator;
  }

  public abstract void setIsNotificationActive(@Nullable Boolean isNotificationActive);

  @Nullable
  public Boolean getIsNotificationActive() {
    return mIsNotificationActive;
  }

  public abstract void setIsPastEvent(@Nullable Boolean isPastEvent);

  @Nullable
  public Boolean getIsPastEvent() {
    return mIsPastEvent;
  }

  public abstract void setIsLiveEvent(@Nullable Boolean isLiveEvent);

  @Nullable
  public Boolean getIsLiveEvent() {
    return mIsLiveEvent;
  }

  public abstract void setElement(@Nullable Element element);

  @Nullable
  public Element getElement() {
    return mElement;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only provides layout
   * parameters and the caller adds the view later.
   */
  @NonNull
  public static ItemBroadcastEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ItemBroadcastEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on R.layout.item_broadcast_event being mapped to this binding type.
    return (ItemBroadcastEventBinding)inflateInternal(inflater, R.layout.item_broadcast_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBroadcastEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ItemBroadcastEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back detached and without parent layout parameters.
    return (ItemBroadcastEventBinding)inflateInternal(inflater, R.layout.item_broadcast_event, null, false, component);
  }

  @NonNull
  public static ItemBroadcastEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ItemBroadcastEventBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated item view instead of inflating a new one.
    return (ItemBroadcastEventBinding)bind(component, view, R.layout.item_broadcast_event);
  }
}
