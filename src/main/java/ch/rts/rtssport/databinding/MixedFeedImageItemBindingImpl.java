/*
 * Binds a DisplayableElement into the image item: title, bait, image, their visibility, a content
 * description on the root, and a root click reported to FeedViewModel. Each setter stores its
 * value, ORs one bit into mDirtyFlags under the object lock, notifies the property and requests a
 * rebind. executeBindings then takes and clears the flags and touches only the views whose inputs
 * changed. invalidateAll, run at the end of the constructor, sets bit 0x20 so the first pass fills
 * every view and installs the click listener. Clicks reach _internalCallbackOnClick, which reads
 * the current fields at click time.
 */
package ch.rts.rtssport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;
import ch.rts.rtssport.generated.callback.OnClickListener;

public class MixedFeedImageItemBindingImpl extends MixedFeedImageItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings fills: playlist goes to slot 4 and
     * galleryBackground to slot 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playlist, 4);
        sViewsWithIds.put(R.id.galleryBackground, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Sends root clicks to _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    // one bit per variable whose bindings must be re-executed
    private long mDirtyFlags = -1;

    public MixedFeedImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is sized for six slots, 0 to 5: root, imageView, bait and title, then the
        // two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MixedFeedImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
        );
        // Clears the layout tags that mapBindings used to find these views.
        this.bait.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        // Must come after mCallback16 is created, because the first executeBindings installs that
        // listener on the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so pending bits are replaced. 0x20 alone still passes
                // the masks 0x2a, 0x28 and 0x20 in executeBindings, so every view is refreshed.
                mDirtyFlags = 0x20L;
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

    /**
     * Routes a variable id to its typed setter and returns false for an unknown id. A value of the
     * wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setAdditionalElements((java.util.List<ch.rts.domain.model.Element>) variable);
        }
        else if (60 == variableId) {
            setTextCreator((ch.rts.shared.utils.TextCreator) variable);
        }
        else if (46 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (14 == variableId) {
            setElement((ch.rts.shared.model.DisplayableElement) variable);
        }
        else if (65 == variableId) {
            setViewModel((ch.rts.rtssport.fragments.feed.FeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdditionalElements(@Nullable java.util.List<ch.rts.domain.model.Element> AdditionalElements) {
        this.mAdditionalElements = AdditionalElements;
    }
    @Override
    public void setTextCreator(@Nullable ch.rts.shared.utils.TextCreator TextCreator) {
        this.mTextCreator = TextCreator;
        synchronized(this) {
            // Bit 0x2 reaches only the content description, through mask 0x2a.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x4 is in none of executeBindings' masks; the position is only read when the
            // root is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setElement(@Nullable ch.rts.shared.model.DisplayableElement Element) {
        this.mElement = Element;
        synchronized(this) {
            // Bit 0x8 is in both 0x28 and 0x2a, so a new element refreshes the texts,
            // visibilities, image and content description.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ch.rts.rtssport.fragments.feed.FeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 matches no mask, because the view model is used only by the click callback.
            mDirtyFlags |= 0x10L;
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
        // Copies and clears the flags inside the lock. A setter that runs during this pass then
        // sets fresh bits for the next pass, and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.rts.shared.utils.TextCreator textCreator = mTextCreator;
        java.lang.Integer data = mPosition;
        ch.rts.shared.model.DisplayableElement viewModelElementFlagged = mElement;
        java.lang.String bindPublicationDataPublicationMediaMediaImageUrl = null;
        java.lang.String viewModelElementBait = null;
        boolean viewModelIsBaitVisible = false;
        boolean viewModelIsTitleVisible = false;
        java.lang.String viewModelElementTitle = null;
        ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;
        ch.rts.domain.model.Element viewModelElement = null;
        java.lang.CharSequence viewModelAndTextCreatorCreateContentDescriptionForMediaViewModelE = null;

        // 0x2a combines the invalidate, element and text-creator bits. After only setTextCreator
        // the flags are 0x2: 0x2 & 0x2a is non-zero, so the description is rebuilt, while 0x2 &
        // 0x28 is zero, so texts and image are left alone.
        long imageUrl = dirtyFlags & 0x2aL;
        if (imageUrl != 0) {
            if (viewModelElementFlagged != null) {
                viewModelElement = viewModelElementFlagged.getElement();
            }


            // With no TextCreator the description stays null, and the root's description is
            // cleared below. With a null element the method still runs and receives null.
            if (textCreator != null) {
                viewModelAndTextCreatorCreateContentDescriptionForMediaViewModelE = textCreator.createContentDescriptionForMedia(viewModelElement);
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {


            // A null element leaves both texts null and both visibility flags false, so title and
            // bait are emptied and passed false.
            if (viewModelElementFlagged != null) {
                viewModelIsBaitVisible = viewModelElementFlagged.isBaitVisible();
                viewModelIsTitleVisible = viewModelElementFlagged.isTitleVisible();
                viewModelElementBait = viewModelElementFlagged.getBait();
                viewModelElementTitle = viewModelElementFlagged.getTitle();
                bindPublicationDataPublicationMediaMediaImageUrl = viewModelElementFlagged.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bait, viewModelElementBait);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsVisible(this.bait, viewModelIsBaitVisible, null);
            // Only the image URL is supplied; every other adapter parameter is null.
            ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.imageView, bindPublicationDataPublicationMediaMediaImageUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelElementTitle);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsVisible(this.title, viewModelIsTitleVisible, null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

                if (getBuildSdkInt() >= 4) {
                    this.mboundView0.setContentDescription(viewModelAndTextCreatorCreateContentDescriptionForMediaViewModelE);
                }
        }
        // Only the invalidate bit installs the listener, so this runs after construction or after
        // invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback16);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        java.lang.Integer position = mPosition;
        // viewModel
        ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;
        // element
        ch.rts.shared.model.DisplayableElement viewModelElementFlagged = mElement;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        // callback hasListeners
        if (viewModelJavaLangObjectNull && viewModelElementFlagged != null) {
            // Reports the latest position and element because they are read at click time. Nothing
            // happens when the view model or the element is null.
            viewModel.onElementClicked(
                callbackArg_0
                , position
                , viewModelElementFlagged.getElement()
                , false
            );
        }
    }
}
