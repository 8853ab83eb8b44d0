/*
 * Binds a load-more footer row, where a LoadMoreStateObservable decides whether a progress bar and
 * a button are shown. Setting the observable, or any change it reports, ORs a bit into mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those flags under the instance lock
 * and reads isLoading or isRetryable only for the groups that are dirty. It writes VISIBLE or GONE
 * to the matching view. The constructor ends with invalidateAll, so the first pass always writes
 * both views.
 */
package ch.rts.rtssport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MixedFeedLoadMoreBindingImpl extends MixedFeedLoadMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MixedFeedLoadMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array: slot 0 is the root RelativeLayout, slot 1 the
        // progress bar and slot 2 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MixedFeedLoadMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, which setLoadMoreStateObservable registers for the
        // observable.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        // The tags used to find the views during mapping are cleared once the views are held in
        // fields.
        this.loadMoreButton.setTag(null);
        this.loadMoreProgress.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups on the same view can return it.
        setRootTag(root);
        // Forces a full first pass. With a null observable both views end up GONE, because loading
        // and retryable default to false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks used in executeBindings (0x8 & 0xb = 0x8 and 0x8 &
                // 0xd = 0x8), so both views are rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is waiting, including the all-ones starting value before
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 35 is the only variable this layout takes. Any other id returns false so the caller
        // knows it was ignored.
        if (35 == variableId) {
            setLoadMoreStateObservable((ch.rts.shared.ui.views.LoadMoreStateObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadMoreStateObservable(@Nullable ch.rts.shared.ui.views.LoadMoreStateObservable LoadMoreStateObservable) {
        // Registers a listener on the new object in slot 0 and drops the old one, so later
        // property changes arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, LoadMoreStateObservable);
        this.mLoadMoreStateObservable = LoadMoreStateObservable;
        synchronized(this) {
            // 0x1 is in both masks, so replacing the observable refreshes the button and the
            // progress bar.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot 0 is the only registered slot. Any other slot returns false, which schedules no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadMoreStateObservable((ch.rts.shared.ui.views.LoadMoreStateObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadMoreStateObservable(ch.rts.shared.ui.views.LoadMoreStateObservable LoadMoreStateObservable, int fieldId) {
        // Field id 0 is the all-properties notification, so it is treated like replacing the whole
        // object and dirties both views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // loading
        else if (fieldId == 36) {
            synchronized(this) {
                    // 0x2 is only in mask 0xb, so a loading change rewrites only the progress bar.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // retryable
        else if (fieldId == 51) {
            synchronized(this) {
                    // 0x4 is only in mask 0xd, so a retryable change rewrites only the button.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property of the observable returns false and triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.rts.shared.ui.views.LoadMoreStateObservable loadMoreStateObservable = mLoadMoreStateObservable;
        boolean loadMoreStateObservableLoading = false;
        int loadMoreStateObservableLoadingViewVISIBLEViewGONE = 0;
        int loadMoreStateObservableRetryableViewVISIBLEViewGONE = 0;
        boolean loadMoreStateObservableRetryable = false;

        // 0xf covers all four input bits: object, loading, retryable and invalidate-all.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {
                    // With a null observable, loading stays false and the progress bar is set to
                    // GONE.
                    if (loadMoreStateObservable != null) {
                        // read loadMoreStateObservable.loading
                        loadMoreStateObservableLoading = loadMoreStateObservable.isLoading();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(loadMoreStateObservableLoading) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read loadMoreStateObservable.loading ? View.VISIBLE : View.GONE
                    loadMoreStateObservableLoadingViewVISIBLEViewGONE = ((loadMoreStateObservableLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    // With a null observable, retryable stays false and the button is set to GONE.
                    if (loadMoreStateObservable != null) {
                        // read loadMoreStateObservable.retryable
                        loadMoreStateObservableRetryable = loadMoreStateObservable.isRetryable();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(loadMoreStateObservableRetryable) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read loadMoreStateObservable.retryable ? View.VISIBLE : View.GONE
                    loadMoreStateObservableRetryableViewVISIBLEViewGONE = ((loadMoreStateObservableRetryable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: if isLoading is true and isRetryable is false, the progress bar becomes
            // VISIBLE and this button becomes GONE.
            this.loadMoreButton.setVisibility(loadMoreStateObservableRetryableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.loadMoreProgress.setVisibility(loadMoreStateObservableLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: loadMoreStateObservable
        0x2L: loadMoreStateObservable.loading
        0x4L: loadMoreStateObservable.retryable
        0x8L: invalidate all
        0x10L, 0x20L: loadMoreStateObservable.retryable ? View.VISIBLE : View.GONE
        0x40L, 0x80L: loadMoreStateObservable.loading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
