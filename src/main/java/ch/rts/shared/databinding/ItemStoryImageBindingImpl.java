/*
 * Connects the image story page's escenicImageUri variable to storyImageBg. The id map places
 * storyImage and progress in slots 2 and 3, while storyImageBg in slot 1 and the root in slot 0
 * are found by their binding tags. The setter marks bit 0x1 and requests a rebind; executeBindings
 * then calls bindImage with the uri and a true flag, passing null in every other position.
 */
package ch.rts.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.BR;
import ch.rts.shared.R;

/**
 * Binds escenicImageUri to the blurred background of an image story page. The sharp image and the
 * progress are loaded by the adapter.
 */
public class ItemStoryImageBindingImpl extends ItemStoryImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views carry ids but no expressions; their slot numbers must match the indexes
        // read by the constructor.
        sViewsWithIds.put(R.id.storyImage, 2);
        sViewsWithIds.put(R.id.progress, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemStoryImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the background image, the sharp image and the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemStoryImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor: progress from slot 3, storyImage from
        // 2, storyImageBg from 1.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared on the root and the background, the two views located by tag.
        this.storyImageBg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces pending bits with 0x2, which the 0x3 mask in
                // executeBindings still matches.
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.escenicImageUri == variableId) {
            setEscenicImageUri((ch.rts.shared.images.EscenicImageUri) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEscenicImageUri(@Nullable ch.rts.shared.images.EscenicImageUri EscenicImageUri) {
        this.mEscenicImageUri = EscenicImageUri;
        synchronized(this) {
            // Bit 0x1 is the uri's own bit; setting it to null still marks it and triggers a
            // bindImage call with null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.escenicImageUri);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and zero under the lock so a setter running during this pass marks the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The uri is read after the flags are taken; for example, after construction the flags are
        // 0x2 and 0x2 & 0x3 is nonzero, so bindImage runs once even if no uri was ever set.
        ch.rts.shared.images.EscenicImageUri escenicImageUri = mEscenicImageUri;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The background is the same image, blurred.
            ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.storyImageBg, null, escenicImageUri, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): escenicImageUri
        flag 1 (0x2L): null
    flag mapping end*/
}
