/*
 * Gives typed access to the carousel_episode_card layout: a CardView root containing an image and
 * a title text. The layout declares no bindable variables, so callers inflate or bind it and set
 * the image and title on the views themselves. Every factory passes R.layout.carousel_episode_card
 * to ViewDataBinding.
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

public abstract class CarouselEpisodeCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView carouselEpisodeCard;

  @NonNull
  public final ImageView carouselEpisodeCardImage;

  @NonNull
  public final TextView carouselEpisodeCardTitle;

  /**
   * CarouselEpisodeCardBindingImpl passes 0 local fields and the root card as carouselEpisodeCard.
   */
  protected CarouselEpisodeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView carouselEpisodeCard, ImageView carouselEpisodeCardImage,
      TextView carouselEpisodeCardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselEpisodeCard = carouselEpisodeCard;
    this.carouselEpisodeCardImage = carouselEpisodeCardImage;
    this.carouselEpisodeCardTitle = carouselEpisodeCardTitle;
  }

  @NonNull
  public static CarouselEpisodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; when attachToRoot is true, the card is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselEpisodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarouselEpisodeCardBinding>inflateInternal(inflater, R.layout.carousel_episode_card, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselEpisodeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselEpisodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CarouselEpisodeCardBinding>inflateInternal(inflater, R.layout.carousel_episode_card, null, false, component);
  }

  /**
   * Wraps an already inflated card view instead of inflating a new one. The view is expected to be
   * the root of this layout.
   */
  public static CarouselEpisodeCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselEpisodeCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (CarouselEpisodeCardBinding)bind(component, view, R.layout.carousel_episode_card);
  }
}
