/*
 * Holds typed references to the twelve views of the item_future_broadcast layout and three
 * bindable inputs: a TextCreator, a notification flag and an Element. Static factories either
 * inflate that layout or bind a view that already exists. Callers get an instance from inflate or
 * bind and pass the inputs to the abstract setters. The concrete subclass then writes those values
 * onto the views. The getters return the last stored value, which is null until a setter has run.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.Element;
import ch.rts.rtssport.R;
import ch.rts.shared.utils.TextCreator;

public abstract class ItemFutureBroadcastBinding extends ViewDataBinding {
  @NonNull
  public final ImageView channelRtssport;

  @NonNull
  public final ImageView channelTv;

  @NonNull
  public final TextView liveBait;

  @NonNull
  public final ImageView liveImage;

  @NonNull
  public final CheckBox liveNotif;

  @NonNull
  public final Chronometer liveText;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final LinearLayout notifContainer;

  @NonNull
  public final TextView notifLabel;

  @NonNull
  public final TextView sectionTxt;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView teaserLead;

  /**
   * Last value given to setTextCreator. It is read back by getTextCreator, and the subclass reads
   * it again whenever it recomputes bindings.
   */
  @Bindable
  protected TextCreator mTextCreator;

  /**
   * Boxed, so it stays null until it is set. The subclass unboxes it when binding.
   */
  @Bindable
  protected Boolean mIsNotificationActive;

  @Bindable
  protected Element mElement;

  /**
   * Receives views the subclass has already resolved from the inflated hierarchy and keeps them in
   * final fields, so they cannot be swapped later. _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected ItemFutureBroadcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView channelRtssport, ImageView channelTv, TextView liveBait, ImageView liveImage,
      CheckBox liveNotif, Chronometer liveText, TextView liveTitle, LinearLayout notifContainer,
      TextView notifLabel, TextView sectionTxt, TextView startDate, TextView teaserLead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelRtssport = channelRtssport;
    this.channelTv = channelTv;
    this.liveBait = liveBait;
    this.liveImage = liveImage;
    this.liveNotif = liveNotif;
    this.liveText = liveText;
    this.liveTitle = liveTitle;
    this.notifContainer = notifContainer;
    this.notifLabel = notifLabel;
    this.sectionTxt = sectionTxt;
    this.startDate = startDate;
    this.teaserLead = teaserLead;
  }

  /**
   * The implementation stores the value in mTextCreator, marks it dirty and schedules a rebind. No
   * view changes at the moment of the call.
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

  public abstract void setElement(@Nullable Element element);

  @Nullable
  public Element getElement() {
    return mElement;
  }

  /**
   * Uses the default binding component. The new hierarchy is added to root only when attachToRoot
   * is true.
   */
  @NonNull
  public static ItemFutureBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes an explicit component and this layout's id to inflateInternal, so the returned binding
   * type matches item_future_broadcast.
   */
  @NonNull
  @Deprecated
  public static ItemFutureBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFutureBroadcastBinding>inflateInternal(inflater, R.layout.item_future_broadcast, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so no container layout params are applied.
   */
  @NonNull
  public static ItemFutureBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFutureBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFutureBroadcastBinding>inflateInternal(inflater, R.layout.item_future_broadcast, null, false, component);
  }

  /**
   * Expects a view inflated from item_future_broadcast. The cast in the component overload depends
   * on that.
   */
  public static ItemFutureBroadcastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFutureBroadcastBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFutureBroadcastBinding)bind(component, view, R.layout.item_future_broadcast);
  }
}
