/*
 * Base binding for a tweet entry in the mixed feed. It exposes the single FrameLayout container of
 * mixed_feed_embed_twitter_item and two bindable inputs, the Element and the FeedViewModel. The
 * getters return the protected fields and the setters are abstract. Every static inflate or bind
 * overload ends in a ViewDataBinding helper with this layout id, and the shorter ones fill in
 * DataBindingUtil.getDefaultComponent().
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.Element;
import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.feed.FeedViewModel;

public abstract class MixedFeedEmbedTwitterItemBinding extends ViewDataBinding {
  /**
   * The binding writes nothing into this container, so any content must be added by the code that
   * holds the binding.
   */
  @NonNull
  public final FrameLayout tweetContainer;

  @Bindable
  protected Element mElement;

  /**
   * Both bindable fields stay null until set and are read back unchanged by the getters.
   */
  @Bindable
  protected FeedViewModel mViewModel;

  protected MixedFeedEmbedTwitterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout tweetContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tweetContainer = tweetContainer;
  }

  @Nullable
  public Element getElement() {
    return mElement;
  }

  /**
   * The concrete class only stores the value and refreshes no view.
   */
  public abstract void setElement(@Nullable Element element);

  @Nullable
  public FeedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable FeedViewModel viewModel);

  @NonNull
  public static MixedFeedEmbedTwitterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static MixedFeedEmbedTwitterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaches only when attachToRoot is true, then binds the result.
    return ViewDataBinding.<MixedFeedEmbedTwitterItemBinding>inflateInternal(inflater, R.layout.mixed_feed_embed_twitter_item, root, attachToRoot, component);
  }

  @NonNull
  public static MixedFeedEmbedTwitterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static MixedFeedEmbedTwitterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<MixedFeedEmbedTwitterItemBinding>inflateInternal(inflater, R.layout.mixed_feed_embed_twitter_item, null, false, component);
  }

  public static MixedFeedEmbedTwitterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static MixedFeedEmbedTwitterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view. The cast assumes the view was inflated from this layout.
    return (MixedFeedEmbedTwitterItemBinding)bind(component, view, R.layout.mixed_feed_embed_twitter_item);
  }
}
