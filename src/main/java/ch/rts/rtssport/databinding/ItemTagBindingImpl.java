/*
 * Binds a NotificationTag and a PushViewModel to an item_tag row: the tag's title labels the
 * switch and describes the image, its icon URL feeds the image, and the switch is checked when the
 * model's subscriptions map holds the tag's id. The subscriptions LiveData is observed as field 0,
 * so a change to it sets dirty bit 0x1 through onFieldChange; setTag sets 0x2, setViewModel 0x4
 * and invalidateAll 0x8. executeBindings takes the bits, re-registers the LiveData from the
 * current model, and then refreshes only the views whose inputs changed.
 */
package ch.rts.rtssport.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import ch.rts.push.domain.model.NotificationTag;
import ch.rts.shared.ui.push.PushViewModel;
import ch.rts.shared.utils.CustomBindingAdapterKt;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.Map;

public class ItemTagBindingImpl extends ItemTagBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id lookups are needed; all three slots of the bindings array come from tagged views.
   */
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ItemTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 root layout, 1 imageView, 2 toggle.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves slot 0 for the observed subscriptions LiveData.
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        , (SwitchMaterial) bindings[2]
    );
    this.imageView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.toggle.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 sits above the three change bits and is included in both masks of
        // executeBindings, so a full invalidation refreshes every view.
        mDirtyFlags = 8;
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
    // 58 and 65 are the generated ids of the "tag" and "viewModel" variables
    if (58 == variableId) {
      setTag((NotificationTag) variable);
    }
    else if (65 == variableId) {
      setViewModel((PushViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTag(@Nullable NotificationTag Tag) {
    this.mTag = Tag;
    synchronized(this) {
      // Bit 0x2 is inside both masks, so a new tag rewrites the image, the title and the checked
      // state.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable PushViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 falls outside mask 0xa, so a new model only recomputes the checked state, leaving
      // the image and title as they are.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed field; executeBindings registers it with
    // updateLiveDataRegistration.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelGetSubscriptions((LiveData<Map<String, NotificationTag>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelGetSubscriptions(LiveData<Map<String, NotificationTag>> ViewModelGetSubscriptions, int fieldId) {
    // field id 0 means the whole object changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // Returning true tells the base class the change matters, so a rebind gets scheduled.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Swapping the bits out under the lock lets changes that arrive mid-pass queue another pass
      // instead of being dropped.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // tag.getId()
    String tagId = null;
    // tag.iconUrl
    String tagIconUrl = null;
    // tag
    NotificationTag tag = mTag;
    // viewModel.subscriptions
    LiveData<Map<String, NotificationTag>> viewModelSubscriptions = null;
    // viewModel
    PushViewModel viewModel = mViewModel;
    // tag != null
    boolean tagJavaLangObjectNull1 = false;
    // viewModel.subscriptions.getValue().containsKey(tag.getId())
    boolean subscriptionsContainsKeyBooleanTrueFalse = false;
    // viewModel.subscriptions.getValue()
    Map<String, NotificationTag> viewModelSubscriptionsValue = null;
    // tag.title
    String tagTitle = null;
    // tag.iconUrl is null or empty
    boolean tagIconUrlEmpty = false;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // Mask 0xf matches every dirty bit, so the checked state is recomputed whatever started the
    // pass.
    if ((dirtyFlags & 0xfL) != 0) {



        // tag != null
        tagJavaLangObjectNull1 = (tag) != (null);
        if (tagJavaLangObjectNull1) {


            // read tag.getId()
            tagId = tag.getId();
        }
        // read viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // if viewModel != null
        if (viewModelJavaLangObjectNull) {


            // read viewModel.subscriptions
            viewModelSubscriptions = viewModel.getSubscriptions();
        }

        // Points observed slot 0 at the current model's LiveData, or at null when there is no
        // model, so a replaced view model stops driving this row.
        updateLiveDataRegistration(0, viewModelSubscriptions);


        if(viewModelSubscriptions != null) {
            // read viewModel.subscriptions.getValue()
            viewModelSubscriptionsValue = viewModelSubscriptions.getValue();
        }

        // The switch stays unchecked when the model, its LiveData or the map value is null.
        if (viewModelSubscriptionsValue != null) {
            // read viewModel.subscriptions.getValue().containsKey(tag.getId())
            subscriptionsContainsKeyBooleanTrueFalse = viewModelSubscriptionsValue.containsKey(tagId);
        }
    }
    // Mask 0xa is the tag bit 0x2 plus the invalidation bit 0x8; example: a subscriptions update
    // alone gives 0x1 & 0xa = 0, so the title and icon are not reread.
    if ((dirtyFlags & 0xaL) != 0) {




        if (tag != null) {
            // read tag.title
            tagTitle = tag.getTitle();
            // read tag.iconUrl
            tagIconUrl = tag.getIconUrl();
        }

        // tag.iconUrl is null or empty
        tagIconUrlEmpty = TextUtils.isEmpty(tagIconUrl);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        // The content description is written only when the build SDK level passes this check.
        if(getBuildSdkInt() >= 4) {
            this.imageView.setContentDescription(tagTitle);
        }
        CustomBindingAdapterKt.bindImage(this.imageView, tagIconUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        CustomBindingAdapterKt.setIsGone(this.imageView, tagIconUrlEmpty, null);
        // The title is written as the switch's own text rather than into a separate label.
        TextViewBindingAdapter.setText(this.toggle, tagTitle);
    }
    if ((dirtyFlags & 0xfL) != 0) {

        // Example: if the map posted to the LiveData gains the key equal to the tag's id, field 0
        // fires, a pass runs and the switch becomes checked; removing the key unchecks it.
        CompoundButtonBindingAdapter.setChecked(this.toggle, subscriptionsContainsKeyBooleanTrueFalse);
    }
  }
}
