/*
 * Binds one smart-tag item whose root view is itself the CheckedTextView tvTagTitle. Two
 * variables, a Tag and a FeedViewModel, arrive through setTag, setViewModel or setVariable. Each
 * setter stores the value, sets its dirty bit and requests a rebind. executeBindings then
 * snapshots the bits and uses masks to decide which of the text, checked state and click listener
 * to refresh. A click runs _internalCallbackOnClick, which reads the current fields at that
 * moment.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.rtssport.BR;

/**
 * Shows the tag's name, checked while it is the view model's selected tag. A click goes to the
 * view model's onTagClicked through mCallback1.
 */
public class NewsFeedSmartTagItemBindingImpl extends NewsFeedSmartTagItemBinding implements ch.rts.rtssport.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Neither includes nor an id table exist here: the single slot that mapBindings fills is
        // the root, which is the CheckedTextView itself.
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public NewsFeedSmartTagItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the slot count, covering only the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NewsFeedSmartTagItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[0]
            );
        this.tvTagTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 1);
        // By this point mCallback1 exists, so the full rebind this schedules, bit 0x4, can attach
        // it to tvTagTitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit that forces every view property to be refreshed on
                // the next execution.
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
        // For example, setVariable(BR.tag, t) calls setTag(t) and returns true, while an unknown
        // id stores nothing and returns false.
        if (BR.tag == variableId) {
            setTag((ch.rts.domain.model.Tag) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ch.rts.rtssport.fragments.feed.FeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTag(@Nullable ch.rts.domain.model.Tag Tag) {
        // Stores the tag, sets bit 0x1, notifies property listeners of BR.tag and schedules a
        // rebind; the view changes on the next executeBindings, not here.
        this.mTag = Tag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tag);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ch.rts.rtssport.fragments.feed.FeedViewModel ViewModel) {
        // Same sequence as setTag, with bit 0x2 and BR.viewModel.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during execution sets a
            // fresh bit that is handled on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.rts.domain.model.Tag tag = mTag;
        java.lang.String tagName = null;
        boolean viewModelIsTagSelectedTag = false;
        ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;

        // 0x5 is the tag bit or the full bit. For example, after setViewModel alone only 0x2 is
        // set: 0x2 & 0x5 is 0, so the title is not re-read, but 0x2 & 0x7 is nonzero, so the
        // checked state is recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

                if (tag != null) {
                    // read tag.name
                    tagName = tag.getName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // If either variable is null, the checked state stays false.
                if ((viewModel != null) && (tag != null)) {
                    // read viewModel.isTagSelected(tag)
                    viewModelIsTagSelectedTag = viewModel.isTagSelected(tag);
                }
        }
        // The listener is attached only on a full rebind, because mCallback1 reads the current
        // fields at click time and never needs replacing.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvTagTitle.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.tvTagTitle.setChecked(viewModelIsTagSelectedTag);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // tagName stays null when the tag is null, and that null is passed to the text
            // adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTagTitle, tagName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // tag
        ch.rts.domain.model.Tag tag = mTag;
        // viewModel
        ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;

        // Fields are copied to locals at click time, so a click before both variables are set does
        // nothing; sourceId is not checked because this binding has only one callback.
        if ((viewModel != null) && (tag != null)) {

            viewModel.onTagClicked(tag);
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
