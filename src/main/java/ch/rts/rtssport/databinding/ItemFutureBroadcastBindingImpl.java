/*
 * Concrete binding for item_future_broadcast that copies an Element, a TextCreator and a
 * notification flag onto the row's views. Each setter stores its input, sets one bit in
 * mDirtyFlags and requests a rebind. Later, executeBindings takes and clears those bits under the
 * object lock and updates only the views whose inputs changed. Bit 0x1 is the TextCreator, 0x2 the
 * notification flag, 0x4 the Element, and 0x8 a full refresh set by invalidateAll, so every view
 * mask includes 0x8. The section text, chronometer, start date and both channel images are only
 * resolved, never written.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.Element;
import ch.rts.rtssport.R;
import ch.rts.shared.utils.TextCreator;

public class ItemFutureBroadcastBindingImpl extends ItemFutureBroadcastBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views without binding expressions to slots 8 to 12 of the array that
     * mapBindings fills. The bound views take slots 0 to 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.section_txt, 8);
        sViewsWithIds.put(R.id.live_text, 9);
        sViewsWithIds.put(R.id.start_date, 10);
        sViewsWithIds.put(R.id.channel_rtssport, 11);
        sViewsWithIds.put(R.id.channel_tv, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Resolves 13 view slots from root and hands the array to the private constructor.
     */
    public ItemFutureBroadcastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Each array index must match sViewsWithIds and the layout. For example, slot 9 is cast to
     * Chronometer, so a different view type at that slot fails here with a ClassCastException.
     */
    private ItemFutureBroadcastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.Chronometer) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag on each view that mapBindings found through tags. The views in slots 8 to
        // 12 were found by id and are left as they are.
        this.liveBait.setTag(null);
        this.liveImage.setTag(null);
        this.liveNotif.setTag(null);
        this.liveTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notifContainer.setTag(null);
        this.notifLabel.setTag(null);
        this.teaserLead.setTag(null);
        // Registers this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass writes every bound view even if no setter
        // has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8 alone. Every mask in executeBindings contains
                // 0x8, so the next pass rewrites all bound views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set, that is, between a setter or invalidateAll
     * and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to the typed setter. An unknown id returns false and changes
     * nothing, and a value of the wrong type for a known id fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (60 == variableId) {
            setTextCreator((TextCreator) variable);
        }
        else if (32 == variableId) {
            setIsNotificationActive((Boolean) variable);
        }
        else if (14 == variableId) {
            setElement((Element) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value first, then sets bit 0x1 under the lock, notifies observers of property 60
     * and schedules a rebind. The views change only in executeBindings.
     */
    @Override
    public void setTextCreator(@Nullable TextCreator TextCreator) {
        this.mTextCreator = TextCreator;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setIsNotificationActive(@Nullable Boolean IsNotificationActive) {
        this.mIsNotificationActive = IsNotificationActive;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setElement(@Nullable Element Element) {
        this.mElement = Element;
        synchronized(this) {
            // Bit 0x4 also triggers a rebuild of the root content description, because that text
            // is built from both the TextCreator and the Element.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * With a local field count of 0 no observable fields are registered, so a field change never
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags inside the lock. A setter that runs during this pass then sets
     * fresh bits and causes another pass, instead of its change being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence textCreatorCreateContentDescriptionForMediaLiveElement = null;
        java.lang.String elementImageAlt = null;
        java.lang.String elementTitle = null;
        boolean elementHasNotificationId = false;
        java.lang.String elementLead = null;
        boolean androidTextTextUtilsIsEmptyElementTitle = false;
        boolean notElementHasNotificationId = false;
        boolean androidTextTextUtilsIsEmptyElementBait = false;
        ch.rts.shared.utils.TextCreator textCreatorObj = mTextCreator;
        boolean androidXDatabindingViewDataBindingSafeUnboxIsNotificationActive = false;
        ch.rts.domain.model.Element elementObj = mElement;
        java.lang.String elementBait = null;
        boolean androidTextTextUtilsIsEmptyElementLead = false;
        java.lang.String elementImageUrl = null;
        java.lang.Boolean isNotificationActive = mIsNotificationActive;

        // Mask 0xd covers the TextCreator, the Element and a full refresh. Example: after only
        // setIsNotificationActive the flags are 0x2, and 0x2 & 0xd is 0, so the description is not
        // rebuilt.
        if ((dirtyFlags & 0xdL) != 0) {



                // Without a TextCreator the description stays null. A null Element is still passed
                // to createContentDescriptionForMediaLive.
                if (textCreatorObj != null) {
                    // read textCreator.createContentDescriptionForMediaLive(element)
                    textCreatorCreateContentDescriptionForMediaLiveElement = textCreatorObj.createContentDescriptionForMediaLive(elementObj);
                }
        }
        // Mask 0xa covers the flag and a full refresh. safeUnbox turns a null flag into false, so
        // the checkbox stays unchecked until a value is set.
        if ((dirtyFlags & 0xaL) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isNotificationActive)
                androidXDatabindingViewDataBindingSafeUnboxIsNotificationActive = androidx.databinding.ViewDataBinding.safeUnbox(isNotificationActive);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // For a null Element every string stays null and hasNotificationId stays false.
                // TextUtils.isEmpty(null) is true, so every emptiness flag and the negated
                // notification flag come out true.
                if (elementObj != null) {
                    // read element.imageAlt
                    elementImageAlt = elementObj.getImageAlt();
                    // read element.title
                    elementTitle = elementObj.getTitle();
                    // read element.hasNotificationId
                    elementHasNotificationId = elementObj.hasNotificationId();
                    // read element.lead
                    elementLead = elementObj.getLead();
                    // read element.bait
                    elementBait = elementObj.getBait();
                    // read element.imageUrl
                    elementImageUrl = elementObj.getImageUrl();
                }


                // read android.text.TextUtils.isEmpty(element.title)
                androidTextTextUtilsIsEmptyElementTitle = android.text.TextUtils.isEmpty(elementTitle);
                // read !element.hasNotificationId
                notElementHasNotificationId = !elementHasNotificationId;
                // read android.text.TextUtils.isEmpty(element.lead)
                androidTextTextUtilsIsEmptyElementLead = android.text.TextUtils.isEmpty(elementLead);
                // read android.text.TextUtils.isEmpty(element.bait)
                androidTextTextUtilsIsEmptyElementBait = android.text.TextUtils.isEmpty(elementBait);
        }
        // Each text view gets its string and its own emptiness flag, both taken from the same
        // Element read.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveBait, elementBait);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.liveBait, androidTextTextUtilsIsEmptyElementBait, null);
            ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.liveImage, elementImageUrl, null, null, null, true, null, null, null, null, null, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveTitle, elementTitle);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.liveTitle, androidTextTextUtilsIsEmptyElementTitle, null);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.notifContainer, notElementHasNotificationId, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teaserLead, elementLead);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.teaserLead, androidTextTextUtilsIsEmptyElementLead, null);
            // The image content description is set only when getBuildSdkInt() returns at least 4.
            if (getBuildSdkInt() >= 4) {
                this.liveImage.setContentDescription(elementImageAlt);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The checkbox uses the unboxed value. notifLabel receives the raw Boolean, which may
            // be null, with true as the last argument.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.liveNotif, androidXDatabindingViewDataBindingSafeUnboxIsNotificationActive);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.notifLabel, (java.lang.Boolean) isNotificationActive, true);
        }
        // Uses the same 0xd mask as the computation above, so the root description is written
        // exactly when it was recomputed.
        if ((dirtyFlags & 0xdL) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(textCreatorCreateContentDescriptionForMediaLiveElement);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textCreator
        flag 1 (0x2L): isNotificationActive
        flag 2 (0x4L): element
        flag 3 (0x8L): null
    flag mapping end*/
}
