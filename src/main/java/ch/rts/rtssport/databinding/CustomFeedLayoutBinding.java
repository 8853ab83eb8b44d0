/*
 * Abstract binding for the custom feed layout. It exposes the button, icon, title and container
 * views and two bindable inputs: a CustomFeedViewModel and AppNavItemMetaData. Subclasses
 * implement the setters and refresh the views. This class only stores the view references and
 * offers static factories. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which call inflateInternal or
 * bind with R.layout.custom_feed_layout.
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
import ch.rts.rtssport.fragments.feed.custom.CustomFeedViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class CustomFeedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton customFeedButton;

  @NonNull
  public final ImageView customFeedIcon;

  @NonNull
  public final TextView customFeedTitle;

  @NonNull
  public final ConstraintLayout customFeedView;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel. The subclass's refresh
   * and click handling also read it; null is allowed.
   */
  @Bindable
  protected CustomFeedViewModel mViewModel;

  /**
   * Written by the subclass's setMetaData. It supplies the icon URL, the title and the action list
   * for the button; null is allowed.
   */
  @Bindable
  protected AppNavItemMetaData mMetaData;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 1. Each view reference is assigned once and stays fixed for the life of the binding.
   */
  protected CustomFeedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton customFeedButton, ImageView customFeedIcon, TextView customFeedTitle,
      ConstraintLayout customFeedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customFeedButton = customFeedButton;
    this.customFeedIcon = customFeedIcon;
    this.customFeedTitle = customFeedTitle;
    this.customFeedView = customFeedView;
  }

  public abstract void setViewModel(@Nullable CustomFeedViewModel viewModel);

  @Nullable
  public CustomFeedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setMetaData(@Nullable AppNavItemMetaData metaData);

  @Nullable
  public AppNavItemMetaData getMetaData() {
    return mMetaData;
  }

  @NonNull
  public static CustomFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through, so with attachToRoot false the view gets root's
    // layout params but is not added to it.
    return ViewDataBinding.<CustomFeedLayoutBinding>inflateInternal(inflater, R.layout.custom_feed_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CustomFeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view that has no parent layout
    // params.
    return ViewDataBinding.<CustomFeedLayoutBinding>inflateInternal(inflater, R.layout.custom_feed_layout, null, false, component);
  }

  @NonNull
  public static CustomFeedLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomFeedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from custom_feed_layout, the layout id handed to
    // bind.
    return (CustomFeedLayoutBinding)bind(component, view, R.layout.custom_feed_layout);
  }
}
