/*
 * Concrete binding for fragment_feed, with nine slots: slot 0 is the root, slots 1 to 3 are the
 * included layouts declared in sIncludes, and slots 4 to 8 are the views in sViewsWithIds. The
 * three included bindings are observed as local fields 0 to 2. The dirty bits are 0x1, 0x2 and 0x4
 * for those includes, 0x8 for hideToolbar, 0x10 for viewModel and 0x20 for invalidate-all.
 * executeBindings recomputes the toolbar visibility only when a bit of 0x28 is set. It then always
 * executes the three includes and, once inflated, the stub's binding.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.rtssport.BR;
import ch.rts.rtssport.R;

/**
 * Slot 0, the root, includes empty_feed_layout at slot 1, last_update_swipe_label at slot 2 and
 * nodata_layout at slot 3. hideToolbar sets the toolbar's visibility.
 */
public class FragmentFeedBindingImpl extends FragmentFeedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 9 matches the total slot count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Index 0 means the three layouts are included directly under the root; the tags, slots
        // and layout ids line up by position.
        sIncludes.setIncludes(0, 
            new String[] {"empty_feed_layout", "last_update_swipe_label", "nodata_layout"},
            new int[] {1, 2, 3},
            new int[] {R.layout.empty_feed_layout, R.layout.last_update_swipe_label, R.layout.nodata_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tags_list, 5);
        sViewsWithIds.put(R.id.stub, 6);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields are the included bindings. Slot 3 (nodata_layout) is passed
        // before slot 2 (last_update_swipe_label) because the superclass takes its parameters in
        // alphabetical order.
        super(bindingComponent, root, 3
            , (ch.rts.rtssport.databinding.EmptyFeedLayoutBinding) bindings[1]
            , (ch.rts.rtssport.databinding.NodataLayoutBinding) bindings[3]
            , (ch.rts.rtssport.databinding.LastUpdateSwipeLabelBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Links the stub to this binding, so that the binding created when the stub inflates can
        // be reached through stub.getBinding.
        this.stub.setContainingBinding(this);
        // Each include becomes a contained binding, which onFieldChange matches as local field 0
        // for emptyFeedLyout, 1 for layoutRefreshLabel and 2 for layoutNodata.
        setContainedBinding(this.emptyFeedLyout);
        setContainedBinding(this.layoutRefreshLabel);
        setContainedBinding(this.layoutNodata);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared after mapping, and setRootTag then ties this binding to
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone passes the 0x28 mask, so a full invalidate re-applies the toolbar
                // visibility.
                mDirtyFlags = 0x20L;
        }
        // The includes are invalidated as well, since they keep their own flags.
        emptyFeedLyout.invalidateAll();
        layoutRefreshLabel.invalidateAll();
        layoutNodata.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in this binding or in any of the three includes counts as pending; the
        // stub's binding is not checked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyFeedLyout.hasPendingBindings()) {
            return true;
        }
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
        // hideToolbar is checked first, then viewModel; an unknown id returns false.
        if (BR.hideToolbar == variableId) {
            setHideToolbar((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ch.rts.rtssport.fragments.feed.custom.CustomFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHideToolbar(boolean HideToolbar) {
        this.mHideToolbar = HideToolbar;
        synchronized(this) {
            // For example, setHideToolbar(true) sets 0x8. Since 0x8 & 0x28 is nonzero, the next
            // pass sets the toolbar to GONE.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hideToolbar);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ch.rts.rtssport.fragments.feed.custom.CustomFeedViewModel ViewModel) {
        // No expression of this layout reads the view model; it is only kept for getViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to each include so that their LiveData observation follows it too.
        super.setLifecycleOwner(lifecycleOwner);
        emptyFeedLyout.setLifecycleOwner(lifecycleOwner);
        layoutRefreshLabel.setLifecycleOwner(lifecycleOwner);
        layoutNodata.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the order in which the includes were registered in the constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyFeedLyout((ch.rts.rtssport.databinding.EmptyFeedLayoutBinding) object, fieldId);
            case 1 :
                return onChangeLayoutRefreshLabel((ch.rts.rtssport.databinding.LastUpdateSwipeLabelBinding) object, fieldId);
            case 2 :
                return onChangeLayoutNodata((ch.rts.rtssport.databinding.NodataLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyFeedLyout(ch.rts.rtssport.databinding.EmptyFeedLayoutBinding EmptyFeedLyout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // A change inside emptyFeedLyout sets 0x1. Since 0x1 & 0x28 is 0, the toolbar
                    // is left alone, but the pass still executes the includes.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRefreshLabel(ch.rts.rtssport.databinding.LastUpdateSwipeLabelBinding LayoutRefreshLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same as above for layoutRefreshLabel, using bit 0x2.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNodata(ch.rts.rtssport.databinding.NodataLayoutBinding LayoutNodata, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same for layoutNodata, using bit 0x4.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so anything set during this pass triggers
            // another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hideToolbar = mHideToolbar;
        int hideToolbarViewGONEViewVISIBLE = 0;

        // 0x28 combines hideToolbar (0x8) and invalidate-all (0x20); the include bits never reach
        // this branch.
        if ((dirtyFlags & 0x28L) != 0) {

                // read hideToolbar ? View.GONE : View.VISIBLE
                hideToolbarViewGONEViewVISIBLE = ((hideToolbar) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // Uses GONE rather than INVISIBLE, so a hidden toolbar takes up no space.
            this.toolbar.setVisibility(hideToolbarViewGONEViewVISIBLE);
        }
        // The includes run on every pass, whatever the flags say, each doing only its own pending
        // work.
        executeBindingsOn(emptyFeedLyout);
        executeBindingsOn(layoutRefreshLabel);
        executeBindingsOn(layoutNodata);
        // The stub's binding is null until the stub is inflated, so it is only executed after
        // that.
        if (stub.getBinding() != null) {
            executeBindingsOn(stub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyFeedLyout
        flag 1 (0x2L): layoutRefreshLabel
        flag 2 (0x4L): layoutNodata
        flag 3 (0x8L): hideToolbar
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
