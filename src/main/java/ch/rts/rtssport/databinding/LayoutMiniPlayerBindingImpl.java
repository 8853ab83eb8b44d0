/*
 * Binds an Element's bait and title strings into two text views of the mini-player layout and
 * tracks pending work in a dirty-flag bitmask. The constructor receives the seven views found by
 * mapBindings, passes them to the superclass and calls invalidateAll to schedule a first pass.
 * setMiniPlayerElement stores the element, sets bit 0x1 and requests a rebind; setVariable reaches
 * it with id 39. executeBindings later takes and clears the flags under the object's lock and
 * writes both texts when either bit is set.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.domain.model.Element;
import ch.rts.rtssport.R;

public class LayoutMiniPlayerBindingImpl extends LayoutMiniPlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; slots 0 to 2 hold the
        // root layout and the two text views that the bind pass writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.loader, 4);
        sViewsWithIds.put(R.id.button_play_pause, 5);
        sViewsWithIds.put(R.id.button_stop, 6);
    }

    public LayoutMiniPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the four id-mapped views plus those three.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutMiniPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.bait.setTag(null);
        this.content.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass runs even if no element is ever set; both texts are then
        // set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than 39 returns false, telling the caller that this layout has no such
        // variable.
        if (39 == variableId) {
            setMiniPlayerElement((Element) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMiniPlayerElement(@Nullable Element MiniPlayerElement) {
        this.mMiniPlayerElement = MiniPlayerElement;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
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
            // Reading and zeroing the flags inside one lock means a setter call during the pass
            // raises a fresh bit and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String miniPlayerElementBait = null;
        java.lang.String miniPlayerElementTitle = null;
        ch.rts.domain.model.Element miniPlayerElement = mMiniPlayerElement;

        // Mask 0x3 tests both bits. After setMiniPlayerElement the flags are 0x1, and 0x1 & 0x3 =
        // 1, so the element is read; after invalidateAll they are 0x2, which passes too.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null element leaves both strings null, which clears the two text views.
            if (miniPlayerElement != null) {
                // read miniPlayerElement.bait
                miniPlayerElementBait = miniPlayerElement.getBait();
                // read miniPlayerElement.title
                miniPlayerElementTitle = miniPlayerElement.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bait, miniPlayerElementBait);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, miniPlayerElementTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): miniPlayerElement
        flag 1 (0x2L): null
    flag mapping end*/
}
