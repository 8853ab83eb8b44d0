/*
 * Abstract binding for the empty feed layout. It holds the icon, title and container views and one
 * bindable input, AppNavItemMetaData. The concrete subclass implements setMetaData and updates the
 * views. The static inflate and bind overloads without a component supply DataBindingUtil's
 * default component. All of them end in inflateInternal or bind for R.layout.empty_feed_layout.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.config.AppNavItemMetaData;
import ch.rts.rtssport.R;

public abstract class EmptyFeedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView customFeedIcon;

  @NonNull
  public final TextView emptyFeedTitle;

  @NonNull
  public final ConstraintLayout emptyFeedView;

  /**
   * Written by the subclass's setMetaData and read back by getMetaData; null is allowed.
   */
  @Bindable
  protected AppNavItemMetaData mMetaData;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 0. The view references are assigned once and stay fixed.
   */
  protected EmptyFeedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView customFeedIcon, TextView emptyFeedTitle, ConstraintLayout emptyFeedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customFeedIcon = customFeedIcon;
    this.emptyFeedTitle = emptyFeedTitle;
    this.emptyFeedView = emptyFeedView;
  }

  public abstract void setMetaData(@Nullable AppNavItemMetaData metaData);

  @Nullable
  public AppNavItemMetaData getMetaData() {
    return mMetaData;
  }

  @NonNull
  public static EmptyFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged to the inflation of empty_feed_layout.
    return ViewDataBinding.<EmptyFeedLayoutBinding>inflateInternal(inflater, R.layout.empty_feed_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyFeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view that has no parent layout
    // params.
    return ViewDataBinding.<EmptyFeedLayoutBinding>inflateInternal(inflater, R.layout.empty_feed_layout, null, false, component);
  }

  @NonNull
  public static EmptyFeedLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyFeedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from empty_feed_layout, the layout id handed to
    // bind.
    return (EmptyFeedLayoutBinding)bind(component, view, R.layout.empty_feed_layout);
  }
}
