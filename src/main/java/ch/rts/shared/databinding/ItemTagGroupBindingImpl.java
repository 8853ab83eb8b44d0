/*
 * Concrete binding for a tag-group list item that tracks which inputs changed in a bit mask. Each
 * setter stores its value, sets one bit, notifies observers and requests a rebind. executeBindings
 * then snapshots and clears the mask and updates only the header text, arrow, list visibility or
 * bottom margin that depend on changed inputs. The view model is never pushed into views; the
 * click callback reads it at click time, together with the current position.
 */
package ch.rts.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.TagGroup;
import ch.rts.shared.BR;
import ch.rts.shared.R;
import ch.rts.shared.ui.tags.TagsPagerViewModel;

public class ItemTagGroupBindingImpl extends ItemTagGroupBinding implements ch.rts.shared.generated.callback.OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback4;

    public ItemTagGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 is the root LinearLayout, 1 is the header TextView and
        // 2 is the RecyclerView. There are no included layouts and no views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTagGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.textHeader.setTag(null);
        // Links the root view to this binding, so later lookups on the same view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback4 = new ch.rts.shared.generated.callback.OnClickListener(this, 1);
        // Forces one full pass (flag 0x8), so the click listener and all values are applied even
        // if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the mask instead of OR-ing into it. 0x8 alone is enough to select
                // every block in executeBindings, because each mask tested there (0x9, 0xa, 0x8)
                // contains it.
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
        // Unknown ids return false, so the caller knows this layout lacks that variable. A value
        // of the wrong type fails its cast with a ClassCastException.
        if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.tagGroup == variableId) {
            setTagGroup((TagGroup) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((TagsPagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x1 is read only by the margin block, so a position change never touches the
            // header text or the list visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setTagGroup(@Nullable TagGroup TagGroup) {
        this.mTagGroup = TagGroup;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tagGroup);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TagsPagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Snapshot and reset happen under the lock. A setter that runs while views are being
            // updated therefore sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        java.lang.String headerTagGroupTitle = null;
        float mboundView0MarginBottom = 0f;
        ch.rts.domain.model.TagGroup tagGroup = mTagGroup;
        boolean displayTags = false;
        boolean isGone = false;
        ch.rts.shared.ui.tags.TagsPagerViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable textHeaderTextViewDrawableRight = null;

        boolean integerZeroPosition = false;

        // Mask 0x9 means a position change or a full pass. safeUnbox turns a null position into 0,
        // so an item without a position gets the first-item margin. Example: position 0 gives
        // general_margin_null; position 3 gives tags_group_margin.
        if ((dirtyFlags & 0x9L) != 0) {

                    // read position == 0
                    integerZeroPosition = androidx.databinding.ViewDataBinding.safeUnbox(position) == (0);
                if((dirtyFlags & 0x9L) != 0) {
                    if(integerZeroPosition) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read position == 0 ? @dimen/general_margin_null : @dimen/tags_group_margin
                    mboundView0MarginBottom = integerZeroPosition ? mboundView0.getResources().getDimension(R.dimen.general_margin_null) : mboundView0.getResources().getDimension(R.dimen.tags_group_margin);
        }
        // Mask 0xa means a tagGroup change or a full pass. A null group leaves the title null and
        // displayTags false, so the list is hidden and the down arrow is shown. A group with
        // displayTags true shows the list and the up arrow.
        if ((dirtyFlags & 0xaL) != 0) {

                if (tagGroup != null) {
                    // read tagGroup.title
                    headerTagGroupTitle = tagGroup.getTitle();
                    // read tagGroup.displayTags
                    displayTags = tagGroup.getDisplayTags();
                }

                // read !tagGroup.displayTags
                isGone = !displayTags;
            if((dirtyFlags & 0xaL) != 0) {
                if(isGone) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read !tagGroup.displayTags ? @drawable/ic_slider_down : @drawable/ic_slider_up
                textHeaderTextViewDrawableRight = androidx.appcompat.content.res.AppCompatResources.getDrawable(textHeader.getContext(), isGone ? R.drawable.ic_slider_down : R.drawable.ic_slider_up);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ch.rts.shared.utils.CustomBindingAdapterKt.setLayoutMarginBottom(this.mboundView0, mboundView0MarginBottom);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // List visibility, header text and arrow all come from the same tagGroup read, so they
            // always change together.
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.recyclerView, isGone, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHeader, headerTagGroupTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.textHeader, textHeaderTextViewDrawableRight);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached only on a full pass. It reads its inputs when clicked, so
            // later setter calls need not reattach it.
            this.textHeader.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        java.lang.Integer position = mPosition;
        // viewModel
        ch.rts.shared.ui.tags.TagsPagerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model the click is ignored. The position may be null and is passed on as
        // is.
        if (viewModelJavaLangObjectNull) {

            viewModel.onTagGroupItemClicked(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): tagGroup
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): !tagGroup.displayTags ? @drawable/ic_slider_down : @drawable/ic_slider_up
        flag 5 (0x20L): !tagGroup.displayTags ? @drawable/ic_slider_down : @drawable/ic_slider_up
        flag 6 (0x40L): position == 0 ? @dimen/general_margin_null : @dimen/tags_group_margin
        flag 7 (0x80L): position == 0 ? @dimen/general_margin_null : @dimen/tags_group_margin
    flag mapping end*/
}
