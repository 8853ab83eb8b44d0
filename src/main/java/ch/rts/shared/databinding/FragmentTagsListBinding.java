/*
 * Abstract binding for the tags list layout, holding its progress bar, search input layout and
 * field, list and empty-state text view, with no bindable variables. Static inflate overloads
 * create the layout, and bind overloads wrap an existing view. The overloads without a component
 * fill in DataBindingUtil's default component before calling the ViewDataBinding helpers with the
 * tags list layout resource.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.rts.shared.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * <p>This class holds all {@link View}s that have an ID, and the variables needed
 * to bind expressions.</p>
 */
public abstract class FragmentTagsListBinding extends ViewDataBinding {
  // views

  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextInputLayout tagsInputLayout;
  @NonNull
  public final RecyclerView tagsList;
  @NonNull
  public final TextInputEditText tagsSearch;
  @NonNull
  public final TextView tvEmptyTags;

  /**
   * Stores each view in its same-named final field; the local field count comes from the concrete
   * subclass.
   */
  protected FragmentTagsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextInputLayout tagsInputLayout, RecyclerView tagsList,
      TextInputEditText tagsSearch, TextView tvEmptyTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tagsInputLayout = tagsInputLayout;
    this.tagsList = tagsList;
    this.tagsSearch = tagsSearch;
    this.tvEmptyTags = tvEmptyTags;
  }

  @NonNull
  public static FragmentTagsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The new view joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTagsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that accepts an explicit component object.
    return ViewDataBinding.<FragmentTagsListBinding>inflateInternal(inflater, R.layout.fragment_tags_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTagsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTagsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentTagsListBinding>inflateInternal(inflater, R.layout.fragment_tags_list, null, false, component);
  }

  public static FragmentTagsListBinding bind(@NonNull View view) {
    // Reuses an inflated tags list view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTagsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the tags list layout.
    return (FragmentTagsListBinding)bind(component, view, R.layout.fragment_tags_list);
  }
}
