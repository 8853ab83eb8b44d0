/*
 * Fills the link item from a domain Element: title, bait, image URL and alt text. Bait and image
 * are hidden when their strings are empty. A content description from TextCreator and a root click
 * reported to FeedViewModel complete the item. Setters store their value and OR one bit into
 * mDirtyFlags (0x1 text creator, 0x2 position, 0x4 element, 0x8 view model) before requesting a
 * rebind, and invalidateAll sets 0x10. executeBindings takes and clears the flags, recomputes only
 * the groups whose mask matches, and installs the click listener only on a 0x10 pass. The click
 * callback reads position, element and view model when the click happens.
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

public class MixedFeedLinkItemBindingImpl extends MixedFeedLinkItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only red_separtor needs an id lookup; it lands in slot 4, and the other four views are
        // found by their tags in slots 0 to 3.
        sViewsWithIds.put(R.id.red_separtor, 4);
    }
    /**
     * Sends root clicks to _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    // one bit per variable whose bindings must be re-executed
    private long mDirtyFlags = -1;

    public MixedFeedLinkItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, imageView 1, textView3 2, textView 3, separator 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MixedFeedLinkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
        );
        // Clears the layout tags that mapBindings used to find these views.
        this.imageView.setTag(null);
        this.newsFeedNewsItem.setTag(null);
        this.textView.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new OnClickListener(this, 1);
        // Runs after mCallback18 exists, so the first pass can install it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes 0x14, 0x15 and 0x10, so the first pass sets every view and the
                // listener.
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

    /**
     * Routes a variable id to its setter and returns false for any id not listed. A value of the
     * wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    public void setTextCreator(@Nullable ch.rts.shared.utils.TextCreator TextCreator) {
        this.mTextCreator = TextCreator;
        synchronized(this) {
            // Bit 0x1 appears only in mask 0x15, so a new TextCreator rebuilds just the root's
            // content description.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 matches no mask; the position is read only when the root is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setElement(@Nullable ch.rts.domain.model.Element Element) {
        this.mElement = Element;
        synchronized(this) {
            // Bit 0x4 is in 0x14 and 0x15, so a new element refreshes every text, image and
            // description.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ch.rts.rtssport.fragments.feed.FeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 matches no mask, because the view model is used only on click.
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
        // Copies and clears the flags inside the lock, so bits set by a concurrent setter survive
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelElementImageAlt = null;
        ch.rts.shared.utils.TextCreator textCreator = mTextCreator;
        java.lang.Integer data = mPosition;
        ch.rts.domain.model.Element element = mElement;
        int viewModelElementBaitVisibility = 0;
        int viewModelElementImageUrlVisibility = 0;
        java.lang.String viewModelElementTitle = null;
        java.lang.String viewModelElementImageUrl = null;
        boolean viewModelElementImageUrlViewModelElementImageUrl1IsEmpty = false;
        boolean viewModelIsEmpty = false;
        ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;
        java.lang.CharSequence textCreatorCreateContentDescriptionViewModelEle = null;
        java.lang.String viewModelBait = null;

        // 0x14 is the element bit plus the invalidate bit.
        if ((dirtyFlags & 0x14L) != 0) {

                if (element != null) {
                    viewModelElementImageAlt = element.getImageAlt();
                    viewModelElementTitle = element.getTitle();
                    viewModelBait = element.getBait();
                    viewModelElementImageUrl = element.getImageUrl();
                }


                // TextUtils.isEmpty is true for both null and "", so a null element, which leaves
                // every string null, hides both bait and image.
                viewModelIsEmpty = android.text.TextUtils.isEmpty(viewModelBait);
                viewModelElementImageUrlViewModelElementImageUrl1IsEmpty = android.text.TextUtils.isEmpty(viewModelElementImageUrl);
            if((dirtyFlags & 0x14L) != 0) {
                if(viewModelIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(viewModelElementImageUrlViewModelElementImageUrl1IsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // hide the bait and the image when they are empty
            viewModelElementBaitVisibility = ((viewModelIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // For example, an image URL of "" gives GONE and "x.jpg" gives VISIBLE; the bait
            // follows the same rule.
            viewModelElementImageUrlVisibility = ((viewModelElementImageUrlViewModelElementImageUrl1IsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x15 adds the text-creator bit. After only setTextCreator the flags are 0x1: 0x1 & 0x15
        // is non-zero and 0x1 & 0x14 is zero, so only this description is rebuilt. The element
        // passed may be null.
        if ((dirtyFlags & 0x15L) != 0) {
            if (textCreator != null) {
                textCreatorCreateContentDescriptionViewModelEle = textCreator.createContentDescription(element);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

                if (getBuildSdkInt() >= 4) {
                    this.imageView.setContentDescription(viewModelElementImageAlt);
                }
            // The visibility is set first. bindImage still receives the URL when it is null or
            // empty.
            this.imageView.setVisibility(viewModelElementImageUrlVisibility);
            ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.imageView, viewModelElementImageUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelElementTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, viewModelBait);
            this.textView3.setVisibility(viewModelElementBaitVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {

                if (getBuildSdkInt() >= 4) {
                    this.newsFeedNewsItem.setContentDescription(textCreatorCreateContentDescriptionViewModelEle);
                }
        }
        // Installs the listener only on the invalidate pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.newsFeedNewsItem.setOnClickListener(mCallback18);
        }
    }
    // Listener Stub Implementations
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
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        // callback hasListeners
        if (viewModelJavaLangObjectNull) {
            // Only the view model is checked; a null position or element is passed on as it is.
            viewModel.onElementClicked(
                callbackArg_0, position, element, false);
        }
    }
}
