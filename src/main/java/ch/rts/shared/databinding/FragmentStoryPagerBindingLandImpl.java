/*
 * Second implementation of the story pager binding, with the same slot map, constructor wiring,
 * dirty bits and image binding as FragmentStoryPagerBindingImpl. mapBindings fills 11 slots, the
 * constructor reorders them into the superclass fields, and the URI setter marks bit 0x1 and
 * requests a rebind. executeBindings snapshots and clears the flags under the lock and then passes
 * the URI to the image adapter if any bit was set.
 */
package ch.rts.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.BR;
import ch.rts.shared.images.EscenicImageUri;
import ch.rts.shared.utils.CustomBindingAdapterKt;

public class FragmentStoryPagerBindingLandImpl extends FragmentStoryPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root at slot 0 and the image view at slot 1 are found by tag, and these ids fill
        // slots 2 to 10.
        sViewsWithIds.put(ch.rts.shared.R.id.pager, 2);
        sViewsWithIds.put(ch.rts.shared.R.id.pagerProgress, 3);
        sViewsWithIds.put(ch.rts.shared.R.id.toolbar, 4);
        sViewsWithIds.put(ch.rts.shared.R.id.sound_toggle, 5);
        sViewsWithIds.put(ch.rts.shared.R.id.storiesProgressView, 6);
        sViewsWithIds.put(ch.rts.shared.R.id.playButton, 7);
        sViewsWithIds.put(ch.rts.shared.R.id.playerVideoLink, 8);
        sViewsWithIds.put(ch.rts.shared.R.id.playerVideoLinkLabel, 9);
        sViewsWithIds.put(ch.rts.shared.R.id.playerVideoLinkTitle, 10);
    }

    public FragmentStoryPagerBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 11 must cover the highest slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentStoryPagerBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, so the sound toggle at slot 5 is the
        // ninth view argument.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (ch.rts.shared.ui.stories.progressbar.StoryProgressBar) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Removes the lookup tags left on the two tagged views.
        this.container.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the catch-all bit 0x2 still passes mask 0x3, so the next pass binds
                // the image.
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
        // Any other variable id is rejected with false.
        if (BR.escenicImageUri == variableId) {
            setEscenicImageUri((ch.rts.shared.images.EscenicImageUri) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEscenicImageUri(@Nullable EscenicImageUri EscenicImageUri) {
        this.mEscenicImageUri = EscenicImageUri;
        synchronized(this) {
            // Marks the URI bit, which mask 0x3 tests in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.escenicImageUri);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Changes that arrive after this reset set new bits and trigger their own rebind.
            mDirtyFlags = 0;
        }
        ch.rts.shared.images.EscenicImageUri escenicImageUri = mEscenicImageUri;

        if ((dirtyFlags & 0x3L) != 0) {

            // Called on the first pass and on every URI change, with the URI as the third argument
            // and true as the tenth.
            CustomBindingAdapterKt.bindImage(this.imageView, null, escenicImageUri, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes nothing, so field changes are always ignored.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): escenicImageUri
        flag 1 (0x2L): null
    flag mapping end*/
}
