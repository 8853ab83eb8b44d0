/*
 * Declares the binding for the mixed_feed_mixed_timeline_item layout. It holds sixteen view
 * references, three of them nested bindings of an included minute layout, and seven bindable
 * variables, each with a getter and an abstract setter. Two of the variables are observable
 * containers, ObservableField<String> and LiveData<Boolean>, instead of plain values. The static
 * inflate and bind overloads call ViewDataBinding.inflateInternal or bind with this layout id,
 * using the default component when none is given.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.feed.FeedViewModel;
import ch.rts.shared.model.DisplayableElement;
import ch.rts.shared.ui.views.CustomLetterboxView;
import ch.rts.shared.utils.TextCreator;

public abstract class MixedFeedMixedTimelineItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bait;

  @NonNull
  public final ConstraintLayout contentLoadingProgress;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CustomLetterboxView letterboxView;

  @NonNull
  public final Group mediaIndicatorGroup;

  /**
   * minute1 to minute3 are bindings of included layouts rather than plain views; their views and
   * variables are reached through each nested binding.
   */
  @NonNull
  public final MixedFeedMixedTimelineItemMinuteBinding minute1;

  @NonNull
  public final MixedFeedMixedTimelineItemMinuteBinding minute2;

  @NonNull
  public final MixedFeedMixedTimelineItemMinuteBinding minute3;

  @NonNull
  public final ConstraintLayout newsFeedNewsItem;

  @NonNull
  public final ImageView picto;

  @NonNull
  public final View playerBackground;

  @NonNull
  public final ProgressBar playerLoader;

  @NonNull
  public final Button soundToggle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout timelineContainer;

  @Bindable
  protected TextCreator mTextCreator;

  @Bindable
  protected DisplayableElement mElement;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FeedViewModel mViewModel;

  /**
   * Holds the field object itself, so replacing the field and changing the string inside it are
   * separate events.
   */
  @Bindable
  protected ObservableField<String> mObservableUrn;

  /**
   * The data binding library only observes LiveData after a lifecycle owner is set on the binding;
   * without one, muted changes do not reach the views.
   */
  @Bindable
  protected LiveData<Boolean> mPlayerMuted;

  @Bindable
  protected Integer mTintColor;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The parameter order
   * must match the casts the subclass makes from its bindings array.
   */
  protected MixedFeedMixedTimelineItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bait, ConstraintLayout contentLoadingProgress,
      TextView duration, ImageView imageView, CustomLetterboxView letterboxView,
      Group mediaIndicatorGroup, MixedFeedMixedTimelineItemMinuteBinding minute1,
      MixedFeedMixedTimelineItemMinuteBinding minute2,
      MixedFeedMixedTimelineItemMinuteBinding minute3, ConstraintLayout newsFeedNewsItem,
      ImageView picto, View playerBackground, ProgressBar playerLoader, Button soundToggle,
      TextView textView, LinearLayout timelineContainer) {
    // The superclass is set up first; each field then keeps the view or nested binding found for
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.bait = bait;
    this.contentLoadingProgress = contentLoadingProgress;
    this.duration = duration;
    this.imageView = imageView;
    this.letterboxView = letterboxView;
    this.mediaIndicatorGroup = mediaIndicatorGroup;
    this.minute1 = minute1;
    this.minute2 = minute2;
    this.minute3 = minute3;
    this.newsFeedNewsItem = newsFeedNewsItem;
    this.picto = picto;
    this.playerBackground = playerBackground;
    this.playerLoader = playerLoader;
    this.soundToggle = soundToggle;
    this.textView = textView;
    this.timelineContainer = timelineContainer;
  }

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

  /**
   * Abstract so the implementation can register the new container and mark it dirty; storing
   * mObservableUrn directly would not be observed.
   */
  public abstract void setObservableUrn(@Nullable ObservableField<String> newValue);

  @Nullable
  public ObservableField<String> getObservableUrn() {
    return mObservableUrn;
  }

  /**
   * Abstract so the implementation can register the LiveData for updates instead of only storing
   * the reference.
   */
  public abstract void setPlayerMuted(@Nullable LiveData<Boolean> newValue);

  @Nullable
  public LiveData<Boolean> getPlayerMuted() {
    return mPlayerMuted;
  }

  public abstract void setTintColor(@Nullable Integer newValue);

  @Nullable
  public Integer getTintColor() {
    return mTintColor;
  }

  @NonNull
  public static MixedFeedMixedTimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and inflates into the given parent, attaching only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MixedFeedMixedTimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MixedFeedMixedTimelineItemBinding>inflateInternal(inflater, R.layout.mixed_feed_mixed_timeline_item, root, attachToRoot, component);
  }

  @NonNull
  public static MixedFeedMixedTimelineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MixedFeedMixedTimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<MixedFeedMixedTimelineItemBinding>inflateInternal(inflater, R.layout.mixed_feed_mixed_timeline_item, null, false, component);
  }

  @NonNull
  public static MixedFeedMixedTimelineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MixedFeedMixedTimelineItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a mixed_feed_mixed_timeline_item layout; the result is cast to
    // this type.
    return (MixedFeedMixedTimelineItemBinding)bind(component, view, R.layout.mixed_feed_mixed_timeline_item);
  }
}
