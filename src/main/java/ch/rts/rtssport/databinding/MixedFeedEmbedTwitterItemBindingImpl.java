/*
 * Concrete binding for the tweet item. It takes the root FrameLayout as tweetContainer and accepts
 * an Element and a FeedViewModel by variable id, but binds neither to a view. The setters just
 * store the field, and executeBindings only clears the dirty flags. The stored values are
 * therefore available only through the getters.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MixedFeedEmbedTwitterItemBindingImpl extends MixedFeedEmbedTwitterItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MixedFeedEmbedTwitterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, which holds the root container itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MixedFeedEmbedTwitterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.tweetContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate sets only 0x4. No code sets the element or view-model bits.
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
        // Id 11 goes to setElement and 58 to setViewModel, the same ids the default item uses. Any
        // other id returns false.
        if (11 == variableId) {
            setElement((ch.rts.domain.model.Element) variable);
        }
        else if (58 == variableId) {
            setViewModel((ch.rts.rtssport.fragments.feed.FeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setElement(@Nullable ch.rts.domain.model.Element Element) {
        this.mElement = Element;
    }
    @Override
    public void setViewModel(@Nullable ch.rts.rtssport.fragments.feed.FeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): element
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
