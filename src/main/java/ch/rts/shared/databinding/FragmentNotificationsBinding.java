/*
 * Holds the notifications screen's app bar, container, toolbar and list. It also holds two
 * bindable variables, a view model and an action handler. Subclasses implement the two setters,
 * and the getters here return the protected fields. Instances come from the inflate and bind entry
 * points, which go through the data binding library with fragment_notifications.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ch.rts.shared.R;
import ch.rts.shared.ui.push.notifications.NotificationsActionHandler;
import ch.rts.shared.ui.push.notifications.NotificationsViewModel;

/**
 * Base binding for fragment_notifications: the notification list and the included empty/options
 * screen, driven by the view model and the action handler.
 */
public abstract class FragmentNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected NotificationsActionHandler mHandler;

  /**
   * Null until a subclass sets it; it is bindable in the same way as the handler.
   */
  @Bindable
  protected NotificationsViewModel mViewModel;

  protected FragmentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout container, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.container = container;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Abstract here, so the concrete binding decides what setting a handler does. The annotation
   * allows null.
   */
  public abstract void setHandler(@Nullable NotificationsActionHandler handler);

  @Nullable
  public NotificationsActionHandler getHandler() {
    return mHandler;
  }

  public abstract void setViewModel(@Nullable NotificationsViewModel viewModel);

  @Nullable
  public NotificationsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the views are added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_notifications; the result is cast to this type.
   */
  public static FragmentNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNotificationsBinding)bind(component, view, R.layout.fragment_notifications);
  }
}
