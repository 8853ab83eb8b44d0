/*
 * Fills the playlist feed item from its bindable variables. Setters record which inputs changed as
 * bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits,
 * derives further bits, and writes to only the views that depend on a changed input. Up to three
 * additional elements fill the first, second and third thumbnails. The element supplies the title,
 * bait and main image. A click on the root view reaches _internalCallbackOnClick, which forwards
 * the current position and element to the FeedViewModel.
 */
package ch.rts.rtssport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.rts.domain.model.Element;
import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.feed.FeedViewModel;
import ch.rts.rtssport.generated.callback.OnClickListener;
import ch.rts.shared.model.DisplayableElement;
import ch.rts.shared.utils.CustomBindingAdapterKt;
import ch.rts.shared.utils.TextCreator;

import java.util.List;

/**
 * Implementing OnClickListener.Listener lets the root click callback created with id 1 call back
 * into _internalCallbackOnClick.
 */
public class MixedFeedPlaylistItemBindingImpl extends MixedFeedPlaylistItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // playlist and galleryBackground are located by view id into binding slots 8 and 9. The
        // other views are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playlist, 8);
        sViewsWithIds.put(R.id.galleryBackground, 9);
    }
    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces this with the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once and attached to the root view on the first full binding pass.
     */
    private final android.view.View.OnClickListener mCallback1;

    public MixedFeedPlaylistItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-slot array indexed by the binding slot numbers used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MixedFeedPlaylistItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched. Slot 0 is the root
        // ConstraintLayout, and slots 1 to 9 map to the named views in the order given.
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
        // Clearing the lookup tags stops these views from being mistaken for unbound binding
        // targets later.
        this.bait.setTag(null);
        this.first.setTag(null);
        this.group.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.second.setTag(null);
        this.third.setTag(null);
        this.title.setTag(null);
        // setRootTag ties the root view to this binding, so a later bind call on the same view can
        // find it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Forces a first pass that binds every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR. 0x40 alone is enough because every input-level mask
                // in executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each known id maps to one setter and the same id is reported by that setter's
        // notifyPropertyChanged. Unknown ids return false. A value of the wrong type fails at the
        // cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setAdditionalElements((java.util.List<ch.rts.domain.model.Element>) variable);
        }
        else if (61 == variableId) {
            setTintColor((java.lang.Integer) variable);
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

    /**
     * Each setter follows the same pattern. It stores the value, ORs its own bit under the lock,
     * notifies listeners, then schedules a rebind. Here the bit is 0x1.
     */
    public void setAdditionalElements(@Nullable java.util.List<ch.rts.domain.model.Element> AdditionalElements) {
        this.mAdditionalElements = AdditionalElements;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Tint color uses bit 0x2.
     */
    public void setTintColor(@Nullable java.lang.Integer TintColor) {
        this.mTintColor = TintColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    /**
     * The text creator uses bit 0x4. It only feeds the root content description.
     */
    public void setTextCreator(@Nullable ch.rts.shared.utils.TextCreator TextCreator) {
        this.mTextCreator = TextCreator;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * Bit 0x8 appears in no mask in executeBindings, so a new position changes no view. It is read
     * only when a click is handled.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Element uses bit 0x10. It drives the title, bait, main image and root description.
     */
    public void setElement(@Nullable ch.rts.shared.model.DisplayableElement Element) {
        this.mElement = Element;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Like position, bit 0x20 is tested nowhere in executeBindings. The view model is used only at
     * click time.
     */
    public void setViewModel(@Nullable ch.rts.rtssport.fragments.feed.FeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observable local fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing the flags under the lock means setters called during this pass
        // mark bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<Element> additionalElements = mAdditionalElements;
        Integer tintColor = mTintColor;
        TextCreator textCreator = mTextCreator;
        DisplayableElement element = mElement;
        boolean additionalElementsNotNull = false;
        boolean additionalElementsNull = false;
        boolean tintColorNotZero = false;
        boolean elementIsTitleVisible = false;
        boolean elementIsBaitVisible = false;
        String elementBait = null;
        String elementTitle = null;
        String elementImageUrl = null;
        Element elementElement = null;
        CharSequence textCreatorCreateContentDescriptionForMediaElementElement = null;
        int additionalElementsSize = 0;
        boolean additionalElementsSizeGtEq1 = false;
        boolean additionalElementsSizeGtEq2 = false;
        boolean additionalElementsSizeGtEq3 = false;
        boolean additionalElementsIsEmpty = false;
        int baitTextColor = 0;
        boolean hasFirst = false;
        boolean hasSecond = false;
        boolean hasThird = false;
        boolean groupGone = false;
        Element additionalElementsGet0 = null;
        Element additionalElementsGet1 = null;
        Element additionalElementsGet2 = null;
        String additionalElementsGet0ImageAlt = null;
        String additionalElementsGet0ImageUrl = null;
        String additionalElementsGet1ImageAlt = null;
        String additionalElementsGet1ImageUrl = null;
        String additionalElementsGet2ImageAlt = null;
        String additionalElementsGet2ImageUrl = null;
        String firstImageAlt = null;
        String firstImageUrl = null;
        String secondImageAlt = null;
        String secondImageUrl = null;
        String thirdImageAlt = null;
        String thirdImageUrl = null;

        // When the list or a full refresh is dirty, a non-null list sets bits 0x1000, 0x4000 and
        // 0x1000000. These request the size checks for at least 1, 2 and 3 elements further down.
        if ((dirtyFlags & 0x41L) != 0) {
                // read additionalElements != null
                additionalElementsNotNull = (additionalElements) != (null);
                // read additionalElements == null
                additionalElementsNull = (additionalElements) == (null);
            if((dirtyFlags & 0x41L) != 0) {
                if(additionalElementsNotNull) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800000L;
                }
            }
            // A non-null list also sets 0x80000, which requests the emptiness check used to hide
            // the thumbnail group.
            if((dirtyFlags & 0x41L) != 0) {
                if(additionalElementsNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // safeUnbox turns a null Integer into 0, so both null and 0 take the fallback path.
        if ((dirtyFlags & 0x42L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(tintColor) != 0
                tintColorNotZero = ViewDataBinding.safeUnbox(tintColor) != 0;
            if((dirtyFlags & 0x42L) != 0) {
                if(tintColorNotZero) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
        }
        // 0x54 covers element, textCreator and full refresh, but the text and image values below
        // are re-read only when the element or a full refresh is dirty.
        if ((dirtyFlags & 0x54L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                if (element != null) {
                    // read element.isTitleVisible()
                    elementIsTitleVisible = element.isTitleVisible();
                    // read element.isBaitVisible()
                    elementIsBaitVisible = element.isBaitVisible();
                    // read element.getBait()
                    elementBait = element.getBait();
                    // read element.getTitle()
                    elementTitle = element.getTitle();
                    // read element.getImageUrl()
                    elementImageUrl = element.getImageUrl();
                }
            }
            if (element != null) {
                // read element.getElement()
                elementElement = element.getElement();
            }
            // The description is computed whenever textCreator is non-null. A null element means
            // the call receives null.
            if (textCreator != null) {
                // read textCreator.createContentDescriptionForMedia(element.getElement())
                textCreatorCreateContentDescriptionForMediaElementElement = textCreator.createContentDescriptionForMedia(elementElement);
            }
        }
        // The derived bits reach this block only for a non-null list. Otherwise size stays 0 and
        // every comparison stays false.
        if ((dirtyFlags & 0x1085000L) != 0) {
            if (additionalElements != null) {
                // read additionalElements.size()
                additionalElementsSize = additionalElements.size();
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                // read additionalElements.size() >= 2
                additionalElementsSizeGtEq2 = additionalElementsSize >= 2;
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                // read additionalElements.size() >= 1
                additionalElementsSizeGtEq1 = additionalElementsSize >= 1;
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                // read additionalElements.size() == 0
                additionalElementsIsEmpty = additionalElementsSize == 0;
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                // read additionalElements.size() >= 3
                additionalElementsSizeGtEq3 = additionalElementsSize >= 3;
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {
                // a zero tint color falls back to the accent color
                baitTextColor = tintColorNotZero ? tintColor.intValue() : getColorFromResource(this.bait, R.color.colorAccent);
        }
        // For example, a list of two elements gives hasFirst true, hasSecond true, hasThird false
        // and groupGone false. A null list gives all three false and groupGone true.
        if ((dirtyFlags & 0x41L) != 0) {
                hasFirst = additionalElementsNotNull ? additionalElementsSizeGtEq1 : false;
                hasSecond = additionalElementsNotNull ? additionalElementsSizeGtEq2 : false;
                hasThird = additionalElementsNotNull ? additionalElementsSizeGtEq3 : false;
                // The thumbnail group is hidden for a null list and for an empty one.
                groupGone = additionalElementsNull ? true : additionalElementsIsEmpty;
            if((dirtyFlags & 0x41L) != 0) {
                // Each present slot sets two bits, one to fetch its image description and one to
                // fetch its image URL.
                if(hasFirst) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x41L) != 0) {
                if(hasSecond) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x41L) != 0) {
                if(hasThird) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x8000000L;
                }
            }
        }
        // get(2) runs only when hasThird set its bits, i.e. size is at least 3, so the index is
        // always in range. The same holds for get(1) and get(0) below.
        if ((dirtyFlags & 0x10400000L) != 0) {
            if (additionalElements != null) {
                // read additionalElements.get(2)
                additionalElementsGet2 = additionalElements.get(2);
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                if (additionalElementsGet2 != null) {
                    // read additionalElements.get(2).getImageAlt()
                    additionalElementsGet2ImageAlt = additionalElementsGet2.getImageAlt();
                }
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                if (additionalElementsGet2 != null) {
                    // read additionalElements.get(2).getImageUrl()
                    additionalElementsGet2ImageUrl = additionalElementsGet2.getImageUrl();
                }
            }
        }
        if ((dirtyFlags & 0x50000L) != 0) {
            if (additionalElements != null) {
                // read additionalElements.get(1)
                additionalElementsGet1 = additionalElements.get(1);
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                if (additionalElementsGet1 != null) {
                    // read additionalElements.get(1).getImageAlt()
                    additionalElementsGet1ImageAlt = additionalElementsGet1.getImageAlt();
                }
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                if (additionalElementsGet1 != null) {
                    // read additionalElements.get(1).getImageUrl()
                    additionalElementsGet1ImageUrl = additionalElementsGet1.getImageUrl();
                }
            }
        }
        if ((dirtyFlags & 0x500L) != 0) {
            if (additionalElements != null) {
                // read additionalElements.get(0)
                additionalElementsGet0 = additionalElements.get(0);
            }
            if ((dirtyFlags & 0x100L) != 0) {
                if (additionalElementsGet0 != null) {
                    // read additionalElements.get(0).getImageAlt()
                    additionalElementsGet0ImageAlt = additionalElementsGet0.getImageAlt();
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if (additionalElementsGet0 != null) {
                    // read additionalElements.get(0).getImageUrl()
                    additionalElementsGet0ImageUrl = additionalElementsGet0.getImageUrl();
                }
            }
        }
        // A slot past the end of the list receives an empty URL and an empty content description.
        if ((dirtyFlags & 0x41L) != 0) {
                firstImageAlt = hasFirst ? additionalElementsGet0ImageAlt : "";
                firstImageUrl = hasFirst ? additionalElementsGet0ImageUrl : "";
                secondImageUrl = hasSecond ? additionalElementsGet1ImageUrl : "";
                secondImageAlt = hasSecond ? additionalElementsGet1ImageAlt : "";
                thirdImageAlt = hasThird ? additionalElementsGet2ImageAlt : "";
                thirdImageUrl = hasThird ? additionalElementsGet2ImageUrl : "";
        }
        // Bait and title text, their visibility and the main image are rewritten together whenever
        // the element changes.
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.bait, elementBait);
            CustomBindingAdapterKt.setIsVisible(this.bait, elementIsBaitVisible, null);
            // Only the image URL argument is supplied, and every other bindImage argument is null.
            CustomBindingAdapterKt.bindImage(this.imageView, elementImageUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.title, elementTitle);
            CustomBindingAdapterKt.setIsVisible(this.title, elementIsTitleVisible, null);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // With a tint of 0 or null, the bait text falls back to R.color.colorAccent through
            // baitTextColor.
            this.bait.setTextColor(baitTextColor);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Content descriptions are set behind a platform-version check on the build SDK level.
            if (getBuildSdkInt() >= 4) {
                this.first.setContentDescription(firstImageAlt);
                this.second.setContentDescription(secondImageAlt);
                this.third.setContentDescription(thirdImageAlt);
            }
            CustomBindingAdapterKt.bindImage(this.first, firstImageUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            // The group's visibility is updated in the same pass as the thumbnails, so hiding it
            // and clearing the images stay in step.
            CustomBindingAdapterKt.setIsGone(this.group, groupGone, null);
            CustomBindingAdapterKt.bindImage(this.second, secondImageUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            CustomBindingAdapterKt.bindImage(this.third, thirdImageUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        // The root description is refreshed when the element, the text creator or everything is
        // dirty.
        if ((dirtyFlags & 0x54L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(textCreatorCreateContentDescriptionForMediaElementElement);
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Set only on a full refresh. The listener reads live fields when clicked, so later
            // variable changes need no re-attachment.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables
        java.lang.Integer position = mPosition;
        ch.rts.shared.model.DisplayableElement element = mElement;
        ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // element != null
        boolean elementJavaLangObjectNull = false;
        // element.element
        ch.rts.domain.model.Element elementElement = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            elementJavaLangObjectNull = (element) != (null);
            // The click is dropped unless both the view model and the element are non-null. A null
            // position is passed through unchanged.
            if (elementJavaLangObjectNull) {


                // read element.element
                elementElement = element.getElement();

                viewModel.onElementClicked(callbackArg_0, position, elementElement, false);
            }
        }
    }

}
