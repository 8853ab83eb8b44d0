/*
 * Declares the view and variable contract for the custom-tags header item: one label TextView, a
 * bindable header title and a feed view model. Static factories inflate or bind the
 * item_custom_tags_header layout and return the concrete binding.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.feed.FeedViewModel;

public abstract class ItemCustomTagsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView customFeedLabel;

  /**
   * The header title and view model are held here. The subclass setters decide whether a change
   * triggers a rebind.
   */
  @Bindable
  protected String mHeaderTitle;

  @Bindable
  protected FeedViewModel mViewModel;

  /**
   * Receives the label already resolved from the layout by the subclass.
   */
  protected ItemCustomTagsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView customFeedLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customFeedLabel = customFeedLabel;
  }

  public abstract void setHeaderTitle(@Nullable String headerTitle);

  @Nullable
  public String getHeaderTitle() {
    return mHeaderTitle;
  }

  public abstract void setViewModel(@Nullable FeedViewModel viewModel);

  @Nullable
  public FeedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Overloads without a component use the default data-binding component. The deprecated ones pass
   * the caller's component straight to inflateInternal.
   */
  @NonNull
  public static ItemCustomTagsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomTagsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomTagsHeaderBinding>inflateInternal(inflater, R.layout.item_custom_tags_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomTagsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomTagsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the root view itself.
    return ViewDataBinding.<ItemCustomTagsHeaderBinding>inflateInternal(inflater, R.layout.item_custom_tags_header, null, false, component);
  }

  public static ItemCustomTagsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomTagsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view. The cast expects a view from item_custom_tags_header and
    // throws ClassCastException otherwise.
    return (ItemCustomTagsHeaderBinding)bind(component, view, R.layout.item_custom_tags_header);
  }
}
