/*
 * Declares the five view handles of the subscribed-event row, including the container and the
 * unsubscribe image, and one bindable SubscribedEvent. setSubsEvent is abstract:
 * NotificationSubsEventItemBindingImpl stores the event and schedules a rebind, and getSubsEvent
 * returns the stored value. Static inflate and bind overloads create or attach the binding for
 * notification_subs_event_item, passing DataBindingUtil's default component when none is given.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.notification.SubscribedEvent;
import ch.rts.rtssport.R;

public abstract class NotificationSubsEventItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView subsTopicIcon;

  @NonNull
  public final ConstraintLayout subscriptionContainer;

  @NonNull
  public final TextView textViewEvent;

  @NonNull
  public final TextView textViewTopic;

  /**
   * executeBindings never writes to this view, so any behaviour it has is left to code that holds
   * this field.
   */
  @NonNull
  public final ImageView unsubscribeImgButton;

  /**
   * The single bindable value; its display names and its topic's icon feed the row's text and
   * image.
   */
  @Bindable
  protected SubscribedEvent mSubsEvent;

  /**
   * Stores the views handed over by the subclass, which passes 0 for _localFieldCount, so nothing
   * is observed.
   */
  protected NotificationSubsEventItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView subsTopicIcon, ConstraintLayout subscriptionContainer,
      TextView textViewEvent, TextView textViewTopic, ImageView unsubscribeImgButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subsTopicIcon = subsTopicIcon;
    this.subscriptionContainer = subscriptionContainer;
    this.textViewEvent = textViewEvent;
    this.textViewTopic = textViewTopic;
    this.unsubscribeImgButton = unsubscribeImgButton;
  }

  public abstract void setSubsEvent(@Nullable SubscribedEvent subsEvent);

  @Nullable
  public SubscribedEvent getSubsEvent() {
    return mSubsEvent;
  }

  @NonNull
  public static NotificationSubsEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationSubsEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates notification_subs_event_item into root and returns its binding as
    // this type.
    return ViewDataBinding.<NotificationSubsEventItemBinding>inflateInternal(inflater, R.layout.notification_subs_event_item, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationSubsEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationSubsEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is unattached and has no parent layout params.
    return ViewDataBinding.<NotificationSubsEventItemBinding>inflateInternal(inflater, R.layout.notification_subs_event_item, null, false, component);
  }

  public static NotificationSubsEventItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationSubsEventItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks which binding bind creates, and the cast relies on that.
    return (NotificationSubsEventItemBinding)bind(component, view, R.layout.notification_subs_event_item);
  }
}
