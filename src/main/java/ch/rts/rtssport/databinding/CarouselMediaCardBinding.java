/*
 * Gives typed access to the carousel_media_card layout: a CardView root containing an image and a
 * title text. It declares no bindable variables, so callers inflate or bind it and fill the views
 * directly. Every factory passes R.layout.carousel_media_card to ViewDataBinding's inflateInternal
 * or bind.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;

public abstract class CarouselMediaCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView carouselMediaCard;

  @NonNull
  public final ImageView carouselMediaCardImage;

  @NonNull
  public final TextView carouselMediaCardTitle;

  /**
   * _localFieldCount tells the base class how many observable local fields to track.
   */
  protected CarouselMediaCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView carouselMediaCard, ImageView carouselMediaCardImage, TextView carouselMediaCardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselMediaCard = carouselMediaCard;
    this.carouselMediaCardImage = carouselMediaCardImage;
    this.carouselMediaCardTitle = carouselMediaCardTitle;
  }

  @NonNull
  public static CarouselMediaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; when attachToRoot is true, the card is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselMediaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarouselMediaCardBinding>inflateInternal(inflater, R.layout.carousel_media_card, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselMediaCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselMediaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CarouselMediaCardBinding>inflateInternal(inflater, R.layout.carousel_media_card, null, false, component);
  }

  /**
   * Wraps an already inflated card view instead of inflating a new one. The view is expected to be
   * the root of this layout.
   */
  public static CarouselMediaCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselMediaCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (CarouselMediaCardBinding)bind(component, view, R.layout.carousel_media_card);
  }
}
