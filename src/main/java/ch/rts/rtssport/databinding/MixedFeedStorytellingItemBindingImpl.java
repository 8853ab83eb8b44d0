/*
 * Binds a storytelling feed item and forwards taps on it to the feed view model. Element fields
 * fill the image, its alt text and the title. The text creator and element together give the
 * root's content description. The click listener is attached to the root on the pass that follows
 * invalidateAll. Each setter sets its dirty bit, notifies the property id and requests a rebind,
 * and executeBindings takes and clears the bits under the lock. Position and view model set bits
 * but feed no view; the click handler reads their values when a tap happens.
 */
package ch.rts.rtssport.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MixedFeedStorytellingItemBindingImpl extends MixedFeedStorytellingItemBinding implements ch.rts.rtssport.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener mCallback9;

    public MixedFeedStorytellingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, the image at 1 and the title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MixedFeedStorytellingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.newsFeedStorytellingItem.setTag(null);
        this.storyTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, including the one guarding the
                // click listener, so the first pass binds everything.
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
        // An unknown id returns false, and a value of the wrong type throws on the cast.
        if (60 == variableId) {
            setTextCreator((ch.rts.shared.utils.TextCreator) variable);
        }
        else if (46 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (14 == variableId) {
            setElement((ch.rts.domain.model.Element) variable);
        }
        else if (65 == variableId) {
            setViewModel((ch.rts.rtssport.fragments.feed.FeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextCreator(@Nullable ch.rts.shared.utils.TextCreator TextCreator) {
        this.mTextCreator = TextCreator;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // For example, setPosition(3) sets 0x2, which none of the masks 0x15, 0x14 or 0x10
            // contains. The scheduled pass therefore changes no view, and the new value only
            // matters on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setElement(@Nullable ch.rts.domain.model.Element Element) {
        this.mElement = Element;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ch.rts.rtssport.fragments.feed.FeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // As with position, bit 0x8 is in no binding mask, so the rebind it requests updates
            // nothing; the click handler reads the new value later.
            mDirtyFlags |= 0x8L;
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
        ch.rts.shared.utils.TextCreator textCreator = mTextCreator;
        ch.rts.domain.model.Element element = mElement;

        java.lang.String elementImageAlt = null;
        java.lang.String elementImageUrl = null;
        java.lang.String elementTitle = null;
        java.lang.CharSequence elementTextCreatorCreateContentDescription = null;

        // 0x15 is textCreator (0x1), element (0x4) and the all bit (0x10). A change to position or
        // view model alone skips this whole block.
        if ((dirtyFlags & 0x15L) != 0) {



            // A null element makes alt text, title and URL null, which clears the title and the
            // image's description below.
            if ((dirtyFlags & 0x14L) != 0) {

                    // read element.imageAlt
                    elementImageAlt = (element != null) ? element.getImageAlt() : null;
                    // read element.title
                    elementTitle = (element != null) ? element.getTitle() : null;
                    // read element.imageUrl
                    elementImageUrl = (element != null) ? element.getImageUrl() : null;
            }
            // This uses createContentDescription rather than the media variant. A null text
            // creator leaves the description null, clearing the root's description.
            if ((dirtyFlags & 0x15L) != 0) {

                    // read textCreator.createContentDescription(element)
                    if (textCreator != null) {elementTextCreatorCreateContentDescription = textCreator.createContentDescription(element);}
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(elementImageAlt);
            }
            // Only the image URL is passed; every other option is null.
            ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.imageView, elementImageUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storyTitle, elementTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.newsFeedStorytellingItem.setContentDescription(elementTextCreatorCreateContentDescription);
            }
        }
        // Only the all bit guards this, so the listener is set after invalidateAll and not again
        // on later element or text creator changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.newsFeedStorytellingItem.setOnClickListener(mCallback9);
        }
    }
    /**
     * sourceId is not read, as this binding registers one callback. The view passed in is the
     * clicked root layout.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        java.lang.Integer position = mPosition;
        // element
        ch.rts.domain.model.Element element = mElement;
        // viewModel
        ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the tap is ignored. Otherwise the view, the possibly null position,
        // the element and false go to onElementClicked.
        if (viewModelJavaLangObjectNull) {




            viewModel.onElementClicked(callbackArg_0, position, element, false);
        }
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
