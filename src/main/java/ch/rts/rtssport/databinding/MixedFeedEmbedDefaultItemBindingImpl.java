/*
 * Concrete binding for a default embed feed item. It writes the element's title and bait into two
 * text views, and uses CustomBindingAdapter to colour the separator and icon and set the
 * social-media icon. It also sets the item's content description from the TextCreator and sends
 * clicks on the whole item to FeedViewModel.onElementClicked. Each setter stores its value, ORs
 * its bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits and reapplies only the view updates that depend on them. Position and view model feed no
 * view and matter only when a click arrives.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MixedFeedEmbedDefaultItemBindingImpl extends MixedFeedEmbedDefaultItemBinding implements ch.rts.rtssport.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public MixedFeedEmbedDefaultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MixedFeedEmbedDefaultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: root ConstraintLayout in 0, textView3 in 1, colorSeparator in 2, textView in
        // 3, imageView11 in 4. The casts must match it.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.colorSeparator.setTag(null);
        this.imageView11.setTag(null);
        this.newsFeedNewsItem.setTag(null);
        this.textView.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x10 bit. Every mask in executeBindings includes it, so a full
                // invalidate reruns every view update, including installing the listener.
                mDirtyFlags = 0x10L;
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
        // Routes each variable id to its typed setter. Any other id changes nothing and returns
        // false.
        if (53 == variableId) {
            setTextCreator((ch.rts.shared.utils.TextCreator) variable);
        }
        else if (41 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (11 == variableId) {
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

    /**
     * All four setters follow the same steps: store the value, set its bit under the lock, notify
     * the property id, then request a rebind.
     */
    public void setTextCreator(@Nullable ch.rts.shared.utils.TextCreator TextCreator) {
        this.mTextCreator = TextCreator;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setElement(@Nullable ch.rts.domain.model.Element Element) {
        this.mElement = Element;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ch.rts.rtssport.fragments.feed.FeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setter that runs during this pass
            // sets bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.rts.shared.utils.TextCreator textCreator = mTextCreator;
        java.lang.Integer position = mPosition;
        ch.rts.domain.model.Element element = mElement;
        java.lang.String elementTitle = null;
        ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;
        java.lang.CharSequence contentDescription = null;
        java.lang.String elementBait = null;

        // 0x15 covers textCreator, element and full invalidate, the inputs to the description.
        // Example: after only setElement the flags are 0x4, so this block and both 0x14 blocks run
        // but the 0x10 listener block does not. After only setPosition (0x2), no block runs.
        if ((dirtyFlags & 0x15L) != 0) {

            if ((dirtyFlags & 0x14L) != 0) {
                    // A null element leaves title and bait null, and those nulls are passed to the
                    // text views.
                    if (element != null) {
                        // read element.bait
                        elementBait = element.getBait();
                        // read element.title
                        elementTitle = element.getTitle();
                    }
            }
            // read textCreator != null ? textCreator.createContentDescriptionForMedia(element) : null
            contentDescription = ((textCreator) != null) ? (textCreator.createContentDescriptionForMedia(element)) : (null);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            ch.rts.rtssport.utils.CustomBindingAdapter.backgroundColor(this.colorSeparator, element);
            ch.rts.rtssport.utils.CustomBindingAdapter.backgroundColor(this.imageView11, element);
            ch.rts.rtssport.utils.CustomBindingAdapter.socialMediaIcon(this.imageView11, element);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, elementTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, elementBait);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.newsFeedNewsItem.setContentDescription(contentDescription);
            }
        }
        // The listener object never changes, so it is installed only on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {

            this.newsFeedNewsItem.setOnClickListener(mCallback26);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // position
        java.lang.Integer position = mPosition;
        // element
        ch.rts.domain.model.Element element = mElement;
        // viewModel
        ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;



        // Position, element and view model are read when the click happens, not from the last bind
        // pass, so the latest values set are used. With no view model the click does nothing, and
        // sourceId is unused because there is only one callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onElementClicked(callbackArg_0, position, element, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textCreator
        flag 1 (0x2L): position
        flag 2 (0x4L): element
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
