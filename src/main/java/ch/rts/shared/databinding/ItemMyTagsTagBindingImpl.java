/*
 * Binds one tag row. The title shows the bound tag's name, and a click on the close handle asks
 * the bound view model to remove that tag. Each setter stores its variable, sets that variable's
 * bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits,
 * then updates only the views whose bits were set. The view model is read only when the handle is
 * clicked, so replacing it sets a bit but changes no view.
 */
package ch.rts.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.BR;
import ch.rts.shared.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets the close-handle listener, created with id 1, route
 * its clicks into _internalCallbackOnClick.
 */
public class ItemMyTagsTagBindingImpl extends ItemMyTagsTagBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ItemMyTagsTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three view slots out of root by their layout tags: 0 is the root layout, 1 the
        // title and 2 the close handle. This layout needs no ids or included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMyTagsTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields, so neither variable is watched for internal changes;
        // each changes only through its setter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears each view's tag once mapBindings has found the view by it, then gives the root
        // tag to this binding.
        this.closeHandle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings sets the title and installs the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x4 is the catch-all bit. Every mask tested in
                // executeBindings contains it, so any earlier bits would add nothing.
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
        // Returns false for a variable id this layout does not declare; a value of the wrong type
        // fails at the cast.
        if (BR.tag == variableId) {
            setTag((ch.rts.domain.model.Tag) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ch.rts.shared.ui.tags.TagsPagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTag(@Nullable ch.rts.domain.model.Tag Tag) {
        this.mTag = Tag;
        synchronized(this) {
            // Bit 0x1 is in the 0x5 mask, so the next pass re-reads the tag name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tag);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ch.rts.shared.ui.tags.TagsPagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 appears in no mask of executeBindings, so the new view model takes effect at
            // the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so every local field change is reported as not
        // handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means a setter called during this pass
            // queues a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ch.rts.domain.model.Tag tag = mTag;
        // batch finished
        java.lang.String tagName = null;
        ch.rts.shared.ui.tags.TagsPagerViewModel viewModel = mViewModel;

        // Example: after only setTag, dirty is 0x1. Since 0x1 & 0x5 is non-zero, the name is read
        // and set as the title. Since 0x1 & 0x4 is zero, the listener is not reinstalled. A null
        // tag leaves tagName null, which is passed as the title text.
        if ((dirtyFlags & 0x5L) != 0) {



                if (tag != null) {
                    // read tag.name
                    tagName = tag.getName();
                }
        }
        // The click listener is installed only on a full invalidation, since it reads the
        // variables itself when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.closeHandle.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, tagName);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ch.rts.shared.ui.tags.TagsPagerViewModel viewModel = mViewModel;
        // tag
        ch.rts.domain.model.Tag tag = mTag;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model the click does nothing. The current tag is passed as it is, even when
        // null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.removeTag(tag);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tag
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
