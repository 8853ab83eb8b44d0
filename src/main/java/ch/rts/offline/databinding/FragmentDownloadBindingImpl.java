/*
 * Binds the download fragment layout, which has no bound variables. It maps the layout's views
 * into an array by id and hands them, cast to their types, to the parent constructor. Its dirty
 * state uses a single bit: invalidateAll sets it and schedules a rebind, executeBindings clears it
 * without writing to any view, and hasPendingBindings reports whether it is still set.
 */
package ch.rts.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.offline.R;

public class FragmentDownloadBindingImpl extends FragmentDownloadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root layout,
        // which is why the array below holds 7 entries for these 6 ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutEmpty, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_option, 4);
        sViewsWithIds.put(R.id.buttAdd, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    public FragmentDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-entry array from root using sViewsWithIds, and the private
        // constructor reads entries 0 to 6 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because this layout watches no observables. The casts follow
        // the slot table above: for example, slot 2 is app_bar, slot 6 is recyclerView, and slot 0
        // is the root ConstraintLayout.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            );
        this.mainCoordinatorLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the first pass runs even though there is
        // nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout uses, and any non-zero value makes
                // hasPendingBindings true.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views. Clearing the flags under the same lock the setters use
            // is what makes hasPendingBindings false after a pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
