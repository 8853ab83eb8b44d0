/*
 * Sets the top padding of the swipe-refresh container from one boolean: true selects the
 * layout_update_no_margin dimension and false selects layout_update_margin. setRemoveMargin stores
 * the flag, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings reads the chosen dimension from the container's resources whenever either bit is
 * present. No observable fields are registered, so nothing else starts a pass.
 */
package ch.rts.rtssport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import ch.rts.rtssport.R;

import com.google.android.material.card.MaterialCardView;

public class LastUpdateSwipeLabelBindingImpl extends LastUpdateSwipeLabelBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The card and the label are found by id at slots 1 and 2; slot 0 is the root container, the
    // only view with a binding expression.
    sViewsWithIds.put(R.id.refreshCard, 1);
    sViewsWithIds.put(R.id.swipe_refresh_label, 2);
  }

  /**
   * Starts with every bit set, so a binding is pending until the constructor's invalidateAll
   * replaces the value with 2.
   */
  private long mDirtyFlags = -1L;

  public LastUpdateSwipeLabelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LastUpdateSwipeLabelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root container is passed in as swipeRefreshContainer, so the padding is applied to the
    // root view itself.
    super(bindingComponent, root, 0
        , (MaterialCardView) bindings[1]
        , (FrameLayout) bindings[0]
        , (TextView) bindings[2]
    );
    // Only the container's tag is cleared, since the card and the label were located by id.
    this.swipeRefreshContainer.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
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
    // 47 is the generated id of the "removeMargin" variable
    if (47 == variableId) {
      // The value must be a non-null Boolean, because it is cast and then unboxed to call the
      // setter.
      setRemoveMargin((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setRemoveMargin(boolean RemoveMargin) {
    this.mRemoveMargin = RemoveMargin;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits together means a setRemoveMargin during this pass sets a
      // fresh bit and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // removeMargin
    boolean removeMargin = mRemoveMargin;
    // removeMargin ? @dimen/layout_update_no_margin : @dimen/layout_update_margin
    float removeMarginLayoutUpdateNoMarginLayoutUpdateMargin = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        if((dirtyFlags & 0x3L) != 0) {
            if(removeMargin) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


            // read removeMargin ? @dimen/layout_update_no_margin : @dimen/layout_update_margin
            removeMarginLayoutUpdateNoMarginLayoutUpdateMargin = ((removeMargin) ? (swipeRefreshContainer.getResources().getDimension(R.dimen.layout_update_no_margin)) : (swipeRefreshContainer.getResources().getDimension(R.dimen.layout_update_margin)));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Example: setRemoveMargin(true) leaves dirty bits 0x1, 0x1 & 0x3 is nonzero, and the top
        // padding becomes the no-margin dimension.
        ViewBindingAdapter.setPaddingTop(this.swipeRefreshContainer, removeMarginLayoutUpdateNoMarginLayoutUpdateMargin);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change is ever reported.
    return false;
  }
}
