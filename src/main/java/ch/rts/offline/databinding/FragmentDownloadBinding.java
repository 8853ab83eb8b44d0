/*
 * Gives typed access to the views of the fragment_download layout, plus static factories that
 * inflate that layout or attach to a view already inflated from it. Every inflate overload without
 * a component argument passes DataBindingUtil's default component to the matching deprecated
 * overload. Those overloads end in ViewDataBinding.inflateInternal or bind with the
 * fragment_download layout id and return the result typed as this class. The view fields are final
 * and set only by the constructor, so a subclass must supply every view at construction time.
 */
package ch.rts.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.rts.offline.R;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentDownloadBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button buttAdd;

  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final ConstraintLayout mainCoordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton toolbarOption;

  /**
   * Hands the component, root and local field count to ViewDataBinding, then stores each view.
   * Subclasses must pass the views in this parameter order. layoutEmpty is a plain View, so
   * putting another view in that position still compiles but binds the wrong view.
   */
  protected FragmentDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button buttAdd, View layoutEmpty, ConstraintLayout mainCoordinatorLayout,
      RecyclerView recyclerView, Toolbar toolbar, ImageButton toolbarOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.buttAdd = buttAdd;
    this.layoutEmpty = layoutEmpty;
    this.mainCoordinatorLayout = mainCoordinatorLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarOption = toolbarOption;
  }

  /**
   * Keeps the standard LayoutInflater meaning: with a non-null root and attachToRoot false, the
   * root only supplies layout params and the new view is not added to it.
   */
  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_download and returns its binding typed as this class, using whatever
    // component the caller gives, including null.
    return ViewDataBinding.<FragmentDownloadBinding>inflateInternal(inflater, R.layout.fragment_download, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, for callers that attach the view themselves.
   */
  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached and without parent
    // layout params.
    return ViewDataBinding.<FragmentDownloadBinding>inflateInternal(inflater, R.layout.fragment_download, null, false, component);
  }

  /**
   * Reuses a view that is already inflated instead of inflating a new one, with the default
   * component.
   */
  public static FragmentDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_download, since the base bind is asked for that
    // layout.
    return (FragmentDownloadBinding)bind(component, view, R.layout.fragment_download);
  }
}
