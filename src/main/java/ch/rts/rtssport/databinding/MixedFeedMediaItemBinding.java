/*
 * Declares the binding for the mixed_feed_media_item layout. It exposes twelve view references as
 * final fields and five bindable variables, each with a getter over a protected field. The setters
 * are abstract, so the implementing class can mark the value dirty and schedule a rebind. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this
 * layout id, and the default component is used when none is given.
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

import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.feed.FeedViewModel;
import ch.rts.rtssport.views.score.Scoreboard;
import ch.rts.shared.model.DisplayableElement;
import ch.rts.shared.utils.TextCreator;

public abstract class MixedFeedMediaItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bait;

  @NonNull
  public final FrameLayout colorSeparator;

  @NonNull
  public final TextView duration;

  @NonNull
  public final Scoreboard elementScorebord;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lead;

  @NonNull
  public final ConstraintLayout newsFeedNewsItem;

  @NonNull
  public final ImageView picto;

  @NonNull
  public final TextView textViewDirect;

  @NonNull
  public final View textViewDirectUnderline;

  @NonNull
  public final View textViewPadding;

  @NonNull
  public final TextView title;

  /**
   * The bindable fields are written only by the subclass setters and stay null until set. Each
   * getter returns whatever was last stored.
   */
  @Bindable
  protected TextCreator mTextCreator;

  @Bindable
  protected DisplayableElement mElement;

  /**
   * A boxed Integer that may be null. The implementation passes it unchanged to the click handler
   * and does not draw it.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FeedViewModel mViewModel;

  /**
   * In the implementation, a null or 0 value makes the bait text fall back to the colorAccent
   * resource.
   */
  @Bindable
  protected Integer mTintColor;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; the
   * implementation passes 0. The order of view parameters must match the bindings-array casts made
   * by the caller.
   */
  protected MixedFeedMediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bait, FrameLayout colorSeparator, TextView duration, Scoreboard elementScorebord,
      ImageView imageView, TextView lead, ConstraintLayout newsFeedNewsItem, ImageView picto,
      TextView textViewDirect, View textViewDirectUnderline, View textViewPadding, TextView title) {
    // The superclass must be set up before the view fields are assigned; each field holds the view
    // found for its slot.
    super(_bindingComponent, _root, _localFieldCount);
    this.bait = bait;
    this.colorSeparator = colorSeparator;
    this.duration = duration;
    this.elementScorebord = elementScorebord;
    this.imageView = imageView;
    this.lead = lead;
    this.newsFeedNewsItem = newsFeedNewsItem;
    this.picto = picto;
    this.textViewDirect = textViewDirect;
    this.textViewDirectUnderline = textViewDirectUnderline;
    this.textViewPadding = textViewPadding;
    this.title = title;
  }

  /**
   * The setter is abstract so the subclass can set its dirty bit; writing mTextCreator directly
   * would not update the views.
   */
  public abstract void setTextCreator(@Nullable TextCreator tc);

  @Nullable
  public TextCreator getTextCreator() {
    return mTextCreator;
  }

  public abstract void setElement(@Nullable DisplayableElement item);

  @Nullable
  public DisplayableElement getElement() {
    return mElement;
  }

  public abstract void setPosition(@Nullable Integer pos);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setViewModel(@Nullable FeedViewModel vm);

  @Nullable
  public FeedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTintColor(@Nullable Integer newValue);

  @Nullable
  public Integer getTintColor() {
    return mTintColor;
  }

  @NonNull
  public static MixedFeedMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and inflates into the given parent, attaching it only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MixedFeedMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MixedFeedMediaItemBinding>inflateInternal(inflater, R.layout.mixed_feed_media_item, root, attachToRoot, component);
  }

  @NonNull
  public static MixedFeedMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MixedFeedMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<MixedFeedMediaItemBinding>inflateInternal(inflater, R.layout.mixed_feed_media_item, null, false, component);
  }

  @NonNull
  public static MixedFeedMediaItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MixedFeedMediaItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a mixed_feed_media_item layout; the result is cast to this
    // type.
    return (MixedFeedMediaItemBinding)bind(component, view, R.layout.mixed_feed_media_item);
  }
}
