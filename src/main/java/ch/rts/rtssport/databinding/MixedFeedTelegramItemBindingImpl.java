/*
 * Concrete binding for the telegram feed item. It keeps a bit mask of the variables that changed,
 * and on each rebind it copies the element's title, bait and date into the three text views,
 * builds the root's content description through the text creator, and puts a click listener on the
 * root. Setters set a bit and request a rebind; executeBindings snapshots and clears the mask
 * under the same lock, then updates only the views whose inputs are flagged in the snapshot.
 * Position and view model drive no view: they are read when a click arrives and handed to the view
 * model.
 */
package ch.rts.rtssport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.Element;
import ch.rts.rtssport.fragments.feed.FeedViewModel;
import ch.rts.rtssport.generated.callback.OnClickListener;
import ch.rts.shared.utils.TextCreator;

public class MixedFeedTelegramItemBindingImpl extends MixedFeedTelegramItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no includes and no id-only views, so mapBindings alone fills the four slots
        // that the private constructor casts to the root and three text views.
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public MixedFeedTelegramItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MixedFeedTelegramItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views; setRootTag then stores this
        // binding on the root so that a later bind(root) finds it.
        this.newsFeedNewsItem.setTag(null);
        this.telegramLead.setTag(null);
        this.telegramTime.setTag(null);
        this.telegramTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 1);
        // Must follow the listener creation, because the first rebind installs mCallback15 on the
        // root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with bit 0x10 instead of OR-ing it in. This is enough
                // because each mask tested in executeBindings (0x14, 0x15, 0x10) contains that
                // bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed by executeBindings counts as pending, including a bit set
            // by a setter while a rebind is running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids matched here are the ones the setters below pass to notifyPropertyChanged. An
        // unknown id sets nothing and returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (60 == variableId) {
            setTextCreator((TextCreator) variable);
        }
        else if (46 == variableId) {
            setPosition((Integer) variable);
        }
        else if (14 == variableId) {
            setElement((Element) variable);
        }
        else if (65 == variableId) {
            setViewModel((FeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTextCreator(@Nullable TextCreator TextCreator) {
        this.mTextCreator = TextCreator;
        synchronized(this) {
            // Bit 0x1 is inside mask 0x15 only, so a new text creator re-runs
            // createContentDescription and leaves the three texts untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 is in none of the masks that executeBindings tests, so a new position
            // redraws nothing and is only seen by the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setElement(@Nullable Element Element) {
        this.mElement = Element;
        synchronized(this) {
            // Bit 0x4 is in both 0x14 and 0x15, so a new element refreshes the three texts and the
            // content description.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setViewModel(@Nullable FeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8, like position, triggers no view update; the click handler reads mViewModel
            // when the click fires.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because this binding was built with a local field
        // count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is snapshotted and cleared under the lock, so bits that a setter sets
            // during this pass survive for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String elementBait = null;
        java.lang.CharSequence textCreatorCreateContentDescription = null;
        ch.rts.shared.utils.TextCreator textCreator = mTextCreator;
        java.lang.Integer position = mPosition;
        java.lang.String elementTitle = null;
        ch.rts.domain.model.Element element = mElement;
        java.lang.Long elementDateTime = null;
        ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;

        // Example: after setElement alone, dirtyFlags is 0x4, and 0x4 & 0x14 is non-zero, so the
        // three getters run. A null element leaves all three values null, and those nulls are then
        // written to the views.
        if ((dirtyFlags & 0x14L) != 0) {



                if (element != null) {
                    // read element.bait
                    elementBait = element.getBait();
                    // read element.title
                    elementTitle = element.getTitle();
                    // read element.getDateTime()
                    elementDateTime = element.getDateTime();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {



                // Only the text creator is null-checked: element is passed even when it is null. A
                // null text creator leaves the description null, and that null is what the root
                // receives.
                if (textCreator != null) {
                    // read textCreator.createContentDescription(element)
                    textCreatorCreateContentDescription = textCreator.createContentDescription(element);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.newsFeedNewsItem.setContentDescription(textCreatorCreateContentDescription);
            }
        }
        // Set only on a full invalidation, because the listener object never changes after
        // construction.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.newsFeedNewsItem.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.telegramLead, elementTitle);
            // The date is passed as a Long through the app's publicationDate adapter and is null
            // whenever element is null.
            ch.rts.rtssport.utils.CustomBindingAdapter.publicationDate(this.telegramTime, elementDateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.telegramTitle, elementBait);
        }
    }
    // callback impls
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



        // Reached through mCallback15, the only callback (source id 1), so sourceId is not
        // checked. The fields are read at click time; without a view model the click is ignored,
        // and position and element are passed on even when they are null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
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
