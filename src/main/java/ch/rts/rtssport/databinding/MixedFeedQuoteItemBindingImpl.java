/*
 * Binds a quote-style feed item. It keeps a text creator and an element. On each binding pass it
 * copies the element's lead, title, image alt text and image URL into three child views, and sets
 * the root's content description from the text creator. Setters record which inputs changed as
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and updates only the views whose inputs are marked. Position and view
 * model are stored but feed no view.
 */
package ch.rts.rtssport.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MixedFeedQuoteItemBindingImpl extends MixedFeedQuoteItemBinding  {

    /**
     * Both tables are null, so there are no included layouts, and each bound view is found by its
     * binding tag rather than by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MixedFeedQuoteItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root and its tagged children into four slots, which the private
        // constructor casts to their view types. A layout whose tagged views have other types
        // fails there with a ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MixedFeedQuoteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // The mapping tags are cleared once the views are held. invalidateAll then marks the
        // all-inputs bit, so the first pass binds every view.
        this.imageView.setTag(null);
        this.lead.setTag(null);
        this.newsFeedNewsItem.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the bit that stands for rebinding everything. Both masks in
                // executeBindings (0x15 and 0x14) include it, so it forces every view update.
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
        // Routes each variable id to its typed setter, which uses the same id for
        // notifyPropertyChanged. An unknown id returns false, and a value of the wrong type throws
        // ClassCastException on the cast.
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
        // Position is only stored: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads it.
        this.mPosition = Position;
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
        // Like position, the view model is only stored, and no view here reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock. A setter that runs during this pass marks
        // its bit again and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.rts.shared.utils.TextCreator textCreator = mTextCreator;
        ch.rts.domain.model.Element element = mElement;

        java.lang.String lead = null;
        java.lang.String imageUrl = null;
        boolean elementImageUrlIsEmpty = false;
        java.lang.String title = null;
        java.lang.CharSequence newsFeedNewsItemTextCreatorCreateContentDescriptionForMediaElement = null;
        java.lang.String elementImageAlt = null;

        // 0x15 combines textCreator (0x1), element (0x4) and the all bit (0x10). For example,
        // after only setTextCreator the flags are 0x1. This block runs but the 0x14 check inside
        // is false, so lead, title and image stay untouched while the content description is
        // recomputed with the current element.
        if ((dirtyFlags & 0x15L) != 0) {



            // A null element makes all four strings null. TextUtils.isEmpty treats both null and
            // "" as empty, so a missing URL counts as empty.
            if ((dirtyFlags & 0x14L) != 0) {
                    // read element.lead
                    lead = (element != null) ? element.getLead() : null;
                    // read element.imageAlt
                    elementImageAlt = (element != null) ? element.getImageAlt() : null;
                    // read element.title
                    title = (element != null) ? element.getTitle() : null;
                    // read element.imageUrl
                    imageUrl = (element != null) ? element.getImageUrl() : null;


                    // read TextUtils.isEmpty(element.imageUrl)
                    elementImageUrlIsEmpty = android.text.TextUtils.isEmpty(imageUrl);
            }
            // A null text creator leaves the description null, which clears the root's content
            // description further down.
            if ((dirtyFlags & 0x15L) != 0) {

                    // read textCreator.createContentDescriptionForMedia(element)
                    if (textCreator != null) {newsFeedNewsItemTextCreatorCreateContentDescriptionForMediaElement = textCreator.createContentDescriptionForMedia(element);
                    }

            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(elementImageAlt);
            }
            // Only the image URL and the trailing true are passed; every other option stays null.
            ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.imageView, imageUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, true);
            // The image view's visibility handling receives whether the URL is null or empty.
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.imageView, elementImageUrlIsEmpty, null);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, so repeated passes do not reset it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lead, lead);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.newsFeedNewsItem.setContentDescription(newsFeedNewsItemTextCreatorCreateContentDescriptionForMediaElement);
            }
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
