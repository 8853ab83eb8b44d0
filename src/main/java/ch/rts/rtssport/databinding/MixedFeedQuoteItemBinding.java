/*
 * Declares the data-binding surface for a quote entry in a mixed feed: four layout views plus
 * bindable text creator, element, position and view model variables. Setters are abstract and left
 * to a concrete subclass, while getters return the stored fields. Every inflate and bind factory
 * targets R.layout.mixed_feed_quote_item, using the default binding component unless one is
 * passed.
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

/**
 * Views are exposed as final fields so callers reach them directly, without lookups.
 */
public abstract class MixedFeedQuoteItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lead;

  @NonNull
  public final ConstraintLayout newsFeedNewsItem;

  @NonNull
  public final TextView title;

  @Bindable
  protected TextCreator mTextCreator;

  /**
   * Unlike the playlist item, the element here is a plain Element rather than a
   * DisplayableElement.
   */
  @Bindable
  protected Element mElement;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FeedViewModel mViewModel;

  /**
   * Stores the views the subclass found in the inflated layout. _localFieldCount is forwarded to
   * ViewDataBinding unchanged.
   */
  protected MixedFeedQuoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView lead, ConstraintLayout newsFeedNewsItem, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.lead = lead;
    this.newsFeedNewsItem = newsFeedNewsItem;
    this.title = title;
  }

  public abstract void setTextCreator(TextCreator textCreator);

  public TextCreator getTextCreator() {
    return mTextCreator;
  }

  public abstract void setElement(Element element);

  public Element getElement() {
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

  /**
   * Defaults the binding component and otherwise behaves like the four-argument overload.
   */
  @NonNull
  public static MixedFeedQuoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static MixedFeedQuoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attachToRoot flag decides whether the new layout is added to root or only takes its
    // layout parameters from it.
    return ViewDataBinding.<MixedFeedQuoteItemBinding>inflateInternal(inflater, R.layout.mixed_feed_quote_item, root, attachToRoot, component);
  }

  @NonNull
  public static MixedFeedQuoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static MixedFeedQuoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent container, so no parent layout parameters are applied to the root
    // view.
    return ViewDataBinding.<MixedFeedQuoteItemBinding>inflateInternal(inflater, R.layout.mixed_feed_quote_item, null, false, component);
  }

  public static MixedFeedQuoteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static MixedFeedQuoteItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a mixed_feed_quote_item layout for the lookup by
    // layout id to match.
    return (MixedFeedQuoteItemBinding)bind(component, view, R.layout.mixed_feed_quote_item);
  }
}
