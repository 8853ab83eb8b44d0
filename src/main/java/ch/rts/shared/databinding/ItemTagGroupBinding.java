/*
 * Abstract binding for the item_tag_group layout. It exposes the header TextView and the
 * RecyclerView below it, and holds three bindable inputs (tag group, position, view model) whose
 * setters a subclass implements. Every static inflate and bind overload resolves through
 * R.layout.item_tag_group. The data-binding library maps that layout to a concrete subclass, here
 * ItemTagGroupBindingImpl. The non-deprecated overloads pass the default component from
 * DataBindingUtil.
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
import androidx.recyclerview.widget.RecyclerView;

import ch.rts.domain.model.TagGroup;
import ch.rts.shared.R;
import ch.rts.shared.ui.tags.TagsPagerViewModel;

public abstract class ItemTagGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textHeader;

  /**
   * Written only by the subclass setter, which also raises the matching dirty flag, and read again
   * on each rebind.
   */
  @Bindable
  protected TagGroup mTagGroup;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected TagsPagerViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass in this
   * document passes 0.
   */
  protected ItemTagGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView textHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.textHeader = textHeader;
  }

  public abstract void setTagGroup(@Nullable TagGroup tagGroup);

  @Nullable
  public TagGroup getTagGroup() {
    return mTagGroup;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setViewModel(@Nullable TagsPagerViewModel viewModel);

  @Nullable
  public TagsPagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemTagGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is whatever was set app-wide through DataBindingUtil and may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent supplies layout params for the root; attachToParent decides whether the inflated view
    // is also added to it.
    return ViewDataBinding.<ItemTagGroupBinding>inflateInternal(inflater, R.layout.item_tag_group, parent, attachToParent, component);
  }

  @NonNull
  public static ItemTagGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return ViewDataBinding.<ItemTagGroupBinding>inflateInternal(inflater, R.layout.item_tag_group, null, false, component);
  }

  public static ItemTagGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTagGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_tag_group.
    return (ItemTagGroupBinding)bind(component, view, R.layout.item_tag_group);
  }
}
