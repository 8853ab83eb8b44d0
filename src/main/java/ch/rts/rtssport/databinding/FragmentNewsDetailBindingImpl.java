/*
 * Maps the news-detail layout's views onto typed fields and keeps one included child binding in
 * step with this one. The static tables tell mapBindings which ids to collect into an 8-slot
 * array, and that slot 1 holds the included nodata_layout binding; the private constructor then
 * casts each slot into the parent's fields. There are no variables, so the only state is
 * mDirtyFlags, always read and written while synchronized on this. Changes the child reports set
 * bit 0x1, invalidateAll sets 0x2 and invalidates the child, and executeBindings clears the flags
 * and runs the child's bindings.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.rtssport.R;

public class FragmentNewsDetailBindingImpl extends FragmentNewsDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 8 matches the array size given to mapBindings. setIncludes(0, ...) places the
        // include under the view at index 0, identified by the "nodata_layout" tag, stored at
        // index 1 and inflated from R.layout.nodata_layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"nodata_layout"},
            new int[] {1},
            new int[] {R.layout.nodata_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a fixed array index that the constructor's casts rely on; R.id.appbar at 3,
        // for example, becomes the AppBarLayout argument. Renumbering an entry means changing the
        // matching cast too.
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.backdrop, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.videoFrame, 7);
    }

    public FragmentNewsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNewsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the included binding, which onFieldChange
        // receives as field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (ch.rts.rtssport.databinding.NodataLayoutBinding) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (ch.rts.rtssport.views.NestedScrollWebView) bindings[2]
            );
        // Registers the included binding as a child so that its change notifications reach
        // onFieldChange.
        setContainedBinding(this.included);
        this.mainContent.setTag(null);
        // setRootTag stores this binding on the root view after the root's own tag has been
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped; the child is
                // invalidated on its own just below.
                mDirtyFlags = 0x2L;
        }
        included.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the child also counts, even when this binding's flags are zero.
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the included binding registered through setContainedBinding.
                return onChangeIncluded((ch.rts.rtssport.databinding.NodataLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncluded(ch.rts.rtssport.databinding.NodataLayoutBinding Included, int fieldId) {
        switch (fieldId) {
            // 0 stands for "all fields changed"
            case 0: {
                synchronized(this) {
                        // The OR keeps a 0x2 bit that invalidateAll may already have set.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child runs, so any change reported during that pass
            // sets fresh bits instead of being wiped out.
            mDirtyFlags = 0;
        }
        executeBindingsOn(included);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): included
        flag 1 (0x2L): null
    flag mapping end*/
}
