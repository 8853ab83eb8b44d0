/*
 * Declares the data-binding surface for a playlist entry in a mixed feed. The final view fields
 * and six bindable variables are filled in by a concrete subclass, such as
 * MixedFeedPlaylistItemBindingImpl below, which implements the abstract setters. Every static
 * inflate and bind factory resolves to R.layout.mixed_feed_playlist_item. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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

/**
 * Getters only return the last value stored in the protected fields, so they reflect what a setter
 * assigned, not what is on screen.
 */
public abstract class MixedFeedPlaylistItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bait;

  /**
   * first, second and third are the three thumbnail slots, fed from the additional element list.
   */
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
   * Only the first three entries of this list are ever shown, one per thumbnail.
   */
  @Bindable
  protected List<Element> mAdditionalElements;

  @Bindable
  protected DisplayableElement mElement;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected TextCreator mTextCreator;

  @Bindable
  protected Integer mTintColor;

  @Bindable
  protected FeedViewModel mViewModel;

  /**
   * The subclass passes the views it located in the inflated layout, and this constructor stores
   * them as-is.
   */
  protected MixedFeedPlaylistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setAdditionalElements(List<Element> additionalElements);

  public List<Element> getAdditionalElements() {
    return mAdditionalElements;
  }

  public abstract void setElement(DisplayableElement element);

  public DisplayableElement getElement() {
    return mElement;
  }

  public abstract void setPosition(Integer position);

  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setViewModel(FeedViewModel viewModel);

  public FeedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTextCreator(TextCreator textCreator);

  public TextCreator getTextCreator() {
    return mTextCreator;
  }

  public abstract void setTintColor(Integer tintColor);

  public Integer getTintColor() {
    return mTintColor;
  }

  /**
   * Same as the four-argument form, but it uses the default binding component.
   */
  @NonNull
  public static MixedFeedPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static MixedFeedPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<MixedFeedPlaylistItemBinding>inflateInternal(inflater, R.layout.mixed_feed_playlist_item, root, attachToRoot, component);
  }

  @NonNull
  public static MixedFeedPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static MixedFeedPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<MixedFeedPlaylistItemBinding>inflateInternal(inflater, R.layout.mixed_feed_playlist_item, null, false, component);
  }

  public static MixedFeedPlaylistItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static MixedFeedPlaylistItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a mixed_feed_playlist_item layout for the binding lookup to
    // match it.
    return (MixedFeedPlaylistItemBinding)bind(component, view, R.layout.mixed_feed_playlist_item);
  }
}
