/*
 * Declares a story feed item binding over a container, a main image and a second image. It has
 * three bindable inputs: an image URI, a text creator and a displayable element. Setters are
 * abstract so the subclass can mark what changed and request a rebind, while getters return the
 * stored field directly. The static inflate and bind factories resolve to
 * R.layout.mixed_feed_story_item. The overloads lacking a component use DataBindingUtil's default
 * component.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;
import ch.rts.shared.images.EscenicImageUri;
import ch.rts.shared.model.DisplayableElement;
import ch.rts.shared.utils.TextCreator;

public abstract class MixedFeedStoryItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView picto;

  /**
   * Protected so the subclass setters can write it; the subclass passes it to the image binding as
   * is, null included.
   */
  @Bindable
  protected EscenicImageUri mEscenicImageUri;

  @Bindable
  protected TextCreator mTextCreator;

  /**
   * The subclass passes this, null included, to the text creator when building the container's
   * content description.
   */
  @Bindable
  protected DisplayableElement mElement;

  /**
   * The subclass passes 0 for _localFieldCount, as it observes no fields and its onFieldChange
   * always returns false.
   */
  protected MixedFeedStoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView imageView, ImageView picto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
    this.picto = picto;
  }

  /**
   * Implementations mark this change so the next binding pass rebinds the main image.
   */
  public abstract void setEscenicImageUri(@Nullable EscenicImageUri escenicImageUri);

  @Nullable
  public EscenicImageUri getEscenicImageUri() {
    return mEscenicImageUri;
  }

  public abstract void setTextCreator(@Nullable TextCreator textCreator);

  @Nullable
  public TextCreator getTextCreator() {
    return mTextCreator;
  }

  public abstract void setElement(@Nullable DisplayableElement element);

  @Nullable
  public DisplayableElement getElement() {
    return mElement;
  }

  @NonNull
  public static MixedFeedStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MixedFeedStoryItemBinding)ViewDataBinding.<MixedFeedStoryItemBinding>inflateInternal(inflater, R.layout.mixed_feed_story_item, root, attachToRoot, component);
  }

  @NonNull
  public static MixedFeedStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached.
    return (MixedFeedStoryItemBinding)ViewDataBinding.<MixedFeedStoryItemBinding>inflateInternal(inflater, R.layout.mixed_feed_story_item, null, false, component);
  }

  public static MixedFeedStoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MixedFeedStoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MixedFeedStoryItemBinding)bind(component, view, R.layout.mixed_feed_story_item);
  }
}
