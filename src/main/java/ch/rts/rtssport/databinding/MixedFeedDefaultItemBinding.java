/*
 * Declares the views and variables of the default mixed feed row, which shows an image, title,
 * lead and colour separator, plus static methods that inflate R.layout.mixed_feed_default_item or
 * bind a view inflated from it. After getting an instance, callers set an Element, a position and
 * a FeedViewModel through the abstract setters. The protected fields keep those values for the
 * subclass, which renders the element and passes the position along when the row is clicked.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.Element;
import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.feed.FeedViewModel;

public abstract class MixedFeedDefaultItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout colorSeparator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout newsFeedNewsItem;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Not shown in any view; the subclass only passes it to the view model with the element when the
   * row is clicked.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Source of the title, lead, image, alt text and separator colour; with a null element the
   * subclass clears both texts and hides the image and lead.
   */
  @Bindable
  protected Element mElement;

  @Bindable
  protected FeedViewModel mViewModel;

  /**
   * Stores the located child views; the root of the layout is itself one of them, kept as
   * newsFeedNewsItem.
   */
  protected MixedFeedDefaultItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout colorSeparator, ImageView imageView,
      ConstraintLayout newsFeedNewsItem, TextView textView, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorSeparator = colorSeparator;
    this.imageView = imageView;
    this.newsFeedNewsItem = newsFeedNewsItem;
    this.textView = textView;
    this.textView2 = textView2;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setElement(@Nullable Element element);

  @Nullable
  public Element getElement() {
    return mElement;
  }

  public abstract void setViewModel(@Nullable FeedViewModel viewModel);

  @Nullable
  public FeedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the new view is added to
   * root.
   */
  @NonNull
  public static MixedFeedDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MixedFeedDefaultItemBinding>inflateInternal(inflater, R.layout.mixed_feed_default_item, root, attachToRoot, component);
  }

  @NonNull
  public static MixedFeedDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MixedFeedDefaultItemBinding>inflateInternal(inflater, R.layout.mixed_feed_default_item, null, false, component);
  }

  /**
   * Binds an existing view; the cast assumes it was inflated from mixed_feed_default_item.
   */
  public static MixedFeedDefaultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MixedFeedDefaultItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MixedFeedDefaultItemBinding)bind(component, view, R.layout.mixed_feed_default_item);
  }
}
