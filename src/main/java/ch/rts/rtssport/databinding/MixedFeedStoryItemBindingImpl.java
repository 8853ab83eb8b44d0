/*
 * Binds a story feed item from three inputs. The text creator and element together set the
 * container's content description, and the image URI alone drives the main image. Each setter sets
 * its dirty bit, notifies listeners of the property id and requests a rebind. executeBindings
 * takes and clears the bits under the lock and applies only the updates whose inputs changed.
 * invalidateAll sets a bit that both updates check, so the first pass applies all of them.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.rtssport.R;

public class MixedFeedStoryItemBindingImpl extends MixedFeedStoryItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // picto has an id but no binding expression, so mapBindings finds it by id and puts it in
        // slot 2. For that reason its tag is not cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.picto, 2);
    }

    public MixedFeedStoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the container at 0, the main image at 1 and picto at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MixedFeedStoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.container.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in both masks used in executeBindings (0xd and 0xa), so every update
                // runs on the next pass.
                mDirtyFlags = 0x8L;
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
        // An unknown id returns false, and a value of the wrong type throws on the cast.
        if (60 == variableId) {
            setTextCreator((ch.rts.shared.utils.TextCreator) variable);
        }
        else if (15 == variableId) {
            setEscenicImageUri((ch.rts.shared.images.EscenicImageUri) variable);
        }
        else if (14 == variableId) {
            setElement((ch.rts.shared.model.DisplayableElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextCreator(@Nullable ch.rts.shared.utils.TextCreator TextCreator) {
        this.mTextCreator = TextCreator;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setEscenicImageUri(@Nullable ch.rts.shared.images.EscenicImageUri EscenicImageUri) {
        this.mEscenicImageUri = EscenicImageUri;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setElement(@Nullable ch.rts.shared.model.DisplayableElement Element) {
        this.mElement = Element;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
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
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so the whole pass works from one snapshot of the
        // inputs.
        ch.rts.shared.utils.TextCreator textCreator = mTextCreator;
        ch.rts.shared.images.EscenicImageUri escenicImageUri = mEscenicImageUri;
        ch.rts.shared.model.DisplayableElement element = mElement;

        java.lang.CharSequence elementTextCreatorCreateContentDescriptionForMediaElement = null;

        // 0xd is textCreator (0x1), element (0x4) and the all bit (0x8). For example, after only
        // setEscenicImageUri the flags are 0x2, so 0xd & 0x2 is zero. The description is then
        // neither recomputed nor reset, and only the image update below runs.
        if ((dirtyFlags & 0xdL) != 0) {

                // A null text creator leaves the description null, which clears the container's
                // description. A null element is still handed to the text creator.
                if (textCreator != null) {
                    // read textCreator.createContentDescriptionForMedia(element)
                    elementTextCreatorCreateContentDescriptionForMediaElement = textCreator.createContentDescriptionForMedia(element);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // api target 4
                if (getBuildSdkInt() >= 4) {
                    this.container.setContentDescription(elementTextCreatorCreateContentDescriptionForMediaElement);
                }
        }
        // 0xa is escenicImageUri (0x2) plus the all bit (0x8). Only the URI argument is passed;
        // the URL argument and the other options are null.
        if ((dirtyFlags & 0xaL) != 0) {

            ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.imageView, null, escenicImageUri, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textCreator
        flag 1 (0x2L): escenicImageUri
        flag 2 (0x4L): element
        flag 3 (0x8L): null
    flag mapping end*/
}
