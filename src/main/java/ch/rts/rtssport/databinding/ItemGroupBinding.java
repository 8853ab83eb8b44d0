/*
 * Holds references to an icon, a second image and a title view from the item_group layout,
 * together with one bindable NotificationTag. Static factories inflate that layout or bind an
 * existing view. Callers set the tag through the abstract setTag, and the subclass writes it to
 * the views. getTag returns the last stored value, which is null before any call.
 */
package ch.rts.rtssport.databinding;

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

import ch.rts.push.domain.model.NotificationTag;
import ch.rts.rtssport.R;

public abstract class ItemGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewNavOpen;

  @NonNull
  public final TextView title;

  /**
   * Stays null until setTag is called. The subclass then binds an empty title and icon.
   */
  @Bindable
  protected NotificationTag mTag;

  /**
   * _localFieldCount is passed to the base class, which sizes its observable-field tracking from
   * it.
   */
  protected ItemGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView imageViewNavOpen, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imageViewNavOpen = imageViewNavOpen;
    this.title = title;
  }

  public abstract void setTag(@Nullable NotificationTag tag);

  @Nullable
  public NotificationTag getTag() {
    return mTag;
  }

  /**
   * Uses the default component. The inflated row is attached to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupBinding>inflateInternal(inflater, R.layout.item_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  @Deprecated
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGroupBinding>inflateInternal(inflater, R.layout.item_group, null, false, component);
  }

  /**
   * Expects a view inflated from item_group. The cast in the component overload relies on that.
   */
  public static ItemGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGroupBinding)bind(component, view, R.layout.item_group);
  }
}
