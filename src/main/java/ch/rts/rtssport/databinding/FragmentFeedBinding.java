/*
 * Typed handle on fragment_feed. It exposes five views, three included layouts as their own
 * binding objects, and a ViewStubProxy whose binding only exists once the stub is inflated. Two
 * bindable variables, hideToolbar and viewModel, have abstract setters implemented in the
 * subclass, with getters that return the last stored value. All inflate overloads end in
 * inflateInternal with R.layout.fragment_feed, and bind casts the binding of an existing view.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.feed.custom.CustomFeedViewModel;

/**
 * Binding for fragment_feed. hideToolbar hides the toolbar; the included layouts are exposed as
 * their own bindings.
 */
public abstract class FragmentFeedBinding extends ViewDataBinding {
  /**
   * The included layout's binding rather than its root view; its variables and views are reached
   * through it.
   */
  @NonNull
  public final EmptyFeedLayoutBinding emptyFeedLyout;

  /**
   * Also an included layout's binding, kept in step with this one by the subclass.
   */
  @NonNull
  public final NodataLayoutBinding layoutNodata;

  /**
   * Third included binding; the subclass forwards invalidation and the lifecycle owner to all
   * three.
   */
  @NonNull
  public final LastUpdateSwipeLabelBinding layoutRefreshLabel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Before the stub is inflated, getBinding returns null, which is why the subclass checks it
   * before executing.
   */
  @NonNull
  public final ViewStubProxy stub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A second RecyclerView, separate from recyclerView above.
   */
  @NonNull
  public final RecyclerView tagsList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Defaults to false, so the first binding pass sets the toolbar to VISIBLE.
   */
  @Bindable
  protected boolean mHideToolbar;

  /**
   * Stored for getViewModel; no view reads it in this layout.
   */
  @Bindable
  protected CustomFeedViewModel mViewModel;

  /**
   * The three include bindings are passed in alphabetical order, which differs from their slot
   * order.
   */
  protected FragmentFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyFeedLayoutBinding emptyFeedLyout, NodataLayoutBinding layoutNodata,
      LastUpdateSwipeLabelBinding layoutRefreshLabel, RecyclerView recyclerView, ViewStubProxy stub,
      SwipeRefreshLayout swipeRefreshLayout, RecyclerView tagsList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyFeedLyout = emptyFeedLyout;
    this.layoutNodata = layoutNodata;
    this.layoutRefreshLabel = layoutRefreshLabel;
    this.recyclerView = recyclerView;
    this.stub = stub;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tagsList = tagsList;
    this.toolbar = toolbar;
  }

  /**
   * The subclass implementation marks the toolbar visibility for recomputation on the next pass.
   */
  public abstract void setHideToolbar(boolean hideToolbar);

  public boolean getHideToolbar() {
    return mHideToolbar;
  }

  /**
   * The subclass only stores the value and schedules no rebind.
   */
  public abstract void setViewModel(@Nullable CustomFeedViewModel viewModel);

  @Nullable
  public CustomFeedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root.
    return ViewDataBinding.<FragmentFeedBinding>inflateInternal(inflater, R.layout.fragment_feed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached.
    return ViewDataBinding.<FragmentFeedBinding>inflateInternal(inflater, R.layout.fragment_feed, null, false, component);
  }

  public static FragmentFeedBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_feed.
    return (FragmentFeedBinding)bind(component, view, R.layout.fragment_feed);
  }
}
