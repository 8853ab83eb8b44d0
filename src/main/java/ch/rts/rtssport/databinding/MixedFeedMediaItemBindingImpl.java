/*
 * Fills a media feed row from a DisplayableElement, a TextCreator, a tint colour and a
 * FeedViewModel, and sends clicks on the row root to the view model. Each setter stores its value,
 * ORs its own bit into mDirtyFlags, notifies and requests a rebind. executeBindings takes and
 * clears the flags, recomputes only the derived values whose masks overlap them, and then writes
 * those values to the views. No observable fields are registered, so views change only through the
 * setters. The click handler reads the current fields when the click happens.
 */
package ch.rts.rtssport.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.feed.FeedViewModel;
import ch.rts.rtssport.generated.callback.OnClickListener;
import ch.rts.shared.model.DisplayableElement;
import ch.rts.shared.utils.TextCreator;

public class MixedFeedMediaItemBindingImpl extends MixedFeedMediaItemBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have no expression are found by their id and put into slots 8 to 12; the other
    // slots come from binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textViewPadding, 8);
    sViewsWithIds.put(R.id.element_scorebord, 9);
    sViewsWithIds.put(R.id.color_separator, 10);
    sViewsWithIds.put(R.id.textViewDirect, 11);
    sViewsWithIds.put(R.id.textViewDirectUnderline, 12);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.Group mboundView7;
  @Nullable
  private final android.view.View.OnClickListener mCallback23;

  public MixedFeedMediaItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 13 slots run from index 0, the root ConstraintLayout, through index 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private MixedFeedMediaItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local field slots, so onFieldChange never has anything to handle.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (ch.rts.rtssport.views.score.Scoreboard) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[8]
        , (android.widget.TextView) bindings[3]
        );
    this.bait.setTag(null);
    this.duration.setTag(null);
    this.imageView.setTag(null);
    this.lead.setTag(null);
    // The Group in slot 7 is hidden through setIsGone whenever the element is not declared live.
    this.mboundView7 = (androidx.constraintlayout.widget.Group) bindings[7];
    this.mboundView7.setTag(null);
    this.newsFeedNewsItem.setTag(null);
    this.picto.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // listeners
    mCallback23 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is in every mask used in executeBindings (0x24, 0x39, 0x28, 0x38, 0x29 and 0x20), so
      // a full pass rewrites every view and the click listener.
      mDirtyFlags = 0x20L;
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
    // Each known variable id goes to its typed setter; an unmatched id returns false.
    boolean variableSet = true;
    if (60 == variableId) {
      setTextCreator((TextCreator) variable);
    }
    else if (46 == variableId) {
      setPosition((Integer) variable);
    }
    else if (61 == variableId) {
      setTintColor((Integer) variable);
    }
    else if (14 == variableId) {
      setElement((DisplayableElement) variable);
    }
    else if (65 == variableId) {
      setViewModel((FeedViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTextCreator(@Nullable TextCreator TextCreator) {
    this.mTextCreator = TextCreator;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @Override
  public void setPosition(@Nullable Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      // 0x2 appears in no mask of executeBindings, so a new position redraws nothing; the click
      // handler reads mPosition directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  public void setTintColor(@Nullable Integer TintColor) {
    this.mTintColor = TintColor;
    synchronized(this) {
      // 0x4 only reaches mask 0x24, so a tint change rewrites only the bait text colour.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  public void setElement(@Nullable DisplayableElement Element) {
    this.mElement = Element;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable FeedViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x10 passes the outer 0x39 check but neither 0x29 nor 0x28, so a new view model refreshes
      // only the picto image.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Nothing is registered for observation, so no field change can schedule a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ch.rts.shared.utils.TextCreator textCreator = mTextCreator;
    java.lang.Integer position = mPosition;
    java.lang.Integer tintColor = mTintColor;
    ch.rts.shared.model.DisplayableElement element = mElement;
    ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;
    java.lang.String elementBait = null;
    boolean elementTitleVisible = false;
    boolean elementBaitVisible = false;
    boolean elementNotDeclaredLive = false;
    int tintColorViewAndroidColorColorAccent = 0;
    java.lang.String elementTitle = null;
    java.lang.CharSequence duration = null;
    java.lang.String elementLead = null;
    int elementPictoMediaForElement = 0;
    boolean elementDeclaredLive = false;
    boolean elementDurationVisible = false;
    java.lang.String elementImageAlt = null;
    boolean tintColorBoolean = false;
    java.lang.CharSequence contentDescription = null;
    ch.rts.domain.model.Element elementElement = null;
    boolean elementLeadIsEmpty = false;
    java.lang.Long duration2 = null;

    // safeUnbox turns null into 0, so null and 0 both pick colorAccent, read through the bait
    // view's context. Example: a tint of 0xFFFF0000 is non-zero and is used as it is.
    if ((dirtyFlags & 0x24L) != 0) {
      // read androidx.databinding.ViewDataBinding.safeUnbox(tintColor) != 0
      tintColorBoolean = androidx.databinding.ViewDataBinding.safeUnbox(tintColor) != 0;
      if(tintColorBoolean) {
          dirtyFlags |= 0x80L;
      }
      else {
          dirtyFlags |= 0x40L;
      }
      // read tintColor != 0 ? tintColor : @color/colorAccent
      tintColorViewAndroidColorColorAccent = androidx.databinding.ViewDataBinding.safeUnbox(
          java.lang.Integer.valueOf((tintColorBoolean) ? (tintColor.intValue()) : (getColorFromResource(this.bait, R.color.colorAccent))));
    }
    // The outer mask 0x39 groups textCreator, element, viewModel and invalidate-all; the inner
    // checks narrow it down to each value's real inputs.
    if ((dirtyFlags & 0x39L) != 0) {
      // Duration and content description need both textCreator and element. With a null
      // textCreator both stay null and the duration text is cleared.
      if((dirtyFlags & 0x29L) != 0) {
        if(textCreator != null) {
          // read textCreator.createContentDescriptionForMedia(element)
          contentDescription = textCreator.createContentDescriptionForMedia(element);
        }
      if(element != null) {
        // read element.getElement()
        elementElement = element.getElement();
      }
      // A null element, or a null inner element, leaves duration2 null, and that null is still
      // passed to textCreator.duration.
      if(elementElement != null) {
        // read element.getElement().getMediaDuration()
        duration2 = elementElement.getMediaDuration();
      }
        if(textCreator != null) {
          // read textCreator.duration(element.getElement().getMediaDuration())
          duration = textCreator.duration(duration2);
        }
      }
      // With a null element all strings stay null and all flags false, so the lead is empty and
      // gone, and elementNotDeclaredLive is true, which hides the live group.
      if((dirtyFlags & 0x28L) != 0) {
        if(element != null) {
          // read element.isTitleVisible()
          elementTitleVisible = element.isTitleVisible();
          // read element.getImageAlt()
          elementImageAlt = element.getImageAlt();
          // read element.getTitle()
          elementTitle = element.getTitle();
          // read element.isBaitVisible()
          elementBaitVisible = element.isBaitVisible();
          // read element.isDurationVisible()
          elementDurationVisible = element.isDurationVisible();
          // read element.getLead()
          elementLead = element.getLead();
          // read element.getBait()
          elementBait = element.getBait();
          // read element.isDeclaredLive()
          elementDeclaredLive = element.isDeclaredLive();
        }
        // read android.text.TextUtils.isEmpty(element.getLead())
        elementLeadIsEmpty = TextUtils.isEmpty(elementLead);
        // read !element.isDeclaredLive()
        elementNotDeclaredLive = !elementDeclaredLive;
      }
    }
    // The picto depends on element and viewModel; with a null viewModel the resource id stays 0.
    if ((dirtyFlags & 0x38L) != 0) {

        if (viewModel != null) {
          // read viewModel.pictoMediaForElement(element)
          elementPictoMediaForElement = viewModel.pictoMediaForElement(element);
        }
    }
    if ((dirtyFlags & 0x24L) != 0) {

      this.bait.setTextColor(tintColorViewAndroidColorColorAccent);
    }
    if ((dirtyFlags & 0x29L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, duration);
      // setContentDescription is only called when the build SDK is at least API level 4.
      if(getBuildSdkInt() >= 4){
        this.newsFeedNewsItem.setContentDescription(contentDescription);
      }
    }
    if ((dirtyFlags & 0x28L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bait, elementBait);
      // Each visibility comes straight from the element's boolean, through the shared adapter with
      // a null third argument.
      ch.rts.shared.utils.CustomBindingAdapterKt.setIsVisible(this.bait, elementBaitVisible, null);
      ch.rts.shared.utils.CustomBindingAdapterKt.setIsVisible(this.duration, elementDurationVisible, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lead, elementLead);
      ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.lead, elementLeadIsEmpty, null);
      ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.mboundView7, elementNotDeclaredLive, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, elementTitle);
      ch.rts.shared.utils.CustomBindingAdapterKt.setIsVisible(this.title, elementTitleVisible, null);
      if(getBuildSdkInt() >= 4){
        this.imageView.setContentDescription(elementImageAlt);
      }
    }
    if ((dirtyFlags & 0x20L) != 0) {

      // The listener never changes, so it is only attached on the full invalidate-all pass.
      this.newsFeedNewsItem.setOnClickListener(mCallback23);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      ch.rts.shared.utils.CustomBindingAdapterKt.setImageResource(this.picto, elementPictoMediaForElement);
    }
  }
  /**
   * Called by mCallback23. sourceId is not checked, because this class creates only one callback.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // position
    java.lang.Integer position = mPosition;
    // element
    ch.rts.shared.model.DisplayableElement element = mElement;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;



    // The click is dropped if either the view model or the element is null. A null position is
    // passed on as it is, with false as the last argument.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      if (((element) != (null))) {
        // element.getElement()
        ch.rts.domain.model.Element elementElement = element.getElement();
        viewModel.onElementClicked(callbackArg_0, position, elementElement, false);
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      0x1L: textCreator
      0x2L: position
      0x4L: tintColor
      0x8L: element
      0x10L: viewModel
      0x20L: invalidate all
      0x40L, 0x80L: safeUnbox(tintColor) != 0 ? tintColor : @color/colorAccent
    flag mapping end*/
}
