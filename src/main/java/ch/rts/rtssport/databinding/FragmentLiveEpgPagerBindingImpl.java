/*
 * Binds the live EPG pager layout, whose root includes two nested layouts. mapBindings fills nine
 * slots: slot 0 is the root CoordinatorLayout, slots 1 and 2 are the included bindings listed in
 * sIncludes, and slots 3 to 8 are the views in sViewsWithIds. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then on both children. Dirty
 * bit 0x1 or 0x2 records a whole-object change reported by a child, and 0x4 records a full rebind.
 * Since this layout sets no values of its own, executing only clears bits and runs the children.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.rtssport.BR;
import ch.rts.rtssport.R;

/**
 * Slot 0, the root, includes nodata_layout at slot 1 and last_update_swipe_label at slot 2. The
 * other views are found by id. Nothing is bound.
 */
public class FragmentLiveEpgPagerBindingImpl extends FragmentLiveEpgPagerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 9 equals the slot count given to mapBindings; setIncludes on index 0 places
        // both layouts directly under the root, in slots 1 and 2 in the order listed.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"nodata_layout", "last_update_swipe_label"},
            new int[] {1, 2},
            new int[] {R.layout.nodata_layout, R.layout.last_update_swipe_label});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.rv_epg_calendar, 5);
        sViewsWithIds.put(R.id.rv_filters, 6);
        sViewsWithIds.put(R.id.pager, 7);
        sViewsWithIds.put(R.id.progress, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentLiveEpgPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLiveEpgPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, one per included binding; onFieldChange treats id 0 as layoutNodata and
        // id 1 as layoutRefreshLabel.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (ch.rts.rtssport.databinding.NodataLayoutBinding) bindings[1]
            , (ch.rts.rtssport.databinding.LastUpdateSwipeLabelBinding) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Registers each included binding as contained by this one, so a rebind the child requests
        // is routed through this binding's requestRebind.
        setContainedBinding(this.layoutNodata);
        setContainedBinding(this.layoutRefreshLabel);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the super call because invalidateAll reaches the child bindings through
        // fields that the super constructor sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; the children are invalidated directly below rather
                // than through bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        layoutNodata.invalidateAll();
        layoutRefreshLabel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first, but a clean parent still reports pending work if either
        // child owes a rebind.
        if (layoutNodata.hasPendingBindings()) {
            return true;
        }
        if (layoutRefreshLabel.hasPendingBindings()) {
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
        // Hands the same owner to both included bindings, so they use it just as this binding
        // does.
        super.setLifecycleOwner(lifecycleOwner);
        layoutNodata.setLifecycleOwner(lifecycleOwner);
        layoutRefreshLabel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a change from layoutNodata with fieldId BR._all arrives as localFieldId 0
        // and sets bit 0x1; any other fieldId returns false and leaves the flags as they are.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNodata((ch.rts.rtssport.databinding.NodataLayoutBinding) object, fieldId);
            case 1 :
                return onChangeLayoutRefreshLabel((ch.rts.rtssport.databinding.LastUpdateSwipeLabelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutNodata(ch.rts.rtssport.databinding.NodataLayoutBinding LayoutNodata, int fieldId) {
        // Only a whole-object change marks this binding dirty; a change to a single property
        // inside the child is left for the child to handle.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRefreshLabel(ch.rts.rtssport.databinding.LastUpdateSwipeLabelBinding LayoutRefreshLabel, int fieldId) {
        // Same rule as onChangeLayoutNodata, but for the refresh label and bit 0x2.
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
            // Flags are cleared under the lock before the children run, so a change that arrives
            // while they execute sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings at once, layoutNodata first and
        // then layoutRefreshLabel.
        executeBindingsOn(layoutNodata);
        executeBindingsOn(layoutRefreshLabel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutNodata
        flag 1 (0x2L): layoutRefreshLabel
        flag 2 (0x4L): null
    flag mapping end*/
}
