/*
 * Declares the typed holder for the notification row layout item_notification. It exposes the
 * row's six views as final fields and keeps three bindable variables (position, notification,
 * handler) whose setters a subclass implements. The static inflate and bind helpers all reach
 * ViewDataBinding.inflateInternal or bind with that same layout id, so callers get a concrete
 * binding without constructing one. After inflation the caller sets the variables so the views can
 * show data.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.push.domain.model.NotificationData;
import ch.rts.rtssport.R;
import ch.rts.shared.ui.push.notifications.NotificationsActionHandler;

public abstract class ItemNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView picto;

  @NonNull
  public final Flow textFlow;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bindable values are written only through the abstract setters; each getter returns the last
   * value set, or null if none has been set yet.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected NotificationData mNotification;

  @Bindable
  protected NotificationsActionHandler mHandler;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view arguments come from the subclass's
   * mapped bindings array and are stored as given.
   */
  protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ImageView picto, Flow textFlow, TextView tvCaption, TextView tvSubtitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.picto = picto;
    this.textFlow = textFlow;
    this.tvCaption = tvCaption;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setNotification(@Nullable NotificationData notification);

  @Nullable
  public NotificationData getNotification() {
    return mNotification;
  }

  public abstract void setHandler(@Nullable NotificationsActionHandler handler);

  @Nullable
  public NotificationsActionHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the app-wide default binding component, the same one the non-deprecated
    // three-argument overload uses.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With a null parent and attachToParent false, the row's root view is inflated detached from
    // any ViewGroup.
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, null, false, component);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, parent, attachToParent, component);
  }

  public static ItemNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationBinding bind(@NonNull View view, Object component) {
    // bind resolves the binding registered for the item_notification layout id against an existing
    // view, and the result is cast to this type.
    return (ItemNotificationBinding)bind(component, view, R.layout.item_notification);
  }
}
