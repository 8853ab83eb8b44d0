package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.rts.shared.R;

/**
 * Base binding for fragment_my_tags_list. It exposes the tag list and the empty-state text. The
 * Impl subclass holds the binding logic.
 */
public abstract class FragmentMyTagsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView tagsList;

  @NonNull
  public final TextView tvEmptyTags;

  /**
   * _localFieldCount is the number of observed fields. The Impl passes 0.
   */
  protected FragmentMyTagsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView tagsList, TextView tvEmptyTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagsList = tagsList;
    this.tvEmptyTags = tvEmptyTags;
  }

  @NonNull
  public static FragmentMyTagsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid DataBindingComponent being referenced in
   * Java files when data binding is disabled in a module. Use DataBindingUtil
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} unless you know what you're doing.
   */
  @Deprecated
  @NonNull
  public static FragmentMyTagsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyTagsListBinding>inflateInternal(inflater, R.layout.fragment_my_tags_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyTagsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid DataBindingComponent being referenced in
   * Java files when data binding is disabled in a module. Use DataBindingUtil
   * {@link #inflate(LayoutInflater)} unless you know what you're doing.
   */
  @Deprecated
  @NonNull
  public static FragmentMyTagsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyTagsListBinding>inflateInternal(inflater, R.layout.fragment_my_tags_list, null, false, component);
  }

  @NonNull
  public static FragmentMyTagsListBinding bind(@NonNull View view) {
    // The view must come from fragment_my_tags_list. The layout id passed below selects the
    // binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid DataBindingComponent being referenced in
   * Java files when data binding is disabled in a module. Use DataBindingUtil
   * {@link #bind(View)} unless you know what you're doing.
   */
  @Deprecated
  @NonNull
  public static FragmentMyTagsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyTagsListBinding)bind(component, view, R.layout.fragment_my_tags_list);
  }
}
