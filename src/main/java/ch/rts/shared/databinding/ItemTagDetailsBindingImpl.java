/*
 * Turns the stored tag, selection and tint values into the check box's text, checked state and
 * button tint. The setters for tag, tintColor and isSelected each store their value, raise their
 * bit in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits under
 * the lock. It updates only the view parts whose bit, or the full-rebind bit 0x10, is set. The
 * constructor calls invalidateAll, so the first pass writes all three parts.
 */
package ch.rts.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.BR;

/**
 * Binds a tag row: the check box shows the tag name, is checked when isSelected and takes the
 * tint colour when one is given. The click is set by the adapter, so viewModel is only stored.
 */
public class ItemTagDetailsBindingImpl extends ItemTagDetailsBinding  {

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
    private final android.widget.FrameLayout mboundView0;

    public ItemTagDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 2 slots: the FrameLayout root at 0 and the check box at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemTagDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings read to locate both views.
        this.tagCheck.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the full-rebind bit 0x10 alone. Every mask in
                // executeBindings includes that bit, so the next pass rewrites the text, the
                // checked state and the tint.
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
        if (BR.tag == variableId) {
            setTag((ch.rts.domain.model.Tag) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ch.rts.shared.ui.tags.TagsPagerViewModel) variable);
        }
        else if (BR.tintColor == variableId) {
            // The cast unboxes the argument. A null value throws NullPointerException, and a value
            // that is not an Integer throws ClassCastException.
            setTintColor((int) variable);
        }
        else if (BR.isSelected == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else {
            // An unknown id leaves the binding unchanged and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTag(@Nullable ch.rts.domain.model.Tag Tag) {
        this.mTag = Tag;
        synchronized(this) {
            // Bit 0x1 is read only by the 0x11 mask, so a new tag updates only the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tag);
        super.requestRebind();
    }
    /**
     * Stores the value only. It sets no dirty flag and requests no rebind.
     */
    @Override
    public void setViewModel(@Nullable ch.rts.shared.ui.tags.TagsPagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setTintColor(int TintColor) {
        this.mTintColor = TintColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.tintColor);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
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
            // Reading and clearing under the lock keeps every change. A setter that runs during
            // this pass raises a bit that stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.rts.domain.model.Tag tag = mTag;
        int tintColor = mTintColor;
        java.lang.Boolean isSelected = mIsSelected;
        java.lang.String tagName = null;
        boolean isSelectedBooleanValue = false;

        if ((dirtyFlags & 0x11L) != 0) {

                if (tag != null) {
                    // read tag.name
                    tagName = tag.getName();
                }
        }
        // For example, after only setIsSelected the bits are 0x8. 0x8 & 0x18 is nonzero, so the
        // checked state is written. 0x8 & 0x11 and 0x8 & 0x14 are both 0, so the text and the tint
        // are left as they are.
        if ((dirtyFlags & 0x18L) != 0) {

                // safeUnbox maps a null isSelected to unchecked.
                isSelectedBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tagCheck, isSelectedBooleanValue);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // A null tag gives a null name, which the check box shows as empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagCheck, tagName);
        }
        // A tint colour of 0 keeps the theme's check box colours.
        if ((dirtyFlags & 0x14L) != 0 && tintColor != 0) {
            // Applies one colour to every state of the button. A later tint of 0 skips this line,
            // so the tint already applied stays.
            androidx.core.widget.CompoundButtonCompat.setButtonTintList(this.tagCheck, android.content.res.ColorStateList.valueOf(tintColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tag
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): tintColor
        flag 3 (0x8L): isSelected
        flag 4 (0x10L): null
    flag mapping end*/
}
