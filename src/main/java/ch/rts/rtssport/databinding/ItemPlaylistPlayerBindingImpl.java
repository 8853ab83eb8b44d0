/*
 * Fills one playlist row from an Element and marks it when it matches the player's selected
 * element. Setters set dirty bits (live-data change 0x1, text creator 0x2, show-name 0x4, element
 * 0x8, view model 0x10), and invalidateAll sets 0x20. executeBindings recomputes only the values
 * whose masks match. On each relevant pass it re-registers the view model's selectedElement
 * LiveData in observable slot 0, so a change to its value comes back through onFieldChange as bit
 * 0x1. A tap on the root goes through mCallback6 to the view model's onElementClicked.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.rtssport.R;
import ch.rts.shared.utils.CustomBindingAdapterKt;

/**
 * Implementing the Listener lets mCallback6, created with source id 1, route root taps into
 * _internalCallbackOnClick.
 */
public class ItemPlaylistPlayerBindingImpl extends ItemPlaylistPlayerBinding implements ch.rts.rtssport.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only imageCard needs an id lookup, into slot 6; mapBindings fills slots 0 to 5 without
        // this table.
        sViewsWithIds.put(R.id.imageCard, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A plain View whose visibility marks whether this row is the selected element.
     */
    @NonNull
    private final android.view.View mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ItemPlaylistPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped. The private constructor casts them in a fixed order that must
        // match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPlaylistPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved. Slot 0 holds the selectedElement LiveData registered
        // in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.bait.setTag(null);
        this.imageView.setTag(null);
        this.length.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 1);
        // Requests a full first pass, which also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings, so a full pass recomputes
                // and writes every view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those passed to notifyPropertyChanged in the setters. Unknown ids return
        // false.
        if (60 == variableId) {
            setTextCreator((ch.rts.shared.utils.TextCreator) variable);
        }
        else if (11 == variableId) {
            setDisplayShowName((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setElement((ch.rts.domain.model.Element) variable);
        }
        else if (65 == variableId) {
            setViewModel((ch.rts.rtssport.fragments.player.PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is only in the 0x2a mask, so a new text creator rewrites just the length text.
     */
    public void setTextCreator(@Nullable ch.rts.shared.utils.TextCreator TextCreator) {
        this.mTextCreator = TextCreator;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * Bit 0x4 only drives whether the bait text is hidden.
     */
    public void setDisplayShowName(@Nullable java.lang.Boolean DisplayShowName) {
        this.mDisplayShowName = DisplayShowName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in every data mask, so a new element rewrites the title, bait, image, length and
     * the selection marker.
     */
    public void setElement(@Nullable ch.rts.domain.model.Element Element) {
        this.mElement = Element;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Bit 0x10 re-registers the LiveData and recomputes the marker. Taps read mViewModel at tap
     * time, so a new view model needs no rebind for clicks.
     */
    public void setViewModel(@Nullable ch.rts.rtssport.fragments.player.PlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedElement((androidx.lifecycle.LiveData<ch.rts.domain.model.Element>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedElement(androidx.lifecycle.LiveData<ch.rts.domain.model.Element> ViewModelSelectedElement, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            // A fieldId of 0 means the LiveData value changed. Bit 0x1 then makes the next pass
            // compare media URNs again, and returning true asks for that rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
        java.lang.Boolean displayShowName = mDisplayShowName;
        ch.rts.domain.model.Element element = mElement;
        ch.rts.rtssport.fragments.player.PlayerViewModel viewModel = mViewModel;
        java.lang.String elementGetBait = null;
        java.lang.String elementGetTitle = null;
        java.lang.String elementMediaUrn = null;
        java.lang.String viewModelSelectedElementValueElementMediaUrn = null;
        boolean elementImageUrlIsEmpty = false;
        java.lang.String elementImageUrl = null;
        java.lang.Long elementMediaDuration = null;
        java.lang.CharSequence textCreatorDurationElementMediaDuration = null;
        boolean mediaUrnnotEqualselementMediaUrn = false;
        boolean DisplayShowNameUnboxedNot = false;

        // safeUnbox turns a null flag into false, so a null displayShowName hides the bait.
        if ((dirtyFlags & 0x24L) != 0) {



                // read !DisplayShowName.unboxed
                DisplayShowNameUnboxedNot = !androidx.databinding.ViewDataBinding.safeUnbox(displayShowName);
        }
        // 0x3b covers every bit except the show-name bit 0x4, which needs no element data.
        if ((dirtyFlags & 0x3bL) != 0) {

            // A null element leaves the title, bait and URL null. TextUtils.isEmpty(null) is true,
            // so the image view is then hidden.
            if ((dirtyFlags & 0x28L) != 0) {

                if(element != null) {
                    // read element.title
                    elementGetTitle = element.getTitle();
                    // read element.bait
                    elementGetBait = element.getBait();
                    // read element.imageUrl
                    elementImageUrl = element.getImageUrl();
                }
                // read TextUtils.isEmpty(element != null ? element.imageUrl : null)
                elementImageUrlIsEmpty = android.text.TextUtils.isEmpty(elementImageUrl);
            }
            // The media URN is also read when only the LiveData or the view model changed, because
            // the comparison below needs it.
            if((dirtyFlags & 0x39L) != 0) {
                if(element != null) {
                    // read element.mediaUrn
                    elementMediaUrn = element.getMediaUrn();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                if (element != null) {
                    // read element.mediaDuration
                    elementMediaDuration = element.getMediaDuration();
                }

                // With a null text creator the length text is set to null, which clears it.
                if (textCreator != null) {
                    // read textCreator?.duration(element.mediaDuration)
                    textCreatorDurationElementMediaDuration = textCreator.duration(elementMediaDuration);
                }
            }
        }
        if ((dirtyFlags & 0x39L) != 0) {

            androidx.lifecycle.LiveData<ch.rts.domain.model.Element> viewModelSelectedElement = null;
            ch.rts.domain.model.Element viewModelSelectedElementValue = null;
            if(viewModel != null) {
                // read viewModel.selectedElement
                viewModelSelectedElement = viewModel.getSelectedElement();
            }
            // Called on every matching pass so that observation follows the current view model's
            // LiveData. A null LiveData is registered as null.
            updateLiveDataRegistration(0, viewModelSelectedElement);

            if(viewModelSelectedElement != null) {
                // read viewModel.selectedElement.value
                viewModelSelectedElementValue = viewModelSelectedElement.getValue();
            }
            // Example: element URN "a" with selected URN "a" gives false, so the marker is
            // visible. A different URN, or a null selection with a non-null element URN, gives
            // true and hides it. Two null URNs count as equal.
            if(viewModelSelectedElementValue != null) {
                // read viewModel.selectedElement.value.mediaUrn
                viewModelSelectedElementValueElementMediaUrn = viewModelSelectedElementValue.getMediaUrn();
            }

            // read element.mediaUrn != viewModel.selectedElement.value.mediaUrn
            mediaUrnnotEqualselementMediaUrn = !android.text.TextUtils.equals(elementMediaUrn, viewModelSelectedElementValueElementMediaUrn);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bait, elementGetBait);
            CustomBindingAdapterKt.bindImage(this.imageView, elementImageUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            CustomBindingAdapterKt.setIsGone(this.imageView, elementImageUrlIsEmpty, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, elementGetTitle);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            CustomBindingAdapterKt.setIsGone(this.bait, DisplayShowNameUnboxedNot, null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.length, textCreatorDurationElementMediaDuration);
        }
        // The listener is attached only on a full pass, because mCallback6 never changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // setIsInvisible receives true, hiding the marker, whenever the URNs differ.
            CustomBindingAdapterKt.setIsInvisible(this.mboundView1, mediaUrnnotEqualselementMediaUrn, null);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // element
        ch.rts.domain.model.Element element = mElement;
        // handler
        ch.rts.rtssport.fragments.player.PlayerViewModel handler = mViewModel;



        // The element and view model are read at tap time. With a null view model a tap does
        // nothing; the element may be null and is passed on as it is.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            handler.onElementClicked(element);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
