/*
 * Base binding for one default embed entry of the mixed feed. It holds the five views of
 * mixed_feed_embed_default_item and four bindable inputs: a TextCreator, the Element shown, its
 * Integer position and the FeedViewModel. The getters read the protected fields directly. The
 * setters are abstract, so the concrete subclass decides how a new value reaches the views. The
 * static inflate and bind overloads all end in ViewDataBinding helpers with
 * R.layout.mixed_feed_embed_default_item, and the shorter ones supply
 * DataBindingUtil.getDefaultComponent().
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
import ch.rts.shared.utils.TextCreator;

public abstract class MixedFeedEmbedDefaultItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout colorSeparator;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ConstraintLayout newsFeedNewsItem;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  /**
   * The four bindable fields are null until their setter runs, and the getters return them
   * unchanged.
   */
  @Bindable
  protected TextCreator mTextCreator;

  @Bindable
  protected Element mElement;

  /**
   * Boxed so that it can be null. The concrete binding passes it unchanged to the view model when
   * the item is clicked.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FeedViewModel mViewModel;

  protected MixedFeedEmbedDefaultItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout colorSeparator, ImageView imageView11,
      ConstraintLayout newsFeedNewsItem, TextView textView, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorSeparator = colorSeparator;
    this.imageView11 = imageView11;
    this.newsFeedNewsItem = newsFeedNewsItem;
    this.textView = textView;
    this.textView3 = textView3;
  }

  /**
   * The implementing setters store the value and request a rebind, so the views update in a later
   * bind pass, not during the call.
   */
  public abstract void setTextCreator(@Nullable TextCreator textCreator);

  @Nullable
  public TextCreator getTextCreator() {
    return mTextCreator;
  }

  @Nullable
  public Element getElement() {
    return mElement;
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setElement(@Nullable Element element);

  @Nullable
  public FeedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable FeedViewModel viewModel);

  @NonNull
  public static MixedFeedEmbedDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static MixedFeedEmbedDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaches only when attachToRoot is true, and binds the result to this
    // layout.
    return ViewDataBinding.<MixedFeedEmbedDefaultItemBinding>inflateInternal(inflater, R.layout.mixed_feed_embed_default_item, root, attachToRoot, component);
  }

  @NonNull
  public static MixedFeedEmbedDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static MixedFeedEmbedDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching.
    return ViewDataBinding.<MixedFeedEmbedDefaultItemBinding>inflateInternal(inflater, R.layout.mixed_feed_embed_default_item, null, false, component);
  }

  public static MixedFeedEmbedDefaultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static MixedFeedEmbedDefaultItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout. The cast assumes that layout.
    return (MixedFeedEmbedDefaultItemBinding)bind(component, view, R.layout.mixed_feed_embed_default_item);
  }
}
