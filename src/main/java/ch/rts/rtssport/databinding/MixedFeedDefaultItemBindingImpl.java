/*
 * Renders an Element into the default feed row and forwards taps on the whole row to the feed view
 * model. Setters store a value, set a bit in mDirtyFlags under the object lock and request a
 * rebind: 0x1 position, 0x2 element, 0x4 view model, 0x8 full refresh. executeBindings consumes
 * the bits and redraws the element views only when 0x2 or 0x8 is among them. Position and view
 * model feed no view and are read only in _internalCallbackOnClick, at tap time.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MixedFeedDefaultItemBindingImpl extends MixedFeedDefaultItemBinding implements ch.rts.rtssport.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public MixedFeedDefaultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 5 views into the array; slot 0 is the root ConstraintLayout and slot 4 the
        // colour separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MixedFeedDefaultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.colorSeparator.setTag(null);
        this.imageView.setTag(null);
        this.newsFeedNewsItem.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks tested in executeBindings, so this alone forces a full
                // redraw and the listener hookup.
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
        // Ids 46, 14 and 65 match those notified by setPosition, setElement and setViewModel; an
        // unknown id returns false and a wrongly typed value fails its cast.
        if (46 == variableId) {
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
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bits 0x1 and 0x4 fall outside both masks, so changing the position or the view model
            // requests a pass that rewrites no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setElement(@Nullable ch.rts.domain.model.Element Element) {
        this.mElement = Element;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ch.rts.rtssport.fragments.feed.FeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        ch.rts.domain.model.Element element = mElement;

        int elementImageUrlVisibility = 0;
        java.lang.String elementLead = null;
        java.lang.String elementTitle = null;
        java.lang.String elementImageAlt = null;
        java.lang.String elementImageUrl = null;
        boolean elementImageUrlIsEmpty = false;
        int elementLeadVisibility = 0;
        boolean elementLeadIsEmpty = false;

        // 0xa is element (0x2) together with full refresh (0x8); a null element leaves all four
        // strings null.
        if ((dirtyFlags & 0xaL) != 0) {
                if (element != null) {
                    // read Element.lead
                    elementLead = element.getLead();
                    // read Element.imageAlt
                    elementImageAlt = element.getImageAlt();
                    // read Element.title
                    elementTitle = element.getTitle();
                    // read Element.imageUrl
                    elementImageUrl = element.getImageUrl();
                }
                // read TextUtils.isEmpty(Element.lead)
                elementLeadIsEmpty = android.text.TextUtils.isEmpty(elementLead);
                // read TextUtils.isEmpty(Element.imageUrl)
                elementImageUrlIsEmpty = android.text.TextUtils.isEmpty(elementImageUrl);

            if((dirtyFlags & 0xaL) != 0) {
                if(elementLeadIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(elementImageUrlIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        // read TextUtils.isEmpty(Element.lead) ? View.GONE : View.VISIBLE
        elementLeadVisibility = ((elementLeadIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read TextUtils.isEmpty(Element.imageUrl) ? View.GONE : View.VISIBLE
        elementImageUrlVisibility = ((elementImageUrlIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Visibility follows TextUtils.isEmpty, which is true for null and for an empty string.
        // For example, an element with lead "" and a non-empty imageUrl shows the image but sets
        // textView2 to GONE.
        if ((dirtyFlags & 0xaL) != 0) {
            // The separator colour is derived from the whole element, which may be null.
            ch.rts.rtssport.utils.CustomBindingAdapter.backgroundColor(this.colorSeparator, element);
            this.imageView.setVisibility(elementImageUrlVisibility);
            // Only the URL is supplied; every other bindImage argument is null.
            ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.imageView, elementImageUrl,
                null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, elementTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, elementLead);
            this.textView2.setVisibility(elementLeadVisibility);

            if (getBuildSdkInt() >= 4) {
                    // imageAlt becomes the image's content description, applied only when the
                    // build SDK int is at least 4.
                    this.imageView.setContentDescription(elementImageAlt);
            }
        }
        // The row listener is set only on a full refresh; it reads the fields at tap time, so
        // later setter calls need no new listener.
        if((dirtyFlags & 0x8L) != 0) {
            this.newsFeedNewsItem.setOnClickListener(mCallback14);
        }
    }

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

        // Only a null view model blocks the tap; position and element are passed even when null,
        // with false as the last argument.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onElementClicked(callbackArg_0, position, element, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
