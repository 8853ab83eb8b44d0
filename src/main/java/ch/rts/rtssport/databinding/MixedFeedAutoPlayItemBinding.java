/*
 * Abstract binding for the mixed_feed_auto_play_item layout, a feed row with text views, an image,
 * a scoreboard, a letterbox player view, a loader and a sound toggle. It declares seven bindable
 * variables: text creator, displayable element, position, feed view model, observable urn, muted
 * LiveData and tint color. Each has an abstract setter that the concrete subclass implements and a
 * getter that returns the protected field. Callers obtain instances from the static inflate and
 * bind helpers, which resolve R.layout.mixed_feed_auto_play_item through ViewDataBinding, and then
 * set the variables they need.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.feed.FeedViewModel;
import ch.rts.rtssport.views.score.Scoreboard;
import ch.rts.shared.model.DisplayableElement;
import ch.rts.shared.ui.views.CustomLetterboxView;
import ch.rts.shared.utils.TextCreator;

public abstract class MixedFeedAutoPlayItemBinding extends ViewDataBinding {
    /**
     * The view references are final and are filled once, by the constructor, from the subclass's
     * lookup.
     */
    @NonNull
    public final TextView bait;
    @NonNull
    public final FrameLayout colorSeparator;
    @NonNull
    public final ConstraintLayout contentLoadingProgress;
    @NonNull
    public final TextView duration;
    @NonNull
    public final Scoreboard elementScorebord;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView lead;
    @NonNull
    public final CustomLetterboxView letterboxView;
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
    public final TextView textViewDirect;
    @NonNull
    public final View textViewDirectUnderline;
    @NonNull
    public final View textViewPadding;
    @NonNull
    public final TextView title;

    /**
     * Assigns each view in parameter order. The subclass must pass views in exactly this order:
     * several share a type (five TextViews and three plain Views), so a swap would still compile.
     */
    protected MixedFeedAutoPlayItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView bait, FrameLayout colorSeparator,
        ConstraintLayout contentLoadingProgress, TextView duration, Scoreboard elementScorebord,
        ImageView imageView, TextView lead, CustomLetterboxView letterboxView,
        ConstraintLayout newsFeedNewsItem, ImageView picto, View playerBackground,
        ProgressBar playerLoader, Button soundToggle, TextView textViewDirect,
        View textViewDirectUnderline, View textViewPadding, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bait = bait;
        this.colorSeparator = colorSeparator;
        this.contentLoadingProgress = contentLoadingProgress;
        this.duration = duration;
        this.elementScorebord = elementScorebord;
        this.imageView = imageView;
        this.lead = lead;
        this.letterboxView = letterboxView;
        this.newsFeedNewsItem = newsFeedNewsItem;
        this.picto = picto;
        this.playerBackground = playerBackground;
        this.playerLoader = playerLoader;
        this.soundToggle = soundToggle;
        this.textViewDirect = textViewDirect;
        this.textViewDirectUnderline = textViewDirectUnderline;
        this.textViewPadding = textViewPadding;
        this.title = title;
    }

    /**
     * Each abstract setter is expected to store its value in the matching protected field, so the
     * getter returns it.
     */
    public abstract void setTextCreator(@Nullable TextCreator textCreator);

    public abstract void setElement(@Nullable DisplayableElement element);

    /**
     * Position is a boxed Integer, so null is a legal value.
     */
    public abstract void setPosition(@Nullable Integer position);

    public abstract void setViewModel(@Nullable FeedViewModel viewModel);

    @Nullable
    public TextCreator getTextCreator() {
        return mTextCreator;
    }

    @Nullable
    public DisplayableElement getElement() {
        return mElement;
    }

    /**
     * Takes an ObservableField, so the string inside can change without replacing the holder;
     * getObservableUrn returns the holder, not the string.
     */
    public abstract void setObservableUrn(@Nullable ObservableField<String> urn);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Nullable
    public FeedViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * A binding observes LiveData only after setLifecycleOwner has been called on it, so
     * muted-state updates need an owner.
     */
    public abstract void setPlayerMuted(@Nullable LiveData<Boolean> playerMuted);

    @Nullable
    public ObservableField<String> getObservableUrn() {
        return mObservableUrn;
    }

    @Nullable
    public LiveData<Boolean> getPlayerMuted() {
        return mPlayerMuted;
    }

    /**
     * Tint color is a boxed Integer and may be null.
     */
    public abstract void setTintColor(@Nullable Integer tintColor);

    @Nullable
    public Integer getTintColor() {
        return mTintColor;
    }

    @NonNull
    public static MixedFeedAutoPlayItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MixedFeedAutoPlayItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot true adds the row to root; false uses root only for layout parameters.
        return ViewDataBinding.<MixedFeedAutoPlayItemBinding>inflateInternal(inflater, R.layout.mixed_feed_auto_play_item, root, attachToRoot, component);
    }

    @NonNull
    public static MixedFeedAutoPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MixedFeedAutoPlayItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the row is created detached, without parent layout parameters.
        return ViewDataBinding.<MixedFeedAutoPlayItemBinding>inflateInternal(inflater, R.layout.mixed_feed_auto_play_item, null, false, component);
    }

    public static MixedFeedAutoPlayItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MixedFeedAutoPlayItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated mixed_feed_auto_play_item layout.
        return (MixedFeedAutoPlayItemBinding)bind(component, view, R.layout.mixed_feed_auto_play_item);
    }

    @Bindable
    protected TextCreator mTextCreator;
    @Bindable
    protected DisplayableElement mElement;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected FeedViewModel mViewModel;
    @Bindable
    protected ObservableField<String> mObservableUrn;
    @Bindable
    protected LiveData<Boolean> mPlayerMuted;
    @Bindable
    protected Integer mTintColor;
}
