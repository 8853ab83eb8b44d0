/*
 * Pushes a NotificationTag into an item_subscription row: its title goes to text and to the
 * image's content description, its subtitle to description, and its icon URL to imageView. setTag
 * stores the tag, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears those bits under the object lock, and either bit rewrites every
 * bound view in one pass. No observable fields are registered, so only these two calls start a
 * pass.
 */
package ch.rts.rtssport.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.rts.push.domain.model.NotificationTag;
import ch.rts.rtssport.R;
import ch.rts.shared.utils.CustomBindingAdapterKt;

public class ItemSubscriptionBindingImpl extends ItemSubscriptionBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only unsubscribeImgButton is looked up by id, at slot 4 of the bindings array; callers can
    // reach it, but executeBindings never writes to it.
    sViewsWithIds.put(R.id.unsubscribeImgButton, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings is true until the constructor's invalidateAll
   * replaces it with 2.
   */
  private long mDirtyFlags = -1L;

  public ItemSubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Collects the five views into an array: slot 0 root, 1 imageView, 2 text, 3 description, 4
    // unsubscribeImgButton, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[4]
    );
    // Clears the tags that mapBindings used to locate these views.
    this.description.setTag(null);
    this.imageView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.text.setTag(null);

    setRootTag(root);
    // Makes the first binding pass write every view even if no tag is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, since bit 2 alone already selects every view.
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
    // 58 is the generated id of the "tag" variable
    if (58 == variableId) {
      setTag((NotificationTag) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * A null tag is accepted; the next pass then clears both texts and hands a null URL to the image
   * adapters.
   */
  public void setTag(@Nullable NotificationTag Tag) {
    this.mTag = Tag;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits together means a setTag arriving during this pass sets a fresh
    // bit and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // tag
    NotificationTag Tag = mTag;
    // tag != null
    boolean TagJavaLangObjectNull = false;
    // tag.userTagIconUrl
    String TagUserTagIconUrl = null;
    // tag.userTagSubtitle
    String TagUserTagSubtitle = null;
    // tag.userTagTitle
    String TagUserTagTitle = null;
    // tag.userTagIconUrl is null or empty
    boolean TagUserTagIconUrlEmpty = false;

    // Example: after only setTag, dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so the tag's fields
    // are read.
    if ((dirtyFlags & 0x3L) != 0) {



        // tag != null
        TagJavaLangObjectNull = (Tag) != (null);
        if (TagJavaLangObjectNull) {


            // read tag.userTagIconUrl
            TagUserTagIconUrl = Tag.getUserTagIconUrl();
            // read tag.userTagSubtitle
            TagUserTagSubtitle = Tag.getUserTagSubtitle();
            // read tag.userTagTitle
            TagUserTagTitle = Tag.getUserTagTitle();
        }

        // tag.userTagIconUrl is null or empty
        TagUserTagIconUrlEmpty = TextUtils.isEmpty(TagUserTagIconUrl);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.description, TagUserTagSubtitle);
        CustomBindingAdapterKt.bindImage(this.imageView, TagUserTagIconUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        // Passes whether the icon URL is null or empty to setIsGone.
        CustomBindingAdapterKt.setIsGone(this.imageView, TagUserTagIconUrlEmpty, null);
        TextViewBindingAdapter.setText(this.text, TagUserTagTitle);
        // The content description is written only when the build SDK level passes this check.
        if(getBuildSdkInt() >= 4) {
            this.imageView.setContentDescription(TagUserTagTitle);
        }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change is ever reported.
    return false;
  }
}
