/*
 * Declares the view references and bindable inputs of the mixed-feed news item layout, plus static
 * entry points that inflate or bind that layout. A subclass receives every view through the
 * constructor and keeps the seven inputs in the protected fields, which the getters return as last
 * set. The abstract setters are where a subclass records a change and schedules rebinding. Every
 * inflate and bind helper resolves to the mixed_feed_news_item layout, and the overloads without a
 * component use the data binding default component.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MixedFeedNewsItemBinding extends ViewDataBinding {
    /**
     * The view fields are final and assigned once in the constructor, so they keep referring to
     * the same views for the life of the binding.
     */
    @NonNull
    public final android.widget.TextView bait;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLoadingProgress;
    @NonNull
    public final android.widget.TextView duration;
    @NonNull
    public final ch.rts.rtssport.views.score.Scoreboard elementScorebord;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final ch.rts.shared.ui.views.CustomLetterboxView letterboxView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout newsFeedNewsItem;
    @NonNull
    public final android.widget.ImageView picto;
    @NonNull
    public final android.view.View playerBackground;
    @NonNull
    public final android.widget.ProgressBar playerLoader;
    @NonNull
    public final android.widget.Button soundToggle;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.view.View textViewPadding;
    /**
     * Item being displayed; the implementation reads its texts, flags and wrapped domain element
     * when rebinding and again when a click arrives.
     */
    @Nullable
    @androidx.databinding.Bindable
    protected ch.rts.shared.model.DisplayableElement mElement;
    /**
     * Adapter position passed to the view model on an item click; no view displays it.
     */
    @Nullable
    @androidx.databinding.Bindable
    protected java.lang.Integer mPosition;
    /**
     * Receives both click callbacks and supplies the picto resource; while it is null, clicks do
     * nothing and the picto resource is 0.
     */
    @Nullable
    @androidx.databinding.Bindable
    protected ch.rts.rtssport.fragments.feed.FeedViewModel mViewModel;
    @Nullable
    @androidx.databinding.Bindable
    protected androidx.databinding.ObservableField<java.lang.String> mObservableUrn;
    /**
     * Observed value: in the implementation it sits in local field slot 0, and a change refreshes
     * only the sound toggle icon. A null holder or a null value counts as not muted.
     */
    @Nullable
    @androidx.databinding.Bindable
    protected androidx.lifecycle.LiveData<java.lang.Boolean> mPlayerMuted;
    /**
     * Builds the item's content description and formatted duration; when it is null, both are set
     * to null.
     */
    @Nullable
    @androidx.databinding.Bindable
    protected ch.rts.shared.utils.TextCreator mTextCreator;
    /**
     * Bait text color; in the implementation, null or 0 makes the bait use the colorAccent
     * resource instead.
     */
    @Nullable
    @androidx.databinding.Bindable
    protected java.lang.Integer mTintColor;

    /**
     * _localFieldCount tells the base class how many observable inputs can be registered; the
     * implementation passes 2.
     */
    protected MixedFeedNewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView bait
        , androidx.constraintlayout.widget.ConstraintLayout contentLoadingProgress
        , android.widget.TextView duration
        , ch.rts.rtssport.views.score.Scoreboard elementScorebord
        , android.widget.ImageView imageView
        , ch.rts.shared.ui.views.CustomLetterboxView letterboxView
        , androidx.constraintlayout.widget.ConstraintLayout newsFeedNewsItem
        , android.widget.ImageView picto
        , android.view.View playerBackground
        , android.widget.ProgressBar playerLoader
        , android.widget.Button soundToggle
        , android.widget.TextView textView
        , android.widget.TextView textView2
        , android.view.View textViewPadding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bait = bait;
        this.contentLoadingProgress = contentLoadingProgress;
        this.duration = duration;
        this.elementScorebord = elementScorebord;
        this.imageView = imageView;
        this.letterboxView = letterboxView;
        this.newsFeedNewsItem = newsFeedNewsItem;
        this.picto = picto;
        this.playerBackground = playerBackground;
        this.playerLoader = playerLoader;
        this.soundToggle = soundToggle;
        this.textView = textView;
        this.textView2 = textView2;
        this.textViewPadding = textViewPadding;
    }
    /**
     * Implementations store the value, flag it dirty and request a rebind, so views change on the
     * next binding pass rather than inside the call.
     */
    public abstract void setElement(@Nullable ch.rts.shared.model.DisplayableElement Element);
    @Nullable
    public ch.rts.shared.model.DisplayableElement getElement() {
        return mElement;
    }
    public abstract void setPosition(@Nullable java.lang.Integer Position);
    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }
    public abstract void setViewModel(@Nullable ch.rts.rtssport.fragments.feed.FeedViewModel ViewModel);
    @Nullable
    public ch.rts.rtssport.fragments.feed.FeedViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setObservableUrn(@Nullable androidx.databinding.ObservableField<java.lang.String> ObservableUrn);
    @Nullable
    public androidx.databinding.ObservableField<java.lang.String> getObservableUrn() {
        return mObservableUrn;
    }
    public abstract void setPlayerMuted(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> PlayerMuted);
    @Nullable
    public androidx.lifecycle.LiveData<java.lang.Boolean> getPlayerMuted() {
        return mPlayerMuted;
    }
    public abstract void setTextCreator(@Nullable ch.rts.shared.utils.TextCreator TextCreator);
    @Nullable
    public ch.rts.shared.utils.TextCreator getTextCreator() {
        return mTextCreator;
    }
    public abstract void setTintColor(@Nullable java.lang.Integer TintColor);
    @Nullable
    public java.lang.Integer getTintColor() {
        return mTintColor;
    }
    /**
     * Uses the default DataBindingComponent; when attachToRoot is false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static MixedFeedNewsItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MixedFeedNewsItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the news item layout and returns the binding typed as this
        // class.
        return androidx.databinding.ViewDataBinding.<MixedFeedNewsItemBinding>inflateInternal(inflater, ch.rts.rtssport.R.layout.mixed_feed_news_item, root, attachToRoot, component);
    }
    @NonNull
    public static MixedFeedNewsItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root element gets no layout parameters from a parent
        // until it is added to one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MixedFeedNewsItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<MixedFeedNewsItemBinding>inflateInternal(inflater, ch.rts.rtssport.R.layout.mixed_feed_news_item, null, false, component);
    }
    /**
     * Expects a view already inflated from the mixed_feed_news_item layout and uses the default
     * component.
     */
    @NonNull
    public static MixedFeedNewsItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MixedFeedNewsItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the binding lookup which generated class to build for this view.
        return (MixedFeedNewsItemBinding)bind(component, view, ch.rts.rtssport.R.layout.mixed_feed_news_item);
    }
}
