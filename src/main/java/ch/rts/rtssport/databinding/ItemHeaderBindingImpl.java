/*
 * Concrete binding for item_header that shows a NotificationTag's title, description and icon, and
 * passes each value's emptiness to setIsGone for its view. setTag stores the tag, sets bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2 for a full refresh. executeBindings takes and
 * clears the bits under the lock and rewrites all bound views when either bit is set. The spacing
 * view is only resolved, never written.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.push.domain.model.NotificationTag;
import ch.rts.rtssport.R;

public class ItemHeaderBindingImpl extends ItemHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the spacing view is found by id, and it goes into slot 4. Slots 0 to 3 hold the bound
     * root, icon, title and description.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spacing, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Resolves five slots from root before the private constructor casts them.
     */
    public ItemHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must match the layout. For example, slot 3 is passed as the description, so
     * swapping slots 2 and 3 would show the title and description in each other's places.
     */
    private ItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the mapping tags only on views found through tags. The spacing view keeps its
        // tag.
        this.description.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before setTag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, which lies inside mask 0x3, so the next pass
                // rewrites all bound views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, until executeBindings clears them.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 58 is the only variable accepted. Any other id returns false.
        if (58 == variableId) {
            setTag((NotificationTag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the tag, sets bit 0x1 under the lock, notifies property 58 and schedules the rebind.
     */
    @Override
    public void setTag(@Nullable NotificationTag Tag) {
        this.mTag = Tag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so field changes never mark anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a setTag that arrives during the pass
     * triggers a new pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.rts.push.domain.model.NotificationTag tag = mTag;
        java.lang.String tagDescription = null;
        boolean androidTextTextUtilsIsEmptyTagDescription = false;
        java.lang.String tagTitle = null;
        boolean androidTextTextUtilsIsEmptyTagTitle = false;
        boolean androidTextTextUtilsIsEmptyTagIconUrl = false;
        java.lang.String tagIconUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // Without a tag all three strings stay null. TextUtils.isEmpty(null) is true, so all
            // three emptiness flags become true.
            if (tag != null) {
                // read tag.description
                tagDescription = tag.getDescription();
                // read tag.title
                tagTitle = tag.getTitle();
                // read tag.iconUrl
                tagIconUrl = tag.getIconUrl();
            }

            // read android.text.TextUtils.isEmpty(tag.description)
            androidTextTextUtilsIsEmptyTagDescription = android.text.TextUtils.isEmpty(tagDescription);
            // read android.text.TextUtils.isEmpty(tag.title)
            androidTextTextUtilsIsEmptyTagTitle = android.text.TextUtils.isEmpty(tagTitle);
            // read android.text.TextUtils.isEmpty(tag.iconUrl)
            androidTextTextUtilsIsEmptyTagIconUrl = android.text.TextUtils.isEmpty(tagIconUrl);
        }
        // Each view gets its value and the emptiness flag computed from that same value, so text
        // and visibility always come from one tag.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, tagDescription);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.description, androidTextTextUtilsIsEmptyTagDescription, null);
            ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.imageView, tagIconUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.imageView, androidTextTextUtilsIsEmptyTagIconUrl, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, tagTitle);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.text, androidTextTextUtilsIsEmptyTagTitle, null);
            // The content description is written only when getBuildSdkInt() returns at least 4,
            // and it reuses the title text.
            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(tagTitle);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tag
        flag 1 (0x2L): null
    flag mapping end*/
}
