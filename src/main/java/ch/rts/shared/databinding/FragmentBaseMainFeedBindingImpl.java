/*
 * Wires the main feed layout to its binding. A static table gives each id'd view and the included
 * tooltip a slot in the bindings array, and the constructor casts those slots into the base class
 * fields. Dirty flags decide when a rebind is needed. The layout binds no expressions, so a rebind
 * only clears the flags and passes the work on to the tooltip binding. Invalidation, the pending
 * check and the lifecycle owner are also passed down to the tooltip, which keeps the two bindings
 * in step.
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
 * Binding for fragment_base_main_feed with no variables. It maps the views by id and binds the
 * included tooltip.
 */
public class FragmentBaseMainFeedBindingImpl extends FragmentBaseMainFeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 is the root, 1 the tooltip include, and 2 to 7 the id'd views.
        // setIncludes(0, ...) says the include sits inside slot 0 and that its binding goes in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"shared_layout_tooltip"},
            new int[] {1},
            new int[] {R.layout.shared_layout_tooltip});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.button_feed_categories, 5);
        sViewsWithIds.put(R.id.pager, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentBaseMainFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 8-element array from sIncludes and
        // sViewsWithIds. The private constructor then casts by slot; for example,
        // button_feed_categories has slot 5, so bindings[5] becomes buttonFeedCategories.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBaseMainFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the tooltip, which is local field id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (ch.rts.shared.databinding.SharedLayoutTooltipBinding) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag once mapping is done. setRootTag then records this binding on the
        // root, so the binding can be found from the view.
        this.mboundView0.setTag(null);
        // Links the tooltip binding to this one as its container.
        setContainedBinding(this.tooltip);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which stands for the whole layout. The tooltip is invalidated
                // separately because its state is not held in this field.
                mDirtyFlags = 0x2L;
        }
        tooltip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the tooltip counts as pending here, because executeBindings runs it.
        if (tooltip.hasPendingBindings()) {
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
        // Passes the same owner to the tooltip, so anything lifecycle-aware inside it follows the
        // same owner.
        tooltip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTooltip((ch.rts.shared.databinding.SharedLayoutTooltipBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTooltip(ch.rts.shared.databinding.SharedLayoutTooltipBinding Tooltip, int fieldId) {
        // Only a change to the whole tooltip (BR._all) sets flag 0 and reports true. A change to
        // any single property returns false and is ignored.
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
        // Runs after the flags are reset and outside the lock, so the tooltip binds its views
        // without this binding's monitor held.
        executeBindingsOn(tooltip);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tooltip
        flag 1 (0x2L): null
    flag mapping end*/
}
