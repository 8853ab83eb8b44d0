/*
 * mapBindings fills four slots: the root in 0, swipe_refresh_layout in 1, recycler_view in 2 and
 * no_results_view in 3. The setters mark dirty bits: 0x2 for viewModel and 0x4 for
 * noResultsListener. A change of the observed noResultsState marks 0x1, and invalidateAll marks
 * 0x8. executeBindings reads these bits to decide which of the two pushes into noResultsView to
 * repeat.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.rtssport.BR;
import ch.rts.rtssport.R;

/**
 * Pushes the view model's no-results state and the listener into the empty-state view. The state
 * is live data, observed as local field 0 while a lifecycle owner is set.
 */
public class FragmentEpgListBindingImpl extends FragmentEpgListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        // Slot 0 is reserved for the root, hence the count of 4 below.
        sViewsWithIds.put(R.id.no_results_view, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEpgListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentEpgListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is reserved for the view model's noResultsState LiveData.
        super(bindingComponent, root, 1
            , (ch.rts.rtssport.fragments.epg.NoResultsForFiltersView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout tag on the root is cleared once the slots are mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies both masks in executeBindings, 0xb and 0xc, so a full
                // invalidate redoes both the state and the listener.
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
        // BR ids are ints, so the ids are compared directly; an unknown id returns false and
        // stores nothing.
        if (BR.viewModel == variableId) {
            setViewModel((ch.rts.rtssport.fragments.epg.day.LiveEpgListViewModel) variable);
        }
        else if (BR.noResultsListener == variableId) {
            setNoResultsListener((ch.rts.rtssport.fragments.epg.OnNoResultsForFiltersListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ch.rts.rtssport.fragments.epg.day.LiveEpgListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For example, a new view model sets 0x2. Since 0x2 & 0xb is nonzero, the next pass
            // re-registers its noResultsState and pushes the value; 0x2 & 0xc is 0, so the
            // listener is not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The flag is set before the rebind request, so the scheduled pass sees it.
        super.requestRebind();
    }
    @Override
    public void setNoResultsListener(@Nullable ch.rts.rtssport.fragments.epg.OnNoResultsForFiltersListener NoResultsListener) {
        this.mNoResultsListener = NoResultsListener;
        synchronized(this) {
            // Here 0x4 & 0xc is nonzero while 0x4 & 0xb is 0, so only setNoResultsListener is
            // repeated and the state is left as it is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.noResultsListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the LiveData registered by updateLiveDataRegistration(0, …).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoResultsState((androidx.lifecycle.LiveData<ch.rts.rtssport.fragments.epg.NoResultsState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoResultsState(androidx.lifecycle.LiveData<ch.rts.rtssport.fragments.epg.NoResultsState> ViewModelNoResultsState, int fieldId) {
        // Any emission of the LiveData arrives as BR._all. Returning true after setting 0x1 makes
        // the base class schedule a rebind, and 0x1 & 0xb then re-reads the value.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and clearing them under the lock means that changes made during
            // this pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.rts.rtssport.fragments.epg.day.LiveEpgListViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<ch.rts.rtssport.fragments.epg.NoResultsState> viewModelNoResultsState = null;
        ch.rts.rtssport.fragments.epg.NoResultsState viewModelNoResultsStateGetValue = null;
        ch.rts.rtssport.fragments.epg.OnNoResultsForFiltersListener noResultsListener = mNoResultsListener;

        // 0xb covers the live-data change (0x1), a new view model (0x2) and invalidate-all (0x8).
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.noResultsState
                    viewModelNoResultsState = viewModel.getNoResultsState();
                }
            // Called even when viewModel is null, in which case it drops the observer on any
            // previously registered LiveData.
            updateLiveDataRegistration(0, viewModelNoResultsState);

                // The value stays null when there is no view model or the LiveData holds nothing
                // yet, and null is then passed to setState.
                if (viewModelNoResultsState != null) {
                    // read viewModel.noResultsState.getValue()
                    viewModelNoResultsStateGetValue = viewModelNoResultsState.getValue();
                }
        }
        // 0xc covers a new listener (0x4) and invalidate-all (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

            this.noResultsView.setNoResultsListener(noResultsListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs after the listener is set, so the view has its current listener when it
            // receives the state.
            this.noResultsView.setState(viewModelNoResultsStateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.noResultsState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): noResultsListener
        flag 3 (0x8L): null
    flag mapping end*/
}
