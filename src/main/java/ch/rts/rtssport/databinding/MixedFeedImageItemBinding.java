/*
 * Holds the views and bindable inputs of the mixed-feed image item and offers static factories
 * that inflate it or attach it to an existing view. The five view fields are filled once by the
 * subclass constructor. The five protected inputs are written only through abstract setters, so
 * the concrete binding decides whether a change marks it dirty and schedules a rebind; the getters
 * just read the stored values back. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.mixed_feed_image_item, and uses the default binding component when none is given.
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

import ch.rts.domain.model.Element;
import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.feed.FeedViewModel;
import ch.rts.shared.model.DisplayableElement;
import ch.rts.shared.utils.TextCreator;

import java.util.List;

public abstract class MixedFeedImageItemBinding extends ViewDataBinding {
  /**
   * Filled from the inflated layout before any input is set, and never reassigned afterwards.
   */
  @NonNull
  public final TextView bait;

  @NonNull
  public final View galleryBackground;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView playlist;

  @NonNull
  public final TextView title;

  @Bindable
  protected List<Element> mAdditionalElements;

  /**
   * The item's data; the concrete binding reads its texts, image URL and visibility flags from
   * here.
   */
  @Bindable
  protected DisplayableElement mElement;

  /**
   * The item's position in the feed, stored as a nullable Integer so an unset position stays null.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected TextCreator mTextCreator;

  @Bindable
  protected FeedViewModel mViewModel;

  /**
   * Receives views already located in the inflated layout, in the order of the parameters;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected MixedFeedImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bait, View galleryBackground, ImageView imageView, TextView playlist, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bait = bait;
    this.galleryBackground = galleryBackground;
    this.imageView = imageView;
    this.playlist = playlist;
    this.title = title;
  }

  /**
   * Abstract so that the concrete binding chooses whether a new value triggers a rebind.
   */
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

  /**
   * With attachToRoot false the parent only supplies layout parameters and the caller adds the
   * view itself, as a list adapter does.
   */
  @NonNull
  public static MixedFeedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MixedFeedImageItemBinding>inflateInternal(inflater, R.layout.mixed_feed_image_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static MixedFeedImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MixedFeedImageItemBinding>inflateInternal(inflater, R.layout.mixed_feed_image_item, null, false, component);
  }

  /**
   * For a view that was already inflated from mixed_feed_image_item; both overloads bind against
   * that layout id.
   */
  @NonNull
  public static MixedFeedImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MixedFeedImageItemBinding)bind(component, view, R.layout.mixed_feed_image_item);
  }
}
