/*
 * Holds the check box of a tag row and the four values the row is bound to, leaving the setters to
 * the concrete binding. The getters return the last value a setter stored. mTintColor is a
 * primitive, so it reads 0 before any colour is set, while the three object fields read null. The
 * static inflate and bind factories build the concrete binding from R.layout.item_tag_details,
 * either by inflating the layout or by wrapping a view already inflated from it.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.Tag;
import ch.rts.shared.R;
import ch.rts.shared.ui.tags.TagsPagerViewModel;

/**
 * Base binding for item_tag_details: a tag with its check box, checked when the tag is active.
 */
public abstract class ItemTagDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox tagCheck;

  @Bindable
  protected Tag mTag;

  @Bindable
  protected TagsPagerViewModel mViewModel;

  @Bindable
  protected int mTintColor;

  /**
   * This field is boxed, so null is possible, and the shown subclass turns null into an unchecked
   * box.
   */
  @Bindable
  protected Boolean mIsSelected;

  /**
   * tagCheck is the only view handed up; the layout's root is reached through getRoot().
   */
  protected ItemTagDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox tagCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagCheck = tagCheck;
  }

  public abstract void setTag(@Nullable Tag tag);

  @Nullable
  public Tag getTag() {
    return mTag;
  }

  public abstract void setViewModel(@Nullable TagsPagerViewModel viewModel);

  @Nullable
  public TagsPagerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTintColor(int tintColor);

  public int getTintColor() {
    return mTintColor;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static ItemTagDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and it becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<ItemTagDetailsBinding>inflateInternal(inflater, R.layout.item_tag_details, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTagDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<ItemTagDetailsBinding>inflateInternal(inflater, R.layout.item_tag_details, null, false, component);
  }

  public static ItemTagDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTagDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_tag_details instead of inflating a new one.
    return (ItemTagDetailsBinding)bind(component, view, R.layout.item_tag_details);
  }
}
