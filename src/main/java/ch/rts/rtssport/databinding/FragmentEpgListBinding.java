/*
 * Typed handle on fragment_epg_list. It holds three views fixed at construction plus two bindable
 * variables, mViewModel and mNoResultsListener. The setters are abstract: the subclass stores the
 * value, marks a dirty bit and schedules a rebind. The getters return the last value set, which is
 * null before any call. All inflate overloads end in inflateInternal with
 * R.layout.fragment_epg_list, and bind casts the binding of an existing view.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.epg.NoResultsForFiltersView;
import ch.rts.rtssport.fragments.epg.OnNoResultsForFiltersListener;
import ch.rts.rtssport.fragments.epg.day.LiveEpgListViewModel;

/**
 * Binding for fragment_epg_list. The view model's no-results state and the listener reach the
 * empty-state view through the bindings.
 */
public abstract class FragmentEpgListBinding extends ViewDataBinding {
  /**
   * Receives both the listener and the state computed in the subclass's executeBindings.
   */
  @NonNull
  public final NoResultsForFiltersView noResultsView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected LiveEpgListViewModel mViewModel;

  /**
   * Registered as BR.noResultsListener in the same way.
   */
  @Bindable
  protected OnNoResultsForFiltersListener mNoResultsListener;

  /**
   * Parameters come in alphabetical order, not in the slot order used by mapBindings.
   */
  protected FragmentEpgListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoResultsForFiltersView noResultsView, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noResultsView = noResultsView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * The subclass implementation also re-reads the view model's noResultsState on the next pass.
   */
  public abstract void setViewModel(@Nullable LiveEpgListViewModel viewModel);

  /**
   * Returns the stored field directly, with no rebind and no copy.
   */
  @Nullable
  public LiveEpgListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass pushes this listener to noResultsView on the next pass.
   */
  public abstract void setNoResultsListener(@Nullable OnNoResultsForFiltersListener noResultsListener);

  @Nullable
  public OnNoResultsForFiltersListener getNoResultsListener() {
    return mNoResultsListener;
  }

  @NonNull
  public static FragmentEpgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root.
    return ViewDataBinding.<FragmentEpgListBinding>inflateInternal(inflater, R.layout.fragment_epg_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEpgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view stays detached because both the parent and attach are off.
    return ViewDataBinding.<FragmentEpgListBinding>inflateInternal(inflater, R.layout.fragment_epg_list, null, false, component);
  }

  public static FragmentEpgListBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEpgListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_epg_list.
    return (FragmentEpgListBinding)bind(component, view, R.layout.fragment_epg_list);
  }
}
