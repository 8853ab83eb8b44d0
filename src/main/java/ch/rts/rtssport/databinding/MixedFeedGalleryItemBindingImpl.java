/*
 * Binds a feed gallery item: the main image, title and bait come from the displayed element, up to
 * three thumbnails from the additional elements list, the bait colour from the tint, and the
 * root's content description from the text creator. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the
 * lock, derives further condition bits from the values, and updates only the views whose inputs
 * changed. A click on the root goes through mCallback1 to _internalCallbackOnClick, which hands
 * the element to the feed view model.
 */
package ch.rts.rtssport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.rts.domain.model.Element;
import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.feed.FeedViewModel;
import ch.rts.shared.model.DisplayableElement;
import ch.rts.shared.utils.CustomBindingAdapterKt;
import ch.rts.shared.utils.TextCreator;

import java.util.List;

public class MixedFeedGalleryItemBindingImpl extends MixedFeedGalleryItemBinding implements ch.rts.rtssport.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the playlist text and the background view are found by id, in slots 8 and 9; the
        // other bound views fill slots 0 to 7 and have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.playlist, 8);
        sViewsWithIds.put(R.id.galleryBackground, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    public MixedFeedGalleryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root in 0, the seven bound views in 1 to 7, and the two id-only
        // views in 8 and 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MixedFeedGalleryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.bait.setTag(null);
        this.first.setTag(null);
        this.group.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.second.setTag(null);
        this.third.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The listener carries id 1 and this binding; its clicks arrive at
        // _internalCallbackOnClick, and it is attached to the root on the first full rebind.
        mCallback1 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 1);
        // Sets only the rebind-everything bit 0x40, so the first pass updates every view and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // Maps each known variable id to its setter, casting the value to that setter's type; any
        // other id leaves the binding unchanged and returns false.
        if (1 == variableId) {
            setAdditionalElements((java.util.List<Element>) variable);
        }
        else if (61 == variableId) {
            setTintColor((Integer) variable);
        }
        else if (60 == variableId) {
            setTextCreator((TextCreator) variable);
        }
        else if (46 == variableId) {
            setPosition((Integer) variable);
        }
        else if (14 == variableId) {
            setElement((DisplayableElement) variable);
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
    public void setAdditionalElements(@Nullable java.util.List<Element> AdditionalElements) {
        this.mAdditionalElements = AdditionalElements;
        synchronized(this) {
            // Bit 0x1 marks the list as changed; the setter then notifies observers of property 1
            // and schedules a rebind, and the other setters follow the same pattern with their own
            // bit and id.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setTintColor(@Nullable Integer TintColor) {
        this.mTintColor = TintColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setTextCreator(@Nullable TextCreator TextCreator) {
        this.mTextCreator = TextCreator;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setElement(@Nullable DisplayableElement Element) {
        this.mElement = Element;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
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
            // Copies and clears the flags under the lock, so a setter running during this pass
            // sets fresh bits and requests another pass rather than having its change lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<Element> additionalElements = mAdditionalElements;
        Integer tintColor = mTintColor;
        TextCreator textCreator = mTextCreator;
        DisplayableElement element = mElement;
        boolean additionalElementsNotNull = false;
        boolean additionalElementsNull = false;
        boolean tintColorSet = false;
        String elementBait = null;
        String elementTitle = null;
        String elementImageUrl = null;
        boolean elementIsTitleVisible = false;
        boolean elementIsBaitVisible = false;
        CharSequence contentDescription = null;
        boolean hasFirstImage = false;
        boolean hasSecondImage = false;
        boolean hasThirdImage = false;
        boolean groupGone = false;
        int bindingTintColor = 0;

        // Runs on a list change or a full rebind (0x41) and records the branch taken as extra
        // bits. A non-null list adds 0x1000, 0x4000 and 0x1000000, which allow the thumbnail
        // checks; a null list adds 0x800, 0x2000 and 0x800000. The null test itself adds 0x100000
        // or 0x80000.
        if ((dirtyFlags & 0x41L) != 0) {
            additionalElementsNotNull = (additionalElements) != (null);
            additionalElementsNull = (additionalElements) == (null);
            if (additionalElementsNotNull) {
                dirtyFlags |= 0x1000L | 0x4000L | 0x1000000L;
            }
            else {
                dirtyFlags |= 0x800L | 0x2000L | 0x800000L;
            }
            if (additionalElementsNull) {
                dirtyFlags |= 0x100000L;
            }
            else {
                dirtyFlags |= 0x80000L;
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // a missing or zero tint falls back to the accent colour
            tintColorSet = ViewDataBinding.safeUnbox(tintColor) != 0;
            // The choice is stored as 0x4000000 or 0x2000000 alongside the boolean used below.
            if (tintColorSet) {
                dirtyFlags |= 0x4000000L;
            }
            else {
                dirtyFlags |= 0x2000000L;
            }
        }
        // Runs when the text creator, the element or everything changed. Element fields are read
        // only under 0x50, so if just the text creator changed they stay at their defaults; this
        // does no harm because the views using them are also written only under 0x50.
        if ((dirtyFlags & 0x54L) != 0) {
            if ((dirtyFlags & 0x50L) != 0 && element != null) {
                elementIsTitleVisible = element.isTitleVisible();
                elementIsBaitVisible = element.isBaitVisible();
                elementBait = element.getBait();
                elementTitle = element.getTitle();
                elementImageUrl = element.getImageUrl();
            }
            Element elementElement = (element != null) ? element.getElement() : null;
            // A null text creator leaves the root without a content description; a null element
            // passes null into the text creator.
            contentDescription = (textCreator != null) ? textCreator.createContentDescriptionForMedia(elementElement) : null;
        }
        // Reached only for a non-null list, since 0x1085000 combines the bits set in that branch.
        // For example, a list of two gives hasFirstImage and hasSecondImage true, hasThirdImage
        // false and groupGone false.
        if ((dirtyFlags & 0x1085000L) != 0) {
            int additionalElementsSize = 0;
            if (additionalElements != null) {
                additionalElementsSize = additionalElements.size();
            }
            hasSecondImage = (dirtyFlags & 0x4000L) != 0 && additionalElementsSize >= 2;
            hasFirstImage = (dirtyFlags & 0x1000L) != 0 && additionalElementsSize >= 1;
            groupGone = (dirtyFlags & 0x80000L) != 0 && additionalElementsSize == 0;
            hasThirdImage = (dirtyFlags & 0x1000000L) != 0 && additionalElementsSize >= 3;
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // The bait colour is either the tint's int value or R.color.colorAccent looked up by
            // getColorFromResource using the bait view; any non-zero tint is applied as is.
            bindingTintColor = tintColorSet ? tintColor.intValue() : getColorFromResource(this.bait, R.color.colorAccent);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Folds the null check into the size tests: a null list gives no thumbnails and hides
            // the group, and an empty list hides it too.
            hasFirstImage = additionalElementsNotNull && hasFirstImage;
            hasSecondImage = additionalElementsNotNull && hasSecondImage;
            groupGone = additionalElementsNull || groupGone;
            hasThirdImage = additionalElementsNotNull && hasThirdImage;
            // Each outcome is stored as a pair of bits so that the alt-text and URL reads below
            // run only for thumbnails that exist.
            if (hasFirstImage) {
                dirtyFlags |= 0x100L | 0x400L;
            }
            else {
                dirtyFlags |= 0x80L | 0x200L;
            }
            if (hasSecondImage) {
                dirtyFlags |= 0x10000L | 0x40000L;
            }
            else {
                dirtyFlags |= 0x8000L | 0x20000L;
            }
            if (hasThirdImage) {
                dirtyFlags |= 0x400000L | 0x10000000L;
            }
            else {
                dirtyFlags |= 0x200000L | 0x8000000L;
            }
        }
        else {
            // Without a list change these values are not applied, since the thumbnail views are
            // written only under 0x41.
            hasThirdImage = false;
            hasSecondImage = false;
            hasFirstImage = false;
            groupGone = false;
        }
        String thirdImageAlt = null;
        String thirdImageUrl = null;
        // get(2) runs only when hasThirdImage has set 0x400000 or 0x10000000, that is, when the
        // list has at least three entries. With two entries, for example, 0x200000 and 0x8000000
        // are set instead and the lookup is skipped.
        if ((dirtyFlags & 0x10400000L) != 0) {
            Element thirdElement = (additionalElements != null) ? additionalElements.get(2) : null;
            thirdImageAlt = ((dirtyFlags & 0x400000L) != 0 && thirdElement != null) ? thirdElement.getImageAlt() : null;
            thirdImageUrl = ((dirtyFlags & 0x10000000L) != 0 && thirdElement != null) ? thirdElement.getImageUrl() : null;
        }
        String secondImageAlt = null;
        String secondImageUrl = null;
        // Same guard for index 1: 0x10000 and 0x40000 are set only when the list has two or more
        // entries.
        if ((dirtyFlags & 0x50000L) != 0) {
            Element secondElement = (additionalElements != null) ? additionalElements.get(1) : null;
            secondImageAlt = ((dirtyFlags & 0x40000L) != 0 && secondElement != null) ? secondElement.getImageAlt() : null;
            secondImageUrl = ((dirtyFlags & 0x10000L) != 0 && secondElement != null) ? secondElement.getImageUrl() : null;
        }
        String firstImageAlt = null;
        String firstImageUrl = null;
        // Same guard for index 0: 0x100 and 0x400 are set only when the list is non-empty.
        if ((dirtyFlags & 0x500L) != 0) {
            Element firstElement = (additionalElements != null) ? additionalElements.get(0) : null;
            firstImageAlt = ((dirtyFlags & 0x100L) != 0 && firstElement != null) ? firstElement.getImageAlt() : null;
            firstImageUrl = ((dirtyFlags & 0x400L) != 0 && firstElement != null) ? firstElement.getImageUrl() : null;
        }
        String firstDescription = null;
        String firstUrl = null;
        String secondDescription = null;
        String secondUrl = null;
        String thirdDescription = null;
        String thirdUrl = null;
        if ((dirtyFlags & 0x41L) != 0) {
            // A missing thumbnail gets empty strings for its description and URL rather than null.
            firstDescription = hasFirstImage ? firstImageAlt : "";
            firstUrl = hasFirstImage ? firstImageUrl : "";
            secondUrl = hasSecondImage ? secondImageUrl : "";
            secondDescription = hasSecondImage ? secondImageAlt : "";
            thirdDescription = hasThirdImage ? thirdImageAlt : "";
            thirdUrl = hasThirdImage ? thirdImageUrl : "";
        }

        // Pushes the element's bait, title, their visibility flags and the main image URL; a null
        // element clears both texts and hands false to setIsVisible.
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.bait, elementBait);
            CustomBindingAdapterKt.setIsVisible(this.bait, elementIsBaitVisible, null);
            CustomBindingAdapterKt.bindImage(this.imageView, elementImageUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.title, elementTitle);
            CustomBindingAdapterKt.setIsVisible(this.title, elementIsTitleVisible, null);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.bait.setTextColor(bindingTintColor);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // setContentDescription is applied only on API level 4 or higher.
            if(getBuildSdkInt() >= 4) {
                this.first.setContentDescription(firstDescription);
                this.second.setContentDescription(secondDescription);
                this.third.setContentDescription(thirdDescription);
            }
            CustomBindingAdapterKt.bindImage(this.first, firstUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            // The group is hidden when the list is null or empty, as derived above.
            CustomBindingAdapterKt.setIsGone(this.group, groupGone, null);
            CustomBindingAdapterKt.bindImage(this.second, secondUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            CustomBindingAdapterKt.bindImage(this.third, thirdUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(contentDescription);
            }
        }
        // The click listener is attached only on a full rebind, which invalidateAll triggers from
        // the constructor.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    /**
     * Reads the current view model, position and element at click time. Nothing happens unless
     * both the view model and the element are non-null, and the position may still be null when it
     * is passed on.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        FeedViewModel viewModel = mViewModel;
        Integer position = mPosition;
        boolean viewModelJavaLangObjectNull = false;
        DisplayableElement element = mElement;
        boolean elementJavaLangObjectNull = false;
        ch.rts.domain.model.Element element1 = null;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            elementJavaLangObjectNull = (element) != (null);
            if (elementJavaLangObjectNull) {
                element1 = element.getElement();

                // Passes the clicked view, the position and the inner element, with false as the
                // last argument.
                viewModel.onElementClicked(callbackArg_0, position, element1, false);
            }
        }
    }
    // bits 0-5: changed variables, bit 6: rebind everything, higher bits: derived conditions
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
