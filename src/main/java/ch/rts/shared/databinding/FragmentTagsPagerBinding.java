/*
 * Holds the tags screen's app bar, toolbar, tabs and ViewPager2, and creates them from
 * fragment_tags_pager. It either inflates the layout or binds to a view already inflated from it.
 * The overloads differ only in which binding component and parent they hand to the data binding
 * library, which returns the concrete subclass.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ch.rts.shared.R;

/**
 * Base binding for fragment_tags_pager: toolbar, tabs and the two-page tags pager.
 */
public abstract class FragmentTagsPagerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses pass the views in after mapping them. _localFieldCount goes to the superclass as
   * the number of observed fields.
   */
  protected FragmentTagsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ViewPager2 pager, TabLayout tabs, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true the views are added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentTagsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTagsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTagsPagerBinding>inflateInternal(inflater, R.layout.fragment_tags_pager, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentTagsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTagsPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTagsPagerBinding>inflateInternal(inflater, R.layout.fragment_tags_pager, null, false, component);
  }

  /**
   * Needs a view inflated from fragment_tags_pager; the result is cast to this type.
   */
  public static FragmentTagsPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTagsPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTagsPagerBinding)bind(component, view, R.layout.fragment_tags_pager);
  }
}
