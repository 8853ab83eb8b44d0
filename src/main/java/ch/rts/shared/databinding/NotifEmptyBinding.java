/*
 * Holds the three views of the notifications empty screen (the activate button, the image and the
 * text) and the three values the screen is bound to: an action handler and two Boolean flags. The
 * setters are abstract, so the concrete binding decides how the handler and the flags reach the
 * views. The getters only return the stored values, which are null until set. The static inflate
 * and bind factories produce that binding from R.layout.notif_empty.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.R;
import ch.rts.shared.ui.push.notifications.NotificationsActionHandler;

/**
 * Base binding for notif_empty: the empty/options screen of the notifications list.
 */
public abstract class NotifEmptyBinding extends ViewDataBinding {
  @NonNull
  public final Button activateButton;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView textView;

  @Bindable
  protected NotificationsActionHandler mHandler;

  /**
   * Both flags are boxed Booleans, so each can also be null, a third state beside true and false.
   */
  @Bindable
  protected Boolean mShowActivate;

  @Bindable
  protected Boolean mShow;

  /**
   * The subclass passes in the three views after finding them in the inflated layout; this class
   * only keeps them.
   */
  protected NotifEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button activateButton, ImageView emptyImageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateButton = activateButton;
    this.emptyImageView = emptyImageView;
    this.textView = textView;
  }

  public abstract void setHandler(@Nullable NotificationsActionHandler handler);

  @Nullable
  public NotificationsActionHandler getHandler() {
    return mHandler;
  }

  public abstract void setShowActivate(@Nullable Boolean showActivate);

  @Nullable
  public Boolean getShowActivate() {
    return mShowActivate;
  }

  public abstract void setShow(@Nullable Boolean show);

  @Nullable
  public Boolean getShow() {
    return mShow;
  }

  @NonNull
  public static NotifEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotifEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates notif_empty with the given inflater and returns the binding built
    // for it. root supplies layout parameters, and it becomes the parent only when attachToRoot is
    // true.
    return ViewDataBinding.<NotifEmptyBinding>inflateInternal(inflater, R.layout.notif_empty, root, attachToRoot, component);
  }

  @NonNull
  public static NotifEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotifEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the inflated root gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<NotifEmptyBinding>inflateInternal(inflater, R.layout.notif_empty, null, false, component);
  }

  public static NotifEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotifEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from notif_empty instead of inflating a new one.
    return (NotifEmptyBinding)bind(component, view, R.layout.notif_empty);
  }
}
