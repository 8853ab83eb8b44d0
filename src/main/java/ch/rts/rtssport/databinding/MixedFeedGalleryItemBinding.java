/*
 * Declares the binding for a feed gallery item: nine views taken from
 * R.layout.mixed_feed_gallery_item plus six bindable inputs (extra elements, the displayed
 * element, position, feed view model, text creator and tint colour). The views are fixed in the
 * constructor. The inputs live in protected fields whose setters are abstract, so a subclass must
 * both store the value and schedule the rebind, while the getters here just return the field. The
 * static inflate and bind overloads create the binding or attach it to an existing view; those
 * without a component argument pass DataBindingUtil's default component.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.Element;
import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.feed.FeedViewModel;
import ch.rts.shared.model.DisplayableElement;
import ch.rts.shared.utils.TextCreator;

import java.util.List;

public abstract class MixedFeedGalleryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bait;

  @NonNull
  public final ImageView first;

  @NonNull
  public final View galleryBackground;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView playlist;

  @NonNull
  public final ImageView second;

  @NonNull
  public final ImageView third;

  @NonNull
  public final TextView title;

  /**
   * Read by the subclass when it binds; only its size and its first three entries feed the three
   * thumbnail views.
   */
  @Bindable
  protected List<Element> mAdditionalElements;

  @Bindable
  protected DisplayableElement mElement;

  @Bindable
  protected Integer mPosition;

  /**
   * Kept for the click handler, which forwards item clicks to this view model together with
   * mPosition.
   */
  @Bindable
  protected FeedViewModel mViewModel;

  @Bindable
  protected TextCreator mTextCreator;

  /**
   * Boxed so it can be null; the subclass treats null the same as zero.
   */
  @Bindable
  protected Integer mTintColor;

  /**
   * The views arrive already located; the subclass decides which slot of the inflated layout feeds
   * each parameter.
   */
  protected MixedFeedGalleryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bait, ImageView first, View galleryBackground, Group group, ImageView imageView,
      TextView playlist, ImageView second, ImageView third, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bait = bait;
    this.first = first;
    this.galleryBackground = galleryBackground;
    this.group = group;
    this.imageView = imageView;
    this.playlist = playlist;
    this.second = second;
    this.third = third;
    this.title = title;
  }

  public abstract void setAdditionalElements(@Nullable List<Element> additionalElements);

  @Nullable
  public List<Element> getAdditionalElements() {
    return mAdditionalElements;
  }

  public abstract void setElement(@Nullable DisplayableElement element);

  @Nullable
  public DisplayableElement getElement() {
    return mElement;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setViewModel(@Nullable FeedViewModel viewModel);

  @Nullable
  public FeedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTextCreator(@Nullable TextCreator textCreator);

  @Nullable
  public TextCreator getTextCreator() {
    return mTextCreator;
  }

  public abstract void setTintColor(@Nullable Integer tintColor);

  @Nullable
  public Integer getTintColor() {
    return mTintColor;
  }

  @NonNull
  public static MixedFeedGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MixedFeedGalleryItemBinding>inflateInternal(inflater, R.layout.mixed_feed_gallery_item, root, attachToRoot, component);
  }

  @NonNull
  public static MixedFeedGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root view to a
    // hierarchy.
    return ViewDataBinding.<MixedFeedGalleryItemBinding>inflateInternal(inflater, R.layout.mixed_feed_gallery_item, null, false, component);
  }

  public static MixedFeedGalleryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MixedFeedGalleryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id on the given view.
    return (MixedFeedGalleryItemBinding)bind(component, view, R.layout.mixed_feed_gallery_item);
  }
}
