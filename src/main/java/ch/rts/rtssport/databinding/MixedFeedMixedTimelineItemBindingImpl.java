/*
 * Binds one mixed feed card: a title, a bait line, a duration, a media pictogram, a sound toggle
 * and a timeline of up to three minute rows, each row an included minute binding. Each setter
 * stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * recomputes only the views whose bit masks intersect the snapshot of those flags, and finally
 * flushes the three child bindings. Bit 0x400 means a full refresh: invalidateAll sets it, and
 * every mask includes it. The two click listeners route through _internalCallbackOnClick into the
 * FeedViewModel using the current element and position.
 */
package ch.rts.rtssport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import ch.rts.domain.model.Element;
import ch.rts.domain.model.TimelineMinute;
import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.feed.FeedViewModel;
import ch.rts.rtssport.generated.callback.OnClickListener;
import ch.rts.shared.model.DisplayableElement;
import ch.rts.shared.ui.views.CustomLetterboxView;
import ch.rts.shared.utils.CustomBindingAdapterKt;
import ch.rts.shared.utils.TextCreator;

import java.util.List;

public class MixedFeedMixedTimelineItemBindingImpl extends MixedFeedMixedTimelineItemBinding implements OnClickListener.Listener {

    /**
     * Layout table with 16 binding slots, indexed the same way as the bindings array the
     * constructor reads.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Slot 7, the timeline LinearLayout, includes the minute layout three times, into slots 8,
        // 9 and 10, which become minute1, minute2 and minute3.
        sIncludes.setIncludes(7, 
            new String[] {"mixed_feed_mixed_timeline_item_minute", "mixed_feed_mixed_timeline_item_minute", "mixed_feed_mixed_timeline_item_minute"},
            new int[] {8, 9, 10},
            new int[] {R.layout.mixed_feed_mixed_timeline_item_minute,
                R.layout.mixed_feed_mixed_timeline_item_minute,
                R.layout.mixed_feed_mixed_timeline_item_minute});
        // Views that only need an id lookup get slots 11 to 15; no binding expression writes to
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_background, 11);
        sViewsWithIds.put(R.id.letterboxView, 12);
        sViewsWithIds.put(R.id.content_loading_progress, 13);
        sViewsWithIds.put(R.id.playerLoader, 14);
        sViewsWithIds.put(R.id.media_indicator_group, 15);
    }
    /**
     * Created with source id 2 and attached to the sound toggle; clicks reach
     * _internalCallbackOnClick with that id.
     */
    @Nullable
    private final View.OnClickListener mCallback8;
    /**
     * Created with source id 1 and attached to the card root (newsFeedNewsItem).
     */
    @Nullable
    private final View.OnClickListener mCallback7;

    /**
     * Maps the inflated root into the 16 slots, then hands the resulting array to the private
     * constructor.
     */
    public MixedFeedMixedTimelineItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed to super is the local field count, one per onFieldChange case (0 to 4); the
     * casts rely on the slot numbers set up in the static tables.
     */
    private MixedFeedMixedTimelineItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[13]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (CustomLetterboxView) bindings[12]
            , (Group) bindings[15]
            , (MixedFeedMixedTimelineItemMinuteBinding) bindings[8]
            , (MixedFeedMixedTimelineItemMinuteBinding) bindings[9]
            , (MixedFeedMixedTimelineItemMinuteBinding) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (View) bindings[11]
            , (ProgressBar) bindings[14]
            , (Button) bindings[4]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            );
        // Clears the tags these views carry from the layout, so they are not treated as unbound
        // views later.
        this.bait.setTag(null);
        this.duration.setTag(null);
        this.imageView.setTag(null);
        // Registers each included minute binding as a child of this one.
        setContainedBinding(this.minute1);
        setContainedBinding(this.minute2);
        setContainedBinding(this.minute3);
        this.newsFeedNewsItem.setTag(null);
        this.picto.setTag(null);
        this.soundToggle.setTag(null);
        this.textView.setTag(null);
        this.timelineContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 2);
        mCallback7 = new OnClickListener(this, 1);
        // Schedules the first full bind with every field still null.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this card and of its three child rows.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: bit 0x400 alone is enough, because every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x400L;
        }
        minute1.invalidateAll();
        minute2.invalidateAll();
        minute3.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true when this binding has any dirty bit, or when any child row still has pending
     * work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (minute1.hasPendingBindings()) {
            return true;
        }
        if (minute2.hasPendingBindings()) {
            return true;
        }
        if (minute3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable by its numeric id to the typed setter; an id that is not listed
     * returns false, and a value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (61 == variableId) {
            setTintColor((Integer) variable);
        }
        else if (45 == variableId) {
            setPlayerMuted((LiveData<Boolean>) variable);
        }
        else if (44 == variableId) {
            setObservableUrn((ObservableField<String>) variable);
        }
        else if (60 == variableId) {
            setTextCreator((TextCreator) variable);
        }
        else if (46 == variableId) {
            setPosition((Integer) variable);
        }
        else if (14 == variableId) {
            setElement((DisplayableElement) variable);
        }
        else if (65 == variableId) {
            setViewModel((FeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, set its dirty bit under the lock,
     * notify observers, then schedule a rebind. Bit 0x20 feeds the 0x420 mask that decides the
     * bait text colour.
     */
    public void setTintColor(@Nullable Integer TintColor) {
        this.mTintColor = TintColor;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    /**
     * Binds the LiveData to local field 0 so that its later emissions arrive in
     * onChangePlayerMuted; passing null ends that observation.
     */
    public void setPlayerMuted(@Nullable LiveData<Boolean> PlayerMuted) {
        updateLiveDataRegistration(0, PlayerMuted);
        this.mPlayerMuted = PlayerMuted;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setObservableUrn(@Nullable ObservableField<String> ObservableUrn) {
        this.mObservableUrn = ObservableUrn;
    }
    public void setTextCreator(@Nullable TextCreator TextCreator) {
        this.mTextCreator = TextCreator;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * Bit 0x80 appears in no mask in executeBindings, so a new position changes no view; it is
     * only read at click time.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setElement(@Nullable DisplayableElement Element) {
        this.mElement = Element;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setViewModel(@Nullable FeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the child rows, so LiveData in those bindings is observed with the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        minute1.setLifecycleOwner(lifecycleOwner);
        minute2.setLifecycleOwner(lifecycleOwner);
        minute3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change in an observed local field to its handler; a true result marks the binding
     * dirty. An id outside 0 to 4 is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayerMuted((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeObservableUrn((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeMinute1((MixedFeedMixedTimelineItemMinuteBinding) object, fieldId);
            case 3 :
                return onChangeMinute2((MixedFeedMixedTimelineItemMinuteBinding) object, fieldId);
            case 4 :
                return onChangeMinute3((MixedFeedMixedTimelineItemMinuteBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change here. It sets the same bit as setPlayerMuted, so the mute
     * icon is refreshed.
     */
    private boolean onChangePlayerMuted(LiveData<Boolean> PlayerMuted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableUrn(ObservableField<String> ObservableUrn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change in a child row sets that row's own bit (0x4, 0x8 or 0x10).
     */
    private boolean onChangeMinute1(MixedFeedMixedTimelineItemMinuteBinding Minute1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMinute2(MixedFeedMixedTimelineItemMinuteBinding Minute2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMinute3(MixedFeedMixedTimelineItemMinuteBinding Minute3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the pending changes to the views. Data is read once into locals and derived values
     * are computed first; after that, views are written only under the masks that matched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock. A setter that runs during this pass sets
        // fresh bits and schedules another pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer tintColor = mTintColor;
        LiveData<Boolean> playerMuted = mPlayerMuted;
        TextCreator textCreator = mTextCreator;
        DisplayableElement element = mElement;
        FeedViewModel viewModel = mViewModel;
        boolean tintColorSet = false;
        int baitTextColor = 0;
        boolean playerMutedValue = false;
        String elementImageAlt = null;
        String elementBait = null;
        String elementTitle = null;
        CharSequence textCreatorContentDescription = null;
        CharSequence textCreatorDuration = null;
        Element elementElement = null;
        List<TimelineMinute> elementMinutes = null;
        boolean minutesNotNull = false;
        boolean minutesNotEmpty = false;
        boolean minuteSizeAbove1 = false;
        boolean minuteSizeAbove2 = false;
        int pictoResource = 0;
        TimelineMinute firstMinute = null;
        TimelineMinute secondMinute = null;
        TimelineMinute thirdMinute = null;
        boolean timelineVisible = false;

        // Each mask combines a field's bit with 0x400. For example, 0x420 matches when tintColor
        // changed or on a full refresh.
        if ((dirtyFlags & 0x420L) != 0) {
            // a tint color of 0 (or none) falls back to the accent color
            tintColorSet = ViewDataBinding.safeUnbox(tintColor) != 0;
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // read playerMuted.getValue()
            playerMutedValue = ViewDataBinding.safeUnbox(playerMuted != null ? playerMuted.getValue() : null);
        }
        // 0x540 covers element (0x100), textCreator (0x40) or a full refresh; the duration and
        // content description depend on both of those fields.
        if ((dirtyFlags & 0x540L) != 0) {

                // The plain element texts are read only when the element itself changed, not when
                // only textCreator changed.
                if ((dirtyFlags & 0x500L) != 0 && element != null) {
                    // read element.getImageAlt()
                    elementImageAlt = element.getImageAlt();
                    // read element.getBait()
                    elementBait = element.getBait();
                    // read element.getTitle()
                    elementTitle = element.getTitle();
                }
                // The element is passed on even when it is null.
                if (textCreator != null) {
                    // read textCreator.createContentDescription(element)
                    textCreatorContentDescription = textCreator.createContentDescription(element);
                }
                if (element != null) {
                    // read element.getElement()
                    elementElement = element.getElement();
                }
                // The minute list statistics are needed only for the 0x500 writes below.
                if ((dirtyFlags & 0x500L) != 0) {
                    if (elementElement != null) {
                        // read element.getElement().getMinutes()
                        elementMinutes = elementElement.getMinutes();
                    }
                    // A null list leaves minutesEmpty false and minuteSize 0, so minutesNotEmpty
                    // is true but minutesNotNull is false.
                    boolean minutesEmpty = false;
                    int minuteSize = 0;
                    if (elementMinutes != null) {
                        minutesEmpty = elementMinutes.isEmpty();
                        minuteSize = elementMinutes.size();
                    }
                    minutesNotNull = elementMinutes != null;
                    minutesNotEmpty = !minutesEmpty;
                    minuteSizeAbove2 = minuteSize > 2;
                    minuteSizeAbove1 = minuteSize > 1;
                }
                // read element.getElement().getMediaDuration()
                Long elementMediaDuration = elementElement != null ? elementElement.getMediaDuration() : null;
                // The media duration is null when there is no inner element, and it is passed to
                // duration unchanged.
                if (textCreator != null) {
                    // read textCreator.duration(element.getElement().getMediaDuration())
                    textCreatorDuration = textCreator.duration(elementMediaDuration);
                }
        }
        // The pictogram depends on both viewModel and element; it keeps resource 0 while viewModel
        // is null.
        if ((dirtyFlags & 0x700L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pictoMediaForElement(element)
                    pictoResource = viewModel.pictoMediaForElement(element);
                }
        }
        // For example, tintColor 0xFF00FF00 is used as is, while null or 0 uses the colorAccent
        // resource read through the bait view.
        if ((dirtyFlags & 0x420L) != 0) {
            baitTextColor = ViewDataBinding.safeUnbox(Integer.valueOf(tintColorSet ? tintColor.intValue() : getColorFromResource(this.bait, R.color.colorAccent)));
        }
        // For example, a list of size 2 gives minutesNotEmpty and minuteSizeAbove1 true and
        // minuteSizeAbove2 false, so the first and second minutes are bound and the third stays
        // null.
        if ((dirtyFlags & 0x500L) != 0) {
            // a minute is only bound when the list holds it and it is valid
            if (elementMinutes != null) {
                if (minutesNotEmpty) {
                    firstMinute = elementMinutes.get(0);
                }
                if (minuteSizeAbove1) {
                    secondMinute = elementMinutes.get(1);
                }
                if (minuteSizeAbove2) {
                    thirdMinute = elementMinutes.get(2);
                }
            }
            // A minute that is present but invalid is dropped, so its row is bound with null.
            if (firstMinute != null && !firstMinute.isValid()) {
                firstMinute = null;
            }
            if (secondMinute != null && !secondMinute.isValid()) {
                secondMinute = null;
            }
            if (thirdMinute != null && !thirdMinute.isValid()) {
                thirdMinute = null;
            }
            // The timeline shows whenever the list is non-null and non-empty, even when all of its
            // minutes were rejected as invalid.
            timelineVisible = minutesNotNull && minutesNotEmpty;
        }

        if ((dirtyFlags & 0x500L) != 0) {

                TextViewBindingAdapter.setText(this.bait, elementBait);
                // Every row receives the same inner element plus its own minute, or null.
                this.minute1.setElement(elementElement);
                this.minute1.setMinute(firstMinute);
                this.minute2.setElement(elementElement);
                this.minute2.setMinute(secondMinute);
                minute3.setElement(elementElement);
                minute3.setMinute(thirdMinute);
                TextViewBindingAdapter.setText(this.textView, elementTitle);
                CustomBindingAdapterKt.setIsVisible(this.timelineContainer, timelineVisible, null);
            // The content description is only set when the build SDK int is at least 4.
            if (getBuildSdkInt() >= 4) {

                this.imageView.setContentDescription(elementImageAlt);
            }
        }
        if ((dirtyFlags & 0x420L) != 0) {

                this.bait.setTextColor(baitTextColor);
        }
        if ((dirtyFlags & 0x540L) != 0) {

                TextViewBindingAdapter.setText(this.duration, textCreatorDuration);
                if (getBuildSdkInt() >= 4) {

                    this.newsFeedNewsItem.setContentDescription(textCreatorContentDescription);
                }
        }
        // Runs only on a full refresh: the fixed row indices 0, 1 and 2 and the two click
        // listeners never change afterwards.
        if ((dirtyFlags & 0x400L) != 0) {

                minute1.setIndex(0);
                minute2.setIndex(1);
                minute3.setIndex(2);
                this.newsFeedNewsItem.setOnClickListener(mCallback7);
                this.soundToggle.setOnClickListener(mCallback8);
        }
        // The pictogram is written whenever viewModel or element changed.
        if ((dirtyFlags & 0x700L) != 0) {

                CustomBindingAdapterKt.setImageResource(this.picto, pictoResource);
        }
        // The mute icon follows the LiveData's current value; a null LiveData or a null value
        // shows it as unmuted.
        if ((dirtyFlags & 0x401L) != 0) {

                CustomBindingAdapterKt.setMutedIcon(this.soundToggle, playerMutedValue);
        }
        // Flushes the child rows last, so the setElement, setMinute and setIndex values set above
        // take effect within this same pass.
        executeBindingsOn(minute1);
        executeBindingsOn(minute2);
        executeBindingsOn(minute3);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel
        FeedViewModel viewModel = mViewModel;
        // position
        Integer position = mPosition;
        // element != null
        boolean element3 = false;
        // viewModel != null
        boolean viewModel3 = false;
        // element
        DisplayableElement element = mElement;
        // element.getElement()
        Element element1 = null;
        // viewModel != null
        boolean viewModel2 = false;

        // Both cases do nothing unless both the view model and the element are non-null; they read
        // mViewModel, mPosition and mElement at click time.
        switch(sourceId) {
            // Sound toggle: asks the view model to toggle app sound for the inner element.
            case 2: {
                // element != null
                element3 = (element) != (null);
                // viewModel != null
                viewModel3 = (viewModel) != (null);
                if (viewModel3) {

                    if (element3) {
                        // element.getElement()
                        element1 = element.getElement();
                    }
                    if((element3)) {
                            // viewModel.toggleAppSound(element.getElement())
                        viewModel.toggleAppSound(element1);
                    }
                }
                break;
            }
            // Card click: passes the clicked view, the current position (which may be null) and
            // the inner element, with false as the last argument.
            case 1: {
                // viewModel != null
                viewModel2 = (viewModel) != (null);
                // element != null
                element3 = (element) != (null);
                if (viewModel2) {

                    if (element3) {
                        // element.getElement()
                        element1 = element.getElement();
                    }
                    if((element3)) {
                            // viewModel.onElementClicked(callbackArg_0,position,element.getElement(),false)
                        viewModel.onElementClicked(callbackArg_0, position, element1, false);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerMuted
        flag 1 (0x2L): observableUrn
        flag 2 (0x4L): minute1
        flag 3 (0x8L): minute2
        flag 4 (0x10L): minute3
        flag 5 (0x20L): tintColor
        flag 6 (0x40L): textCreator
        flag 7 (0x80L): position
        flag 8 (0x100L): element
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
