/*
 * Connects the category row's views to the categoryItem variable. Construction maps the two views,
 * clears their tags, tags the root, and then schedules a first pass through invalidateAll.
 * setCategoryItem, reached directly or through setVariable, marks its dirty bit and requests a
 * rebind. executeBindings snapshots and clears the flags under the lock, then reads the item's
 * title and pushes it into the TextView. No observable fields are registered, so onFieldChange
 * never marks anything.
 */
package ch.rts.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.BR;

/**
 * Binds categoryItem to one category row: the title text. Bit 0x1 tracks the item and 0x2 requests
 * a full rebind.
 */
public class ItemCategoryBindingImpl extends ItemCategoryBinding  {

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

    public ItemCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 the title, both found by their binding tags
        // since no id map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData or observable is watched by this binding.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags drops the markers that mapBindings used to find these views.
        this.categoryTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x2; because executeBindings
                // tests 0x3, the title is still refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start with every bit set, so this is true even before invalidateAll, until
            // executeBindings zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.categoryItem == variableId) {
            setCategoryItem((ch.rts.shared.model.CategoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryItem(@Nullable ch.rts.shared.model.CategoryItem CategoryItem) {
        // The field is stored before the bit is set, so a rebind triggered by the flag reads the
        // new item; setCategoryItem(null) sets 0x1 and the next pass clears the title.
        this.mCategoryItem = CategoryItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners on this binding see that categoryItem changed.
        notifyPropertyChanged(BR.categoryItem);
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
        // Copy and zero under the lock so a setter running during this pass sets fresh bits for
        // the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.rts.shared.model.CategoryItem categoryItem = mCategoryItem;
        java.lang.String categoryItemTitle = null;

        // 0x3 covers both the item bit and the full-rebind bit; for example, dirty 0x1 gives 0x1 &
        // 0x3 = 1, so the title is re-read.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the title null, which clears the text of a recycled row.
                if (categoryItem != null) {
                    // read categoryItem.title
                    categoryItemTitle = categoryItem.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Applied under the same mask as the read, so the text is set from whatever title was
            // read, or null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryTitle, categoryItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryItem
        flag 1 (0x2L): null
    flag mapping end*/
}
