/*
 * Holds typed references to the main feed screen's views and creates them. It does this either by
 * inflating fragment_base_main_feed or by binding to a view already inflated from it. Each inflate
 * and bind entry point ends in the data binding library, which returns the concrete subclass with
 * every field filled in from the layout. The fields are final, so the view references stay fixed
 * for the life of the binding.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ch.rts.shared.R;

/**
 * Base binding for fragment_base_main_feed: toolbar, tabs, pager, categories button and the
 * included new-categories tooltip. It has no variables.
 */
public abstract class FragmentBaseMainFeedBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton buttonFeedCategories;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This holds the binding of the included tooltip layout, not a plain view, so the tooltip's own
   * views are reached through this object.
   */
  @NonNull
  public final SharedLayoutTooltipBinding tooltip;

  /**
   * Only subclasses call this, after they have mapped the views. _localFieldCount is handed to the
   * superclass as the number of observed fields the subclass tracks.
   */
  protected FragmentBaseMainFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageButton buttonFeedCategories, ViewPager pager, ProgressBar progressBar, TabLayout tabs, Toolbar toolbar, SharedLayoutTooltipBinding tooltip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.buttonFeedCategories = buttonFeedCategories;
    this.pager = pager;
    this.progressBar = progressBar;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tooltip = tooltip;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new views are added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentBaseMainFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseMainFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseMainFeedBinding>inflateInternal(inflater, R.layout.fragment_base_main_feed, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentBaseMainFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseMainFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseMainFeedBinding>inflateInternal(inflater, R.layout.fragment_base_main_feed, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_base_main_feed instead of inflating a new one.
   */
  public static FragmentBaseMainFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseMainFeedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBaseMainFeedBinding)bind(component, view, R.layout.fragment_base_main_feed);
  }
}
