/*
 * Declares the binding for one timeline minute row: the nine views of the row layout, plus three
 * bindable values (the element, the minute and the row index). The setters are abstract and are
 * implemented by a subclass. The static inflate and bind methods create or attach an instance for
 * the mixed_feed_mixed_timeline_item_minute layout.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.Element;
import ch.rts.domain.model.TimelineMinute;
import ch.rts.rtssport.R;

public abstract class MixedFeedMixedTimelineItemMinuteBinding extends ViewDataBinding {

    /**
     * The fields below hold the row's views, and each is set exactly once by the constructor.
     */
    public final ImageView minuteDot;

    public final View minuteEndLine;

    public final View minuteMiddleLine;

    public final View minuteSeparatorLine;

    public final View minuteSeparatorLine2;

    public final TextView minuteSubtitle;

    public final TextView minuteTitle;

    public final RelativeLayout minuteTitleIndicator;

    public final View minuteTopLine;

    /**
     * Set through setElement; the parent card gives all three rows the same element.
     */
    @Bindable
    protected Element mElement;

    /**
     * The minute this row shows, or null when the parent's list lacks it or the minute is invalid.
     */
    @Bindable
    protected TimelineMinute mMinute;

    /**
     * The row's position in the timeline; the parent assigns 0, 1 or 2 on a full refresh.
     */
    @Bindable
    protected Integer mIndex;

    /**
     * _localFieldCount is passed to ViewDataBinding unchanged; the view arguments are stored in
     * the matching final fields.
     */
    protected MixedFeedMixedTimelineItemMinuteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView minuteDot, View minuteEndLine, View minuteMiddleLine, View minuteSeparatorLine,
            View minuteSeparatorLine2, TextView minuteSubtitle, TextView minuteTitle,
            RelativeLayout minuteTitleIndicator, View minuteTopLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.minuteDot = minuteDot;
        this.minuteEndLine = minuteEndLine;
        this.minuteMiddleLine = minuteMiddleLine;
        this.minuteSeparatorLine = minuteSeparatorLine;
        this.minuteSeparatorLine2 = minuteSeparatorLine2;
        this.minuteSubtitle = minuteSubtitle;
        this.minuteTitle = minuteTitle;
        this.minuteTitleIndicator = minuteTitleIndicator;
        this.minuteTopLine = minuteTopLine;
    }

    /**
     * Setters are abstract, while the getters below simply return the stored field.
     */
    public abstract void setElement(@Nullable Element element);

    @Nullable
    public Element getElement() {
        return mElement;
    }

    public abstract void setMinute(@Nullable TimelineMinute minute);

    @Nullable
    public TimelineMinute getMinute() {
        return mMinute;
    }

    public abstract void setIndex(@Nullable Integer index);

    @Nullable
    public Integer getIndex() {
        return mIndex;
    }

    /**
     * Inflates the row with the default binding component; when attachToRoot is true, the row is
     * added to root.
     */
    @NonNull
    public static MixedFeedMixedTimelineItemMinuteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MixedFeedMixedTimelineItemMinuteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MixedFeedMixedTimelineItemMinuteBinding>inflateInternal(inflater, R.layout.mixed_feed_mixed_timeline_item_minute, root, attachToRoot, component);
    }

    /**
     * Inflates the row without a parent, so it is not attached anywhere.
     */
    @NonNull
    public static MixedFeedMixedTimelineItemMinuteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MixedFeedMixedTimelineItemMinuteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MixedFeedMixedTimelineItemMinuteBinding>inflateInternal(inflater, R.layout.mixed_feed_mixed_timeline_item_minute, null, false, component);
    }

    /**
     * Attaches a binding to an already inflated row view using the default component.
     */
    @NonNull
    public static MixedFeedMixedTimelineItemMinuteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds through ViewDataBinding for the minute layout and casts the result to this type.
     */
    @Deprecated
    public static MixedFeedMixedTimelineItemMinuteBinding bind(@NonNull View view, @Nullable Object component) {
        return (MixedFeedMixedTimelineItemMinuteBinding)bind(component, view, R.layout.mixed_feed_mixed_timeline_item_minute);
    }
}
