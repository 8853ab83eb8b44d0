/*
 * Typed entry points for the notification_event_item layout. The layout exposes no views and
 * declares no variables, so this binding only serves to inflate the row and reach its root.
 * Inflate and bind overloads that take no component use DataBindingUtil's default component and
 * forward to the deprecated ones, which pass the layout id to ViewDataBinding.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;

/**
 * Binding for notification_event_item: a bare row with no bound views and no variables.
 */
public abstract class NotificationEventItemBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, because the subclass keeps the root privately.
   */
  protected NotificationEventItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NotificationEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationEventItemBinding>inflateInternal(inflater, R.layout.notification_event_item, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached tree. With no parent, layout parameters on the root are not resolved
    // against one.
    return ViewDataBinding.<NotificationEventItemBinding>inflateInternal(inflater, R.layout.notification_event_item, null, false, component);
  }

  public static NotificationEventItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationEventItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view that is the root of notification_event_item.
    return (NotificationEventItemBinding)bind(component, view, R.layout.notification_event_item);
  }
}
