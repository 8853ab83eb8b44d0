/*
 * Declares the typed binding for the story image layout: a progress bar, the story image and its
 * background image. One bindable image-URI variable sits in a protected field that a subclass sets
 * and the getter returns. The static inflate and bind overloads build a binding from
 * item_story_image or attach one to a view already inflated from it, the shorter overloads passing
 * the default binding component.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.R;
import ch.rts.shared.images.EscenicImageUri;

public abstract class ItemStoryImageBinding extends ViewDataBinding {
  public final ProgressBar progress;

  public final ImageView storyImage;

  public final ImageView storyImageBg;

  @Bindable
  protected EscenicImageUri mEscenicImageUri;

  /**
   * Passes the observed-field count to the base class, then keeps the views the subclass located,
   * in this parameter order.
   */
  protected ItemStoryImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, ImageView storyImage, ImageView storyImageBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.storyImage = storyImage;
    this.storyImageBg = storyImageBg;
  }

  /**
   * The getter below returns the protected field, which stays null until an implementation stores
   * a value.
   */
  public abstract void setEscenicImageUri(@Nullable EscenicImageUri escenicImageUri);

  @Nullable
  public EscenicImageUri getEscenicImageUri() {
    return mEscenicImageUri;
  }

  @NonNull
  public static ItemStoryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only supplies layout parameters and the root is returned
    // detached.
    return ViewDataBinding.<ItemStoryImageBinding>inflateInternal(inflater, R.layout.item_story_image, parent, attachToParent, component);
  }

  @NonNull
  public static ItemStoryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters from a container.
    return ViewDataBinding.<ItemStoryImageBinding>inflateInternal(inflater, R.layout.item_story_image, null, false, component);
  }

  @NonNull
  public static ItemStoryImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of the item_story_image layout.
    return (ItemStoryImageBinding)bind(component, view, R.layout.item_story_image);
  }
}
