/*
 * Declares a storytelling feed item binding over an image view, a root ConstraintLayout and a
 * title text view. It has four bindable inputs: element, position, feed view model and text
 * creator. Setters are abstract so the subclass can mark each change and schedule a rebind, while
 * getters return the stored field as is. Static inflate and bind factories resolve to
 * R.layout.mixed_feed_storytelling_item. The overloads without a component use DataBindingUtil's
 * default component and forward to the deprecated forms.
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

public abstract class MixedFeedStorytellingItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout newsFeedStorytellingItem;

  @NonNull
  public final TextView storyTitle;

  /**
   * Source of the title, the image and its alt text. The subclass's click handler also passes it
   * to the view model.
   */
  @Bindable
  protected Element mElement;

  /**
   * Boxed, so it may be null; the subclass hands it as is to the view model when the item is
   * clicked.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Receives item clicks in the subclass; while it is null, clicks do nothing.
   */
  @Bindable
  protected FeedViewModel mViewModel;

  /**
   * Used by the subclass to build the root's content description from the element.
   */
  @Bindable
  protected TextCreator mTextCreator;

  /**
   * The views arrive already found by the subclass's mapping and stay fixed for the life of the
   * binding.
   */
  protected MixedFeedStorytellingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, ConstraintLayout newsFeedStorytellingItem,
      TextView storyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.newsFeedStorytellingItem = newsFeedStorytellingItem;
    this.storyTitle = storyTitle;
  }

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

  public abstract void setTextCreator(@Nullable TextCreator textCreator);

  @Nullable
  public TextCreator getTextCreator() {
    return mTextCreator;
  }

  @NonNull
  public static MixedFeedStorytellingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedStorytellingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MixedFeedStorytellingItemBinding)ViewDataBinding.<MixedFeedStorytellingItemBinding>inflateInternal(inflater, R.layout.mixed_feed_storytelling_item, root, attachToRoot, component);
  }

  @NonNull
  public static MixedFeedStorytellingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedStorytellingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and without parent layout parameters.
    return (MixedFeedStorytellingItemBinding)ViewDataBinding.<MixedFeedStorytellingItemBinding>inflateInternal(inflater, R.layout.mixed_feed_storytelling_item, null, false, component);
  }

  public static MixedFeedStorytellingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MixedFeedStorytellingItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MixedFeedStorytellingItemBinding)bind(component, view, R.layout.mixed_feed_storytelling_item);
  }
}
