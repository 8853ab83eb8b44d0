/*
 * Declares the typed handle for the item_live_event_link_header layout: three final view fields
 * and one bindable EventLink variable. Instances come from inflate or bind, and setting the event
 * link through the abstract setter refreshes the icon and title.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.config.EventLink;
import ch.rts.rtssport.R;

import com.google.android.material.card.MaterialCardView;

public abstract class ItemLiveEventLinkHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialCardView linkCard;

  @NonNull
  public final TextView title;

  /**
   * Null until setEventLink runs; getEventLink returns whatever was last stored, null included.
   */
  @Bindable
  protected EventLink mEventLink;

  /**
   * The views arrive already found in the inflated layout; this constructor only stores them.
   */
  protected ItemLiveEventLinkHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, MaterialCardView linkCard, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.linkCard = linkCard;
    this.title = title;
  }

  public abstract void setEventLink(@Nullable EventLink eventLink);

  @Nullable
  public EventLink getEventLink() {
    return mEventLink;
  }

  @NonNull
  public static ItemLiveEventLinkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ItemLiveEventLinkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_live_event_link_header and returns its binding; the overloads without
    // a component pass the default one here.
    return ViewDataBinding.<ItemLiveEventLinkHeaderBinding>inflateInternal(inflater, R.layout.item_live_event_link_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveEventLinkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ItemLiveEventLinkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLiveEventLinkHeaderBinding>inflateInternal(inflater, R.layout.item_live_event_link_header, null, false, component);
  }

  public static ItemLiveEventLinkHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ItemLiveEventLinkHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from R.layout.item_live_event_link_header.
    return (ItemLiveEventLinkHeaderBinding)bind(component, view, R.layout.item_live_event_link_header);
  }
}
