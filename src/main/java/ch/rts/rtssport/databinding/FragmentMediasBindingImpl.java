/*
 * Binds the media list layout, whose root includes two nested layouts. mapBindings fills six
 * slots: slot 0 is the root ConstraintLayout, slot 1 is last_update_swipe_label, slot 2 is
 * nodata_layout, and slots 3 to 5 are the toolbar, swipe layout and list. Each lifecycle call acts
 * on this binding and then forwards to both children, refresh label first. Dirty bit 0x1 marks a
 * whole-object change in the refresh label, 0x2 one in the no-data layout, and 0x4 a full rebind;
 * executing only clears these bits and runs the children.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.rtssport.BR;
import ch.rts.rtssport.R;

/**
 * Slot 0, the root, includes last_update_swipe_label at slot 1 and nodata_layout at slot 2. The
 * other views are found by id. Nothing is bound.
 */
public class FragmentMediasBindingImpl extends FragmentMediasBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 6 is the root, the two includes and the three id-mapped views, matching the count
        // passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"last_update_swipe_label", "nodata_layout"},
            new int[] {1, 2},
            new int[] {R.layout.last_update_swipe_label, R.layout.nodata_layout});
        // Slots 3 to 5 must match the indexes cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMediasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMediasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects layoutNodata before layoutRefreshLabel, so slot 2 is passed ahead
        // of slot 1; exchanging them would cast each include to the other's type.
        super(bindingComponent, root, 2
            , (ch.rts.rtssport.databinding.NodataLayoutBinding) bindings[2]
            , (ch.rts.rtssport.databinding.LastUpdateSwipeLabelBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Marks both included bindings as contained, so their rebind requests go through this
        // binding.
        setContainedBinding(this.layoutRefreshLabel);
        setContainedBinding(this.layoutNodata);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after the super call because invalidateAll reaches the children through the
        // fields it set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x4; the children are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        layoutRefreshLabel.invalidateAll();
        layoutNodata.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work when either included binding owes a rebind.
        if (layoutRefreshLabel.hasPendingBindings()) {
            return true;
        }
        if (layoutNodata.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down to both included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        layoutRefreshLabel.setLifecycleOwner(lifecycleOwner);
        layoutNodata.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here id 0 is the refresh label and id 1 is the no-data layout, the reverse of
        // FragmentLiveEpgPagerBindingImpl, so each switch must stay in step with its own flag
        // mapping.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutRefreshLabel((ch.rts.rtssport.databinding.LastUpdateSwipeLabelBinding) object, fieldId);
            case 1 :
                return onChangeLayoutNodata((ch.rts.rtssport.databinding.NodataLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutRefreshLabel(ch.rts.rtssport.databinding.LastUpdateSwipeLabelBinding LayoutRefreshLabel, int fieldId) {
        // Only BR._all counts; for example, a whole-object change in the refresh label sets bit
        // 0x1 and returns true, while a single-property change returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNodata(ch.rts.rtssport.databinding.NodataLayoutBinding LayoutNodata, int fieldId) {
        // Same rule for the no-data layout, setting bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the children run, so a change during their execution
            // leaves a new bit set.
            mDirtyFlags = 0;
        }
        // Runs the children's pending bindings immediately, refresh label before no-data layout.
        executeBindingsOn(layoutRefreshLabel);
        executeBindingsOn(layoutNodata);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutRefreshLabel
        flag 1 (0x2L): layoutNodata
        flag 2 (0x4L): null
    flag mapping end*/
}
