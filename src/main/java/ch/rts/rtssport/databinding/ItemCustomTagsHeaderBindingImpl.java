/*
 * Wires the custom-tags header label's click to the feed view model and stores the header title
 * and view model. One click listener is built in the constructor and attached on the first full
 * refresh. Each click reads the current mViewModel and forwards the clicked view to
 * onCustomTagsHeaderActionClicked, doing nothing when no view model is set. Dirty bits are 0x2 for
 * the view model and 0x4 for a full refresh.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.fragments.feed.FeedViewModel;
import ch.rts.rtssport.generated.callback.OnClickListener;

public class ItemCustomTagsHeaderBindingImpl extends ItemCustomTagsHeaderBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id. The single label is slot 0 of the bindings array.
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener mCallback10;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemCustomTagsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemCustomTagsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.customFeedLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
        // mCallback10 is created just before this call, and executeBindings tests only the 0x4 bit
        // set here, so the first pass attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 25 is the header title and id 65 the view model. Any other id returns false.
        if (25 == variableId) {
            setHeaderTitle((String) variable);
        }
        else if (65 == variableId) {
            setViewModel((FeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderTitle(@Nullable String HeaderTitle) {
        // The title is only stored. No dirty bit is set and no rebind is requested.
        this.mHeaderTitle = HeaderTitle;
    }
    @Override
    public void setViewModel(@Nullable FeedViewModel ViewModel) {
        // Marks 0x2 and requests a rebind. Clicks use the new model because the callback reads the
        // field at click time, not a value captured during binding.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;
        // setOnClickListener replaces any earlier listener, so repeated full refreshes attach the
        // same single listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.customFeedLabel.setOnClickListener(mCallback10);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;


        // A null view model makes the click a no-op. sourceId, which is 1 for mCallback10, is not
        // consulted because only that one listener feeds this method.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onCustomTagsHeaderActionClicked(callbackArg_0);
        }
    }
}
