/*
 * Concrete binding for the story video item, whose layout yields several root views rather than
 * one. Setting the image URI sets bit 0x1 and requests a rebind. executeBindings then passes the
 * URI to CustomBindingAdapterKt.bindImage for the image view. The player and the progress bar are
 * located but never updated here.
 */
package ch.rts.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.BR;

public class StoryItemVideoViewBindingImpl extends StoryItemVideoViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public StoryItemVideoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks every root and fills three slots: 0 is the ImageView, 1 the player and
        // 2 the progress bar. Nothing is found through ids.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private StoryItemVideoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root is handed to the superclass as the binding's root.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[0]
            , (ch.srg.srgmediaplayer.fragment.SRGLetterboxView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.imageView.setTag(null);
        this.playerView.setTag(null);
        this.storyProgress.setTag(null);
        // Tags every root, so a later lookup from any of them returns this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full pass; it and the URI bit both fall inside the 0x3 mask
                // tested below.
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
        if (BR.escenicImageUri == variableId) {
            setEscenicImageUri((ch.rts.shared.images.EscenicImageUri) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEscenicImageUri(@Nullable ch.rts.shared.images.EscenicImageUri EscenicImageUri) {
        this.mEscenicImageUri = EscenicImageUri;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.escenicImageUri);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask under the lock lets a setter that runs during this pass request
            // another one.
            mDirtyFlags = 0;
        }
        ch.rts.shared.images.EscenicImageUri escenicImageUri = mEscenicImageUri;
        // Either a new URI or a full pass rebinds the image. A null URI is passed to bindImage
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.imageView, null, escenicImageUri, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): escenicImageUri
        flag 1 (0x2L): null
    flag mapping end*/
}
