/*
 * Declares the views and bindable inputs of the mixed-feed link item, plus static factories that
 * inflate it or attach it. Its element input is a domain Element, not the DisplayableElement used
 * by the image item, and its root ConstraintLayout is exposed as newsFeedNewsItem. Views are
 * assigned once in the constructor. Inputs change only through the abstract setters, which the
 * concrete binding implements to flag a rebind, and the getters return the stored values. Every
 * factory resolves to R.layout.mixed_feed_link_item, using the default binding component when none
 * is passed.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import ch.rts.shared.utils.TextCreator;

public abstract class MixedFeedLinkItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * The layout's root view, which receives the item's click listener and content description.
   */
  @NonNull
  public final ConstraintLayout newsFeedNewsItem;

  @NonNull
  public final View redSepartor;

  /**
   * Shows the element title; textView3 shows the bait.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @Bindable
  protected TextCreator mTextCreator;

  /**
   * Read directly for title, bait, image URL and alt text; a null value leaves all of them empty.
   */
  @Bindable
  protected Element mElement;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FeedViewModel mViewModel;

  /**
   * Views arrive already located in the inflated layout; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected MixedFeedLinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ConstraintLayout newsFeedNewsItem, View redSepartor, TextView textView,
      TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.newsFeedNewsItem = newsFeedNewsItem;
    this.redSepartor = redSepartor;
    this.textView = textView;
    this.textView3 = textView3;
  }

  public abstract void setTextCreator(@Nullable TextCreator textCreator);

  @Nullable
  public TextCreator getTextCreator() {
    return mTextCreator;
  }

  /**
   * Abstract so that the concrete binding can mark the element dirty and request a rebind.
   */
  public abstract void setElement(@Nullable Element element);

  @Nullable
  public Element getElement() {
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

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller attaches
   * the view.
   */
  @NonNull
  public static MixedFeedLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MixedFeedLinkItemBinding>inflateInternal(inflater, R.layout.mixed_feed_link_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters apply.
   */
  @NonNull
  public static MixedFeedLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MixedFeedLinkItemBinding>inflateInternal(inflater, R.layout.mixed_feed_link_item, null, false, component);
  }

  /**
   * For a view that was already inflated from mixed_feed_link_item.
   */
  @NonNull
  public static MixedFeedLinkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedLinkItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MixedFeedLinkItemBinding)bind(component, view, R.layout.mixed_feed_link_item);
  }
}
