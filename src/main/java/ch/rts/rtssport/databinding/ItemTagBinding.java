/*
 * Declares the binding for the item_tag layout, exposing an image view and a material switch plus
 * two bindable variables, a NotificationTag and a PushViewModel. The static inflate and bind
 * factories pass R.layout.item_tag to ViewDataBinding and cast the result to this type, and the
 * overloads without a component use DataBindingUtil's default one. Both variables are set through
 * abstract setters so the concrete binding can mark them dirty.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.push.domain.model.NotificationTag;
import ch.rts.rtssport.R;
import ch.rts.shared.ui.push.PushViewModel;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ItemTagBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SwitchMaterial toggle;

  /**
   * Holds the value last passed to setTag; getTag returns it unchanged, null included.
   */
  @Bindable
  protected NotificationTag mTag;

  /**
   * The model whose subscriptions decide, in ItemTagBindingImpl, whether the switch is checked for
   * the current tag.
   */
  @Bindable
  protected PushViewModel mViewModel;

  protected ItemTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, SwitchMaterial toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.toggle = toggle;
  }

  public abstract void setTag(@Nullable NotificationTag tag);

  @Nullable
  public NotificationTag getTag() {
    return mTag;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind; with a null model the
   * switch ends up unchecked on the next pass.
   */
  public abstract void setViewModel(@Nullable PushViewModel viewModel);

  @Nullable
  public PushViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root with attachToRoot false still lets the parent supply layout params without
    // adding the view to it.
    return ViewDataBinding.<ItemTagBinding>inflateInternal(inflater, R.layout.item_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<ItemTagBinding>inflateInternal(inflater, R.layout.item_tag, null, false, component);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an item_tag layout.
    return (ItemTagBinding)bind(component, view, R.layout.item_tag);
  }
}
