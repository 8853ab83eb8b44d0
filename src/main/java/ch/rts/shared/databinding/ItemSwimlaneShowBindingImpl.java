package ch.rts.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.BR;

/**
 * Binds one show of a swimlane: the element's image and title. A click on the row is handed to
 * feedHelper with the row position, as a swimlane click.
 */
public class ItemSwimlaneShowBindingImpl extends ItemSwimlaneShowBinding implements ch.rts.shared.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ItemSwimlaneShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSwimlaneShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showImage.setTag(null);
        this.showTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ch.rts.shared.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.element == variableId) {
            setElement((ch.rts.domain.model.Element) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.feedHelper == variableId) {
            setFeedHelper((ch.rts.shared.ui.views.FeedHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setElement(@Nullable ch.rts.domain.model.Element Element) {
        this.mElement = Element;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.element);
        super.requestRebind();
    }
    /**
     * Stores the value only: the click reads it when it arrives.
     */
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }
    /**
     * Stores the value only: the click reads it when it arrives.
     */
    @Override
    public void setFeedHelper(@Nullable ch.rts.shared.ui.views.FeedHelper FeedHelper) {
        this.mFeedHelper = FeedHelper;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        ch.rts.domain.model.Element element = mElement;
        java.lang.String elementImageUrl = null;
        java.lang.String elementTitle = null;

        if ((dirtyFlags & 0x9L) != 0) {

                // A null element clears the title and keeps the image.
                if (element != null) {
                    // read element.imageUrl
                    elementImageUrl = element.getImageUrl();
                    // read element.title
                    elementTitle = element.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.showImage, elementImageUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showTitle, elementTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ch.rts.shared.ui.views.FeedHelper feedHelper = mFeedHelper;
        java.lang.Integer position = mPosition;
        ch.rts.domain.model.Element element = mElement;

        // Without a feed helper the click is dropped; a null position is passed as 0.
        if ((feedHelper) != (null)) {
            feedHelper.onElementClicked(callbackArg_0, androidx.databinding.ViewDataBinding.safeUnbox(position), element, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): element
        flag 1 (0x2L): position
        flag 2 (0x4L): feedHelper
        flag 3 (0x8L): null
    flag mapping end*/
}
