/*
 * Abstract binding for the fragment_push layout that exposes its toolbar, swipe-refresh container
 * and recycler view as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_push, and every bind overload ends in
 * ViewDataBinding.bind. Overloads without a component parameter supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass passes the view references through
 * the protected constructor.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.rts.rtssport.R;

public abstract class FragmentPushBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView pushRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount sizes the table of observed fields; the subclass passes 0 because it observes
   * none.
   */
  protected FragmentPushBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView pushRecyclerView, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pushRecyclerView = pushRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentPushBinding>inflateInternal(inflater, R.layout.fragment_push, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add binding.getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentPushBinding>inflateInternal(inflater, R.layout.fragment_push, null, false, component);
  }

  public static FragmentPushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPushBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for view, which is why the cast
    // to FragmentPushBinding holds.
    return (FragmentPushBinding)bind(component, view, R.layout.fragment_push);
  }
}
