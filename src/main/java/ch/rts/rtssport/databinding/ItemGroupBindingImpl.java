/*
 * Concrete binding for item_group that shows a NotificationTag's title in a text view and its icon
 * URL in an image view. setTag stores the tag, sets bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2 for a full refresh. executeBindings takes and clears the bits under
 * the lock. When either bit is set, it writes the title, icon, icon visibility and content
 * description together. imageViewNavOpen is only resolved, never written.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.push.domain.model.NotificationTag;
import ch.rts.rtssport.R;

public class ItemGroupBindingImpl extends ItemGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only imageViewNavOpen is found by id, and it goes into slot 3. Slots 0 to 2 hold the bound
     * root, icon and title.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewNavOpen, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Clears the mapping tags on the bound views, registers the binding on root and marks
     * everything dirty for the first pass.
     */
    private ItemGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2. Both bits fall inside mask 0x3, so the next
                // pass rewrites every bound view.
                mDirtyFlags = 0x2L;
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

    /**
     * Only id 58 maps to setTag. Any other id returns false without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Flags are copied and zeroed under the lock, so a setTag during the pass schedules another
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.rts.push.domain.model.NotificationTag tag = mTag;
        java.lang.String tagTitle = null;
        boolean androidTextTextUtilsIsEmptyTagIconUrl = false;
        java.lang.String tagIconUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null tag leaves the title and icon URL null, and TextUtils.isEmpty(null) then
            // makes the icon emptiness flag true.
            if (tag != null) {
                // read tag.title
                tagTitle = tag.getTitle();
                // read tag.iconUrl
                tagIconUrl = tag.getIconUrl();
            }

            // read android.text.TextUtils.isEmpty(tag.iconUrl)
            androidTextTextUtilsIsEmptyTagIconUrl = android.text.TextUtils.isEmpty(tagIconUrl);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The content description is set only when getBuildSdkInt() returns at least 4.
            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(tagTitle);
            }
            // The image load and the emptiness flag that follows both use the same URL read above.
            ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.imageView, tagIconUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.imageView, androidTextTextUtilsIsEmptyTagIconUrl, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, tagTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tag
        flag 1 (0x2L): null
    flag mapping end*/
}
