/*
 * Typed binding for an active tag row with a title and a close handle, carrying a Tag and a
 * TagsPagerViewModel as bindable variables. The concrete subclass supplies both setters, while the
 * getters here return the protected fields those setters write. The static inflate and bind
 * overloads forward to their component-taking versions with the default component, which name
 * R.layout.item_my_tags_tag.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.Tag;
import ch.rts.shared.R;
import ch.rts.shared.ui.tags.TagsPagerViewModel;

/**
 * Base binding for item_my_tags_tag: an active tag row with its remove handle.
 */
public abstract class ItemMyTagsTagBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeHandle;

  @NonNull
  public final TextView title;

  /**
   * Null until setTag runs; read back by getTag and by the subclass when it binds.
   */
  @Bindable
  protected Tag mTag;

  /**
   * Null until setViewModel runs; held alongside the tag so the row can reach the view model.
   */
  @Bindable
  protected TagsPagerViewModel mViewModel;

  protected ItemMyTagsTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeHandle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeHandle = closeHandle;
    this.title = title;
  }

  /**
   * Implementations store the tag and schedule a rebind.
   */
  public abstract void setTag(@Nullable Tag tag);

  @Nullable
  public Tag getTag() {
    return mTag;
  }

  /**
   * Implementations store the view model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable TagsPagerViewModel viewModel);

  @Nullable
  public TagsPagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMyTagsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyTagsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters to the inflated row.
    return ViewDataBinding.<ItemMyTagsTagBinding>inflateInternal(inflater, R.layout.item_my_tags_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyTagsTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyTagsTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the row root gets no layout parameters from a container.
    return ViewDataBinding.<ItemMyTagsTagBinding>inflateInternal(inflater, R.layout.item_my_tags_tag, null, false, component);
  }

  public static ItemMyTagsTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyTagsTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_my_tags_tag layout for the cast to hold.
    return (ItemMyTagsTagBinding)bind(component, view, R.layout.item_my_tags_tag);
  }
}
