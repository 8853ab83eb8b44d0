/*
 * Declares the binding for the news_feed_smart_tag_item layout. It holds one CheckedTextView and
 * two bindable variables, a Tag and a FeedViewModel, which a concrete subclass stores through the
 * abstract setters. The getters return the last stored value and are null until a setter runs.
 * Instances come from the static inflate or bind factories, each of which resolves the
 * news_feed_smart_tag_item layout id.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.Tag;
import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.feed.FeedViewModel;

public abstract class NewsFeedSmartTagItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView tvTagTitle;

  @Bindable
  protected Tag mTag;

  @Bindable
  protected FeedViewModel mViewModel;

  /**
   * Only stores the CheckedTextView that the caller located; the variables stay unset here.
   */
  protected NewsFeedSmartTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView tvTagTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTagTitle = tvTagTitle;
  }

  /**
   * Takes a domain Tag, not a view tag; ViewDataBinding is not a View, so this method does not
   * clash with View.setTag.
   */
  public abstract void setTag(@Nullable Tag tag);

  @Nullable
  public Tag getTag() {
    return mTag;
  }

  public abstract void setViewModel(@Nullable FeedViewModel viewModel);

  @Nullable
  public FeedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewsFeedSmartTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component to the deprecated overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsFeedSmartTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<NewsFeedSmartTagItemBinding>inflateInternal(inflater, R.layout.news_feed_smart_tag_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NewsFeedSmartTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsFeedSmartTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned root is detached, and the caller
    // must attach it.
    return ViewDataBinding.<NewsFeedSmartTagItemBinding>inflateInternal(inflater, R.layout.news_feed_smart_tag_item, null, false, bindingComponent);
  }

  @NonNull
  public static NewsFeedSmartTagItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsFeedSmartTagItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if the view was inflated from news_feed_smart_tag_item.
    return (NewsFeedSmartTagItemBinding)bind(bindingComponent, view, R.layout.news_feed_smart_tag_item);
  }
}
