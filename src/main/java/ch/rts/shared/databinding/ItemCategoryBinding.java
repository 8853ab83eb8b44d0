/*
 * Declares the typed binding for the category row layout: a final reference to the title TextView,
 * the bindable category item, and static factories that either inflate the layout or attach to an
 * existing view. Each inflate or bind overload without a component argument forwards to its
 * counterpart with DataBindingUtil.getDefaultComponent(), so R.layout.item_category is named only
 * in the component-taking variants. The concrete subclass supplies setCategoryItem, and
 * getCategoryItem reads back the protected field that setter writes.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.R;
import ch.rts.shared.model.CategoryItem;

/**
 * Base binding for item_category: one category row showing the category title.
 */
public abstract class ItemCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryTitle;

  /**
   * Written only by the subclass setter and read when bindings execute; it stays null until the
   * first setCategoryItem call, so getCategoryItem returns null before then.
   */
  @Bindable
  protected CategoryItem mCategoryItem;

  protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryTitle = categoryTitle;
  }

  /**
   * Implementations store the item and schedule a rebind rather than touching the view at once.
   */
  public abstract void setCategoryItem(@Nullable CategoryItem categoryItem);

  @Nullable
  public CategoryItem getCategoryItem() {
    return mCategoryItem;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated row, as is
    // usual for adapter items.
    return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, null, false, component);
  }

  public static ItemCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_category layout for the cast to hold.
    return (ItemCategoryBinding)bind(component, view, R.layout.item_category);
  }
}
