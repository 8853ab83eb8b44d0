/*
 * Binds empty feed metadata to its layout. Only the icon is driven by data, loaded from the
 * metadata's icon URL; the title view is mapped by id and never written. setMetaData sets bit 0x1
 * and invalidateAll sets bit 0x2. executeBindings takes and clears both bits and reloads the icon
 * when either one is set.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;

public class EmptyFeedLayoutBindingImpl extends EmptyFeedLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title carries an id but no bound expression, so it is mapped here to slot 2. Slot 0
        // is the root container and slot 1 the icon.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_feed_title, 2);
    }

    public EmptyFeedLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EmptyFeedLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.customFeedIcon.setTag(null);
        this.emptyFeedView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in mask 0x3, so the first pass calls bindImage even before any metadata
                // is set, passing a null URL.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 38 is accepted, and it goes to setMetaData. Every other id returns false.
        if (38 == variableId) {
            setMetaData((ch.rts.domain.model.config.AppNavItemMetaData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMetaData(@Nullable ch.rts.domain.model.config.AppNavItemMetaData MetaData) {
        this.mMetaData = MetaData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ch.rts.domain.model.config.AppNavItemMetaData metaData = mMetaData;
        java.lang.String metaDataIconImgUrl = null;

        // Snapshots and clears the bits under the lock, so a setMetaData that arrives during the
        // update schedules a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {



                // With null metadata the URL stays null, and bindImage is still called with it.
                if (metaData != null) {
                    // read metaData.iconImgUrl
                    metaDataIconImgUrl = metaData.getIconImgUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the image view and the URL are supplied; every other bindImage argument is
            // null.
            ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.customFeedIcon, metaDataIconImgUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): metaData
        flag 1 (0x2L): null
    flag mapping end*/
}
