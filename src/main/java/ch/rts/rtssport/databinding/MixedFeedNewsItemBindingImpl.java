/*
 * Binds one news card of the mixed feed. It fills title, lead, bait, duration, picto and content
 * descriptions from a DisplayableElement, colors the bait, shows the mute state on the sound
 * button and routes two clicks to the FeedViewModel. Setters OR their bit into mDirtyFlags and
 * request a rebind; executeBindings reads and clears the bits and recomputes only the values whose
 * mask matches, with 0x80 matching every mask. The muted LiveData is observed in local field slot
 * 0, so its changes arrive through onFieldChange without a setter call.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;

/**
 * Acting as the callback listener lets both click listeners share one dispatcher that reads the
 * current fields at click time.
 */
public class MixedFeedNewsItemBindingImpl extends MixedFeedNewsItemBinding implements ch.rts.rtssport.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps id-only views to their slots in the bindings array; slots 0 to 7 hold the views
        // found through layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_background, 8);
        sViewsWithIds.put(R.id.letterboxView, 9);
        sViewsWithIds.put(R.id.content_loading_progress, 10);
        sViewsWithIds.put(R.id.playerLoader, 11);
        sViewsWithIds.put(R.id.textViewPadding, 12);
        sViewsWithIds.put(R.id.element_scorebord, 13);
    }
    /**
     * Created once and attached only on a full rebind, since they read mElement, mPosition and
     * mViewModel when clicked rather than when bound.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public MixedFeedNewsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MixedFeedNewsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 is the muted LiveData and slot 1 the ObservableUrn, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (ch.rts.rtssport.views.score.Scoreboard) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (ch.rts.shared.ui.views.CustomLetterboxView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[12]
            );
        this.bait.setTag(null);
        this.duration.setTag(null);
        this.imageView.setTag(null);
        this.newsFeedNewsItem.setTag(null);
        this.picto.setTag(null);
        this.soundToggle.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on, 1 for the
        // whole item and 2 for the sound toggle; both are assigned before invalidateAll so the
        // first pass has listeners to attach.
        mCallback2 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 2);
        mCallback1 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so this refreshes all views and
                // also attaches the click listeners, which no other bit does.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id dispatches to its setter; any other id returns false, so the caller knows
        // this layout lacks the variable.
        if (61 == variableId) {
            setTintColor((java.lang.Integer) variable);
        }
        else if (45 == variableId) {
            setPlayerMuted((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (44 == variableId) {
            setObservableUrn((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (60 == variableId) {
            setTextCreator((ch.rts.shared.utils.TextCreator) variable);
        }
        else if (46 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (14 == variableId) {
            setElement((ch.rts.shared.model.DisplayableElement) variable);
        }
        else if (65 == variableId) {
            setViewModel((ch.rts.rtssport.fragments.feed.FeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTintColor(@Nullable java.lang.Integer TintColor) {
        this.mTintColor = TintColor;
        synchronized(this) {
            // Bit 0x4 selects the bait color step (mask 0x84).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    public void setPlayerMuted(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> PlayerMuted) {
        // Moves observation from any previous LiveData to the new one in slot 0; LiveData values
        // are only observed while a lifecycle owner is set on this binding.
        updateLiveDataRegistration(0, PlayerMuted);

        this.mPlayerMuted = PlayerMuted;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setObservableUrn(@Nullable androidx.databinding.ObservableField<java.lang.String> ObservableUrn) {
        this.mObservableUrn = ObservableUrn;
    }
    public void setTextCreator(@Nullable ch.rts.shared.utils.TextCreator TextCreator) {
        this.mTextCreator = TextCreator;
        synchronized(this) {
            // Bit 0x8 re-runs the content description and duration text (mask 0xa8).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x10 falls in no binding mask, because the position is only read when the item
            // is clicked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setElement(@Nullable ch.rts.shared.model.DisplayableElement Element) {
        this.mElement = Element;
        synchronized(this) {
            // Bit 0x20 drives texts, visibility, descriptions, duration and picto (masks 0xa0,
            // 0xa8 and 0xe0).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ch.rts.rtssport.fragments.feed.FeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 only recomputes the picto resource (mask 0xe0).
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed input in a local field slot changes; returning true makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePlayerMuted((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeObservableUrn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerMuted(androidx.lifecycle.LiveData<java.lang.Boolean> PlayerMuted, int fieldId) {
        // fieldId 0 means the whole value changed; any other id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableUrn(androidx.databinding.ObservableField<java.lang.String> ObservableUrn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a change arriving during this pass sets fresh bits
        // and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int pictoImageResource = 0;
        java.lang.Integer tintColor = mTintColor;
        boolean isDurationVisible = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> playerMuted = mPlayerMuted;
        ch.rts.shared.utils.TextCreator textCreator = mTextCreator;
        ch.rts.shared.model.DisplayableElement element = mElement;
        ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;
        java.lang.CharSequence contentDescription = null;
        boolean leadEmpty = false;
        boolean tintColorSet = false;
        int baitColor = 0;
        java.lang.CharSequence durationText = null;
        ch.rts.domain.model.Element domainElement = null;
        java.lang.Long mediaDuration = null;
        java.lang.String elementImageAltString = null;
        java.lang.String elementBaitString = null;
        boolean isPlayerMuted = false;
        boolean isBaitVisible = false;
        java.lang.String lead1 = null;
        boolean media = false;
        java.lang.String string = null;

        if ((dirtyFlags & 0x84L) != 0) {
                // a tint color of 0 falls back to the accent color
                tintColorSet = androidx.databinding.ViewDataBinding.safeUnbox(tintColor) != 0;
            if((dirtyFlags & 0x84L) != 0) {
                // 0x200 or 0x100 records whether the custom tint or the accent color applies.
                // Example: a null tintColor unboxes to 0, so 0x100 is set and the bait gets
                // colorAccent; a non-zero color int sets 0x200 and is used directly.
                if(tintColorSet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x81L) != 0) {
                // A null LiveData or a null current value both unbox to false, so setMutedIcon
                // receives false.
                isPlayerMuted = androidx.databinding.ViewDataBinding.safeUnbox(playerMuted != null ? playerMuted.getValue() : null);
        }
        // The outer mask 0xe8 groups the element and text creator work; each inner mask narrows it
        // to the inputs that changed.
        if ((dirtyFlags & 0xe8L) != 0) {


            if ((dirtyFlags & 0xa0L) != 0) {

                    // With a null element every string stays null and every flag false, so the
                    // texts are set to null and bait, duration and picto receive false visibility.
                    if (element != null) {
                        elementImageAltString = element.getImageAlt();
                        isBaitVisible = element.isBaitVisible();
                        lead1 = element.getLead();
                        elementBaitString = element.getBait();
                        media = element.isMedia();
                        string = element.getTitle();
                        isDurationVisible = element.isDurationVisible();
                    }


                    // isEmpty treats null as empty, so a missing lead sets textView2 gone.
                    leadEmpty = android.text.TextUtils.isEmpty(lead1);
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    // Both the description and the duration need the text creator. A null element
                    // or domain element is passed on as is; for example, a null domain element
                    // yields duration(null).
                    if (textCreator != null) {
                        contentDescription = textCreator.createContentDescription(element);
                    }
                    if (element != null) {
                        domainElement = element.getElement();
                    }
                    if (domainElement != null) {
                        mediaDuration = domainElement.getMediaDuration();
                    }

                    if (textCreator != null) {
                        durationText = textCreator.duration(mediaDuration);
                    }
            }
        }
        // Stays 0 when viewModel is null, and that 0 is then passed to setImageResource.
        if ((dirtyFlags & 0xe0L) != 0 && viewModel != null) {
                pictoImageResource = viewModel.pictoMediaForElement(element);
        }
        if ((dirtyFlags & 0x84L) != 0) {
                baitColor = tintColorSet ? tintColor.intValue() : getColorFromResource(this.bait, R.color.colorAccent);
        }

        if ((dirtyFlags & 0xa0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bait, elementBaitString);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsVisible(this.bait, isBaitVisible, (java.lang.Boolean) null);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsVisible(this.duration, isDurationVisible, (java.lang.Boolean) null);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsVisible(this.picto, media, (java.lang.Boolean) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, string);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, lead1);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.textView2, leadEmpty, (java.lang.Boolean) null);
                // Content descriptions are set only when the build SDK level is 4 or higher.
                if (getBuildSdkInt() >= 4) {

                    this.imageView.setContentDescription(elementImageAltString);
                }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.bait.setTextColor(baitColor);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, durationText);
                if (getBuildSdkInt() >= 4) {

                    this.newsFeedNewsItem.setContentDescription(contentDescription);
                }
        }
        // Runs only on a full rebind, since the same two listener objects serve whatever element
        // is bound.
        if ((dirtyFlags & 0x80L) != 0) {
            this.newsFeedNewsItem.setOnClickListener(mCallback1);
            this.soundToggle.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ch.rts.shared.utils.CustomBindingAdapterKt.setImageResource(this.picto, pictoImageResource);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            ch.rts.shared.utils.CustomBindingAdapterKt.setMutedIcon(this.soundToggle, isPlayerMuted);
        }
    }
    /**
     * Both listeners call this with their source id and the clicked view; it rereads the fields,
     * so the latest element, position and view model are used.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                ch.rts.shared.model.DisplayableElement element = mElement;
                ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;
                // Sound toggle click: passes the wrapped domain element to toggleAppSound, and
                // does nothing if the view model or element is null.
                if (viewModel != null && element != null) {
                    viewModel.toggleAppSound(element.getElement());
                }
                break;
            }
            case 1: {
                java.lang.Integer position = mPosition;
                ch.rts.shared.model.DisplayableElement element = mElement;
                ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;
                if (viewModel != null && element != null) {
                    // Item click: forwards the clicked view, the position (which may be null) and
                    // the domain element, with false as the last argument.
                    viewModel.onElementClicked(callbackArg_0, position, element.getElement(), false);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
