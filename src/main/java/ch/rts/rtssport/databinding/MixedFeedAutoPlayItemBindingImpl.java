/*
 * Binds one auto-play item of a mixed feed. It copies values from a displayable element, a text
 * creator, a tint colour, a muted LiveData and a feed view model into the item's text, image,
 * visibility and icon views. Clicks on the card and on the sound toggle go back to the view model.
 * Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits and refreshes only the views whose inputs changed. The
 * constructor ends with invalidateAll, so the first pass writes every view and attaches both click
 * listeners.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;

/**
 * The click wrappers created in the constructor call back into _internalCallbackOnClick with their
 * own source id, which is why this binding implements their Listener interface.
 */
public class MixedFeedAutoPlayItemBindingImpl extends MixedFeedAutoPlayItemBinding implements ch.rts.rtssport.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have no binding expression are mapped from their ids to slots 9 to 17 of the
        // bindings array so mapBindings can place them; slots 0 to 8 hold the views that carry
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_background, 9);
        sViewsWithIds.put(R.id.letterboxView, 10);
        sViewsWithIds.put(R.id.content_loading_progress, 11);
        sViewsWithIds.put(R.id.playerLoader, 12);
        sViewsWithIds.put(R.id.textViewPadding, 13);
        sViewsWithIds.put(R.id.element_scorebord, 14);
        sViewsWithIds.put(R.id.color_separator, 15);
        sViewsWithIds.put(R.id.textViewDirect, 16);
        sViewsWithIds.put(R.id.textViewDirectUnderline, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView8;
    @NonNull
    private final android.view.View.OnClickListener mCallback20;
    @NonNull
    private final android.view.View.OnClickListener mCallback19;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MixedFeedAutoPlayItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root into an array of 18 views, one slot for each index the
        // private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MixedFeedAutoPlayItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: index 0 is the muted LiveData and index
        // 1 the URN field, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (ch.rts.rtssport.views.score.Scoreboard) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (ch.rts.shared.ui.views.CustomLetterboxView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags that mapBindings matched on leaves these views' tags free once they
        // are bound.
        this.bait.setTag(null);
        this.duration.setTag(null);
        this.imageView.setTag(null);
        this.lead.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.Group) bindings[8];
        this.mboundView8.setTag(null);
        this.newsFeedNewsItem.setTag(null);
        this.picto.setTag(null);
        this.soundToggle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 2);
        mCallback19 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 means rebind everything, and every input mask in executeBindings (0x84,
                // 0x81, 0xe8, 0xa0, 0xa8, 0xe0, 0x80) includes it. Assigning instead of OR-ing
                // drops single-input bits, which this one bit covers anyway.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set, including the all-ones starting value, means a binding pass is still
        // owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the numeric variable id to the typed setter. An unknown id changes nothing and
     * returns false, so the caller learns this layout has no such variable. A value of the wrong
     * type fails at the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    public void setTintColor(@Nullable java.lang.Integer tintColor) {
        // Bit 0x4 makes the next pass recompute the bait text colour.
        this.mTintColor = tintColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    public void setPlayerMuted(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> playerMuted) {
        // Registering as local field 0 replaces any earlier registration, so later value changes
        // arrive through onFieldChange case 0 and set bit 0x1 again.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<java.lang.Boolean>) playerMuted);
        this.mPlayerMuted = playerMuted;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setObservableUrn(@Nullable androidx.databinding.ObservableField<java.lang.String> observableUrn) {
        this.mObservableUrn = observableUrn;
    }
    public void setTextCreator(@Nullable ch.rts.shared.utils.TextCreator textCreator) {
        this.mTextCreator = textCreator;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer position) {
        // Bit 0x10 is tested by no block in executeBindings; the position is read only when the
        // card is clicked.
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setElement(@Nullable ch.rts.shared.model.DisplayableElement element) {
        // Bit 0x20 drives most of the text, visibility, image and pictogram work, since most masks
        // include it.
        this.mElement = element;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ch.rts.rtssport.fragments.feed.FeedViewModel viewModel) {
        // Bit 0x40 feeds only the pictogram block (mask 0xe0) and the outer 0xe8 check; click
        // handling reads mViewModel directly.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given at registration: 0 for the muted LiveData, 1 for the URN
        // field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePlayerMuted((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeObservableUrn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerMuted(androidx.lifecycle.LiveData<java.lang.Boolean> PlayerMuted, int fieldId) {
        // Only field id 0, a change of the whole value, counts; marking 0x1 and returning true
        // tells the base binding that the mute icon needs a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeObservableUrn(androidx.databinding.ObservableField<java.lang.String> ObservableUrn, int fieldId) {
        // Field id 0 means the whole ObservableField value was replaced, which is recorded as bit
        // 0x2.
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
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local so every check in this pass sees the same value,
        // even if a setter swaps it mid-pass.
        java.lang.Integer tintColor = mTintColor;
        androidx.lifecycle.LiveData<java.lang.Boolean> playerMuted = mPlayerMuted;
        boolean playerMutedGetValue = false;
        java.lang.String elementGetImageAlt = null;
        java.lang.String elementGetImageUrl = null;
        boolean elementIsTitleVisible = false;
        boolean elementIsDeclaredLive = false;
        ch.rts.shared.utils.TextCreator textCreator = mTextCreator;
        java.lang.Integer position = mPosition;
        boolean elementIsLeadVisible = false;
        ch.rts.domain.model.Element elementElement = null;
        java.lang.String elementBait = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxTintColor = false;
        ch.rts.shared.model.DisplayableElement element = mElement;
        boolean elementIsDurationVisible = false;
        ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;
        boolean elementNotDeclaredLive = false;
        boolean leadGone = false;
        java.lang.String elementTitle = null;
        java.lang.String elementGetLead = null;
        boolean elementIsBaitVisible = false;
        boolean textUtilsIsEmptyElementGetImageUrl = false;
        java.lang.CharSequence textCreatorCreateContentDescriptionForMediaElement = null;
        java.lang.Long elementGetMediaDuration = null;
        java.lang.CharSequence textCreatorDurationElementGetMediaDuration = null;
        int viewModelPictoMediaForElementElement = 0;
        int tintColorOrColorAccent = 0;

        // safeUnbox turns a null tintColor into 0, so null and 0 both mean no tint. For example,
        // null gives false and the bait falls back to the accent colour, while any non-zero colour
        // gives true and is used as is.
        if ((dirtyFlags & 0x84L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(tintColor) != 0
                androidxDatabindingViewDataBindingSafeUnboxTintColor = ViewDataBinding.safeUnbox(tintColor) != 0;
                if(androidxDatabindingViewDataBindingSafeUnboxTintColor) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
        }

        if ((dirtyFlags & 0x81L) != 0) {
                // read playerMuted.getValue()
                playerMutedGetValue = ViewDataBinding.safeUnbox(playerMuted != null ? playerMuted.getValue() : null);
        }

        // The outer mask covers text creator, element, view model and full rebind. A change to the
        // view model alone enters it but neither inner block, because their masks leave out 0x40.
        if ((dirtyFlags & 0xe8L) != 0) {

                if ((dirtyFlags & 0xa0L) != 0) {
                    // With a null element every flag stays false and every string null before the
                    // negations below.
                    if (element != null) {
                        // read element.isTitleVisible()
                        elementIsTitleVisible = element.isTitleVisible();
                        // read element.getImageAlt()
                        elementGetImageAlt = element.getImageAlt();
                        // read element.isBaitVisible()
                        elementIsBaitVisible = element.isBaitVisible();
                        // read element.getLead()
                        elementGetLead = element.getLead();
                        // read element.getBait()
                        elementBait = element.getBait();
                        // read element.isDeclaredLive()
                        elementIsDeclaredLive = element.isDeclaredLive();
                        // read element.getTitle()
                        elementTitle = element.getTitle();
                        // read element.isDurationVisible()
                        elementIsDurationVisible = element.isDurationVisible();
                        // read element.getImageUrl()
                        elementGetImageUrl = element.getImageUrl();
                        // read element.isLeadVisible()
                        elementIsLeadVisible = element.isLeadVisible();
                    }


                    // read !element.isDeclaredLive()
                    elementIsDeclaredLive = !elementIsDeclaredLive;
                    // read TextUtils.isEmpty(element.getImageUrl())
                    textUtilsIsEmptyElementGetImageUrl = android.text.TextUtils.isEmpty(elementGetImageUrl);
                    // read !element.isLeadVisible()
                    elementIsLeadVisible = !elementIsLeadVisible;
                    // After the negations both booleans hold the opposite of their names:
                    // elementIsDeclaredLive is true for an element that is not declared live, and
                    // elementIsLeadVisible is true for a hidden lead. Bit 0x200 marks a hidden
                    // lead and 0x100 a visible one. Only 0x100 triggers the declared-live check
                    // below; for example, a null element leads to 0x200 and so leadGone is true.
                    if(elementIsLeadVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // The content description and duration text depend on both the text creator and
                // the element, hence mask 0xa8. A null text creator leaves both results null, and
                // a null element or inner element passes a null duration to textCreator.duration.
                if ((dirtyFlags & 0xa8L) != 0) {
                    if (textCreator != null) {
                        // read textCreator.createContentDescriptionForMedia(element)
                        textCreatorCreateContentDescriptionForMediaElement = textCreator.createContentDescriptionForMedia(element);
                    }

                    if (element != null) {
                        // read element.getElement()
                        elementElement = element.getElement();
                    }

                    if (elementElement != null) {
                        // read element.getElement().getMediaDuration()
                        elementGetMediaDuration = elementElement.getMediaDuration();
                    }

                    if (textCreator != null) {
                        // read textCreator.duration(element.getElement().getMediaDuration())
                        textCreatorDurationElementGetMediaDuration = textCreator.duration(elementGetMediaDuration);
                    }
                }
        }

        if ((dirtyFlags & 0xe0L) != 0) {
                // Without a view model the pictogram resource stays 0.
                if (viewModel != null) {
                    // read viewModel.pictoMediaForElement(element)
                    viewModelPictoMediaForElementElement = viewModel.pictoMediaForElement(element);
                }
        }

        // tintColor.intValue() runs only when the unboxed value is non-zero, so tintColor cannot
        // be null there; otherwise the accent colour comes from the bait view's resources.
        if ((dirtyFlags & 0x84L) != 0) {
                // read safeUnbox(tintColor) != 0 ? tintColor : bait.getResources().getColor(R.color.colorAccent)
                tintColorOrColorAccent = ((androidxDatabindingViewDataBindingSafeUnboxTintColor) ? (tintColor.intValue()) : (getColorFromResource(this.bait, R.color.colorAccent)));
        }

        // Reached only for a visible lead (bit 0x100). It reads isDeclaredLive from the element
        // again rather than the negated local.
        if ((dirtyFlags & 0x100L) != 0) {
                // read !(element != null ? element.isDeclaredLive() : false)
                elementNotDeclaredLive = !((element != null) ? (element.isDeclaredLive()) : (false));
        }

        if ((dirtyFlags & 0xa0L) != 0) {
                // the lead is gone unless it is visible and the element is declared live
                leadGone = ((elementIsLeadVisible) ? (true) : (elementNotDeclaredLive));
        }

        if ((dirtyFlags & 0xa0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bait, elementBait);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsVisible(this.bait, elementIsBaitVisible, null);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsVisible(this.duration, elementIsDurationVisible, null);
            // The image is gone when its URL is null or empty, as TextUtils.isEmpty judges it.
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.imageView, textUtilsIsEmptyElementGetImageUrl, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lead, elementGetLead);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.lead, leadGone, null);
            // The Group at slot 8 is gone exactly when the element is not declared live, using the
            // negated local.
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.mboundView8, elementIsDeclaredLive, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, elementTitle);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsVisible(this.title, elementIsTitleVisible, null);
            // setContentDescription exists from API level 4 onward, hence the build check.
            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(elementGetImageAlt);
            }
        }
        // The colour worked out above is written only when the tint changed or a full rebind is
        // pending.
        if ((dirtyFlags & 0x84L) != 0) {
            this.bait.setTextColor(tintColorOrColorAccent);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, textCreatorDurationElementGetMediaDuration);
            if (getBuildSdkInt() >= 4) {
                this.newsFeedNewsItem.setContentDescription(textCreatorCreateContentDescriptionForMediaElement);
            }
        }
        // Listeners are attached only on a full rebind; they read the current fields at click
        // time, so later setter calls need no reattachment.
        if ((dirtyFlags & 0x80L) != 0) {
            this.newsFeedNewsItem.setOnClickListener(mCallback19);
            this.soundToggle.setOnClickListener(mCallback20);
        }
        // The pictogram refreshes when either the element or the view model changes.
        if ((dirtyFlags & 0xe0L) != 0) {
            ch.rts.shared.utils.CustomBindingAdapterKt.setImageResource(this.picto, viewModelPictoMediaForElementElement);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // The icon reflects the unboxed muted value computed under mask 0x81.
            ch.rts.shared.utils.CustomBindingAdapterKt.setMutedIcon(this.soundToggle, playerMutedGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // position
        java.lang.Integer position = mPosition;
        // element != null
        boolean elementJavaLangObjectNull = false;
        // element
        ch.rts.shared.model.DisplayableElement element = mElement;
        // viewModel
        ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;



        // The fields were copied into locals above, so the null checks and calls below use the
        // same references. Source 2 is the sound toggle and 1 the card; with a null view model or
        // element a click does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // element != null
                elementJavaLangObjectNull = (element) != (null);
                if (viewModelJavaLangObjectNull && elementJavaLangObjectNull) {
                    viewModel.toggleAppSound(element.getElement());
                }

                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // element != null
                elementJavaLangObjectNull = (element) != (null);
                if (viewModelJavaLangObjectNull && elementJavaLangObjectNull) {
                    // Passes the clicked view, the stored position (which may be null) and the
                    // element's inner model.
                    viewModel.onElementClicked(callbackArg_0, position, element.getElement(), false);
                }

                break;
            }
        }
    }
}
