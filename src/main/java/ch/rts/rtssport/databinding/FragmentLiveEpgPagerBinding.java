/*
 * Declares typed handles for the live EPG pager screen: an app bar, a toolbar, two RecyclerViews,
 * a ViewPager2, a progress bar and two nested bindings for included layouts. The inflate overloads
 * and bind all hand off to ViewDataBinding, which builds the concrete subclass and passes the
 * views it found into the protected constructor. The layout declares no variables, so these final
 * fields are the whole interface.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ch.rts.rtssport.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for fragment_live_epg_pager: day strip, filter pills and the day pager, with no variables.
 */
public abstract class FragmentLiveEpgPagerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * layoutNodata and layoutRefreshLabel are bindings of included layouts, not views; their views
   * are reached through them, and the subclass forwards invalidation, lifecycle owner and pending
   * checks to both.
   */
  @NonNull
  public final NodataLayoutBinding layoutNodata;

  @NonNull
  public final LastUpdateSwipeLabelBinding layoutRefreshLabel;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvEpgCalendar;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass passes 2 as _localFieldCount, one observed field for each included binding.
   */
  protected FragmentLiveEpgPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, NodataLayoutBinding layoutNodata,
      LastUpdateSwipeLabelBinding layoutRefreshLabel, ViewPager2 pager, ProgressBar progress,
      RecyclerView rvEpgCalendar, RecyclerView rvFilters, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.layoutNodata = layoutNodata;
    this.layoutRefreshLabel = layoutRefreshLabel;
    this.pager = pager;
    this.progress = progress;
    this.rvEpgCalendar = rvEpgCalendar;
    this.rvFilters = rvFilters;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentLiveEpgPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveEpgPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends here or in the two-argument variant below, and both are keyed on
    // R.layout.fragment_live_epg_pager.
    return ViewDataBinding.<FragmentLiveEpgPagerBinding>inflateInternal(inflater, R.layout.fragment_live_epg_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveEpgPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveEpgPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is left detached, and the caller adds it
    // to a container.
    return ViewDataBinding.<FragmentLiveEpgPagerBinding>inflateInternal(inflater, R.layout.fragment_live_epg_pager, null, false, component);
  }

  public static FragmentLiveEpgPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveEpgPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding chosen by layout id, so the result is downcast to
    // this type.
    return (FragmentLiveEpgPagerBinding)bind(component, view, R.layout.fragment_live_epg_pager);
  }
}
