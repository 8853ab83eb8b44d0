/*
 * Wires fragment_web_view to its binding. A static table puts the included no-data layout and each
 * id'd view in a slot, and the constructor casts the slots into the base fields. Dirty flags
 * decide when a rebind runs. No view of this layout has an expression, so a rebind clears the
 * flags and then binds the include. Invalidation, the pending check and the lifecycle owner are
 * all passed down to the no-data binding as well.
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
 * Binding for fragment_web_view with no variables. It maps the views by id and binds the included
 * no-data view.
 */
public class FragmentWebViewBindingImpl extends FragmentWebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 is the root, 1 the no-data include, and 2 to 5 the id'd views.
        // setIncludes(0, ...) places the include inside slot 0 and its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"shared_layout_nodata"},
            new int[] {1},
            new int[] {R.layout.shared_layout_nodata});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.webView, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once into six slots. For example, webView has slot 5, so
        // bindings[5] becomes the web view below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the no-data binding, which is local field id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (ch.rts.shared.databinding.SharedLayoutNodataBinding) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.webkit.WebView) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag once mapping is done. setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        // Links the no-data binding to this one as its container.
        setContainedBinding(this.layoutNodata);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which stands for the whole layout. The include is invalidated
                // separately because its state is not in this field.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the no-data binding counts as pending here, because executeBindings runs
        // it.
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
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so it follows the same lifecycle.
        layoutNodata.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNodata((ch.rts.shared.databinding.SharedLayoutNodataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutNodata(ch.rts.shared.databinding.SharedLayoutNodataBinding LayoutNodata, int fieldId) {
        // Only a change to the whole no-data binding (BR._all) sets flag 0 and reports true. A
        // change to a single property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view of this layout is bound to an expression, so clearing the flags is all that runs
            // before the include is bound.
            mDirtyFlags = 0;
        }
        // Runs after the flags are reset and outside the lock, so the include binds its views
        // without this binding's monitor held.
        executeBindingsOn(layoutNodata);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutNodata
        flag 1 (0x2L): null
    flag mapping end*/
}
