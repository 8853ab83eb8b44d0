/*
 * Binds the live broadcast card's views to seven variables by keeping a bit set of what changed,
 * then updating only the affected views on the next pass. Each setter stores its value, sets its
 * own dirty bit and requests a rebind. The mute LiveData is also observed through slot 0, so its
 * emissions set the same bit through onFieldChange. executeBindings takes and clears the bits,
 * derives the title, bait, lead, image URL, bait color and content description from the current
 * variables, and writes them to the views. A click on the sound toggle comes back through
 * _internalCallbackOnClick and goes on to the view model.
 */
package ch.rts.rtssport.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.rts.rtssport.R;
import ch.rts.rtssport.generated.callback.OnClickListener;
import ch.rts.shared.utils.CustomBindingAdapterKt;

/**
 * Implements OnClickListener.Listener so one listener object can call back into this binding with
 * a source id.
 */
public class ItemLiveBroadcastBindingImpl extends ItemLiveBroadcastBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expression to their slot in the bindings array;
        // slots 0 to 5 hold the views with expressions, which are found by their layout tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.section_txt, 6);
        sViewsWithIds.put(R.id.liveContainer, 7);
        sViewsWithIds.put(R.id.letterboxView, 8);
        sViewsWithIds.put(R.id.live_play_type_overlay, 9);
        sViewsWithIds.put(R.id.live_text, 10);
        sViewsWithIds.put(R.id.channel_rtssport, 11);
        sViewsWithIds.put(R.id.channel_tv, 12);
        sViewsWithIds.put(R.id.playerLoader, 13);
        sViewsWithIds.put(R.id.live_scoreboard_separator, 14);
        sViewsWithIds.put(R.id.live_scoreboard, 15);
        sViewsWithIds.put(R.id.media_indicator_group, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback13;

    public ItemLiveBroadcastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the total slot count, indices 0 to 16, covering both the tagged views and the id
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemLiveBroadcastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves observable slot 0 for playerMuted and slot 1 for observableUrn, matching the
        // cases in onFieldChange; each array index is cast to the view type its parameter expects.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (ch.rts.shared.ui.views.CustomLetterboxView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (ch.rts.rtssport.views.score.Scoreboard) bindings[15]
            , (android.view.View) bindings[14]
            , (android.widget.Chronometer) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find the views with expressions; setRootTag
        // then records this binding on the root.
        this.liveBait.setTag(null);
        this.liveImage.setTag(null);
        this.liveTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.soundToggle.setTag(null);
        this.teaserLead.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 1);
        // Schedules the first pass, so every view is filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit: every mask tested in executeBindings includes it.
                // Assigning it replaces any pending bits, and the next pass then recomputes all
                // views anyway.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are the same numeric property ids each setter passes to notifyPropertyChanged.
        // An id not listed returns false, telling the caller that this layout has no such
        // variable, and a value of the wrong type fails its cast.
        if (61 == variableId) {
            setTintColor((java.lang.Integer) variable);
        }
        else if (45 == variableId) {
            setPlayerMuted((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (44 == variableId) {
            setObservableUrn((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (30 == variableId) {
            setIsEventDirects((java.lang.Boolean) variable);
        }
        else if (60 == variableId) {
            setTextCreator((ch.rts.shared.utils.TextCreator) variable);
        }
        else if (65 == variableId) {
            setViewModel((ch.rts.rtssport.fragments.epg.day.LiveEpgListViewModel) variable);
        }
        else if (14 == variableId) {
            setElement((ch.rts.domain.model.Element) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 marks the tint color; executeBindings tests it through mask 0x84, which only
     * recolors the bait text.
     */
    public void setTintColor(@Nullable java.lang.Integer TintColor) {
        this.mTintColor = TintColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    public void setPlayerMuted(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> PlayerMuted) {
        // Registering in slot 0 moves observation from any previous LiveData to this one, so later
        // value changes reach onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, PlayerMuted);
        this.mPlayerMuted = PlayerMuted;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setObservableUrn(@Nullable androidx.databinding.ObservableField<java.lang.String> ObservableUrn) {
        this.mObservableUrn = ObservableUrn;
    }
    /**
     * Bit 0x8 feeds mask 0xc8, which chooses the image URL.
     */
    public void setIsEventDirects(@Nullable java.lang.Boolean IsEventDirects) {
        this.mIsEventDirects = IsEventDirects;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Bit 0x10 feeds mask 0xd0, which recomputes only the root content description.
     */
    public void setTextCreator(@Nullable ch.rts.shared.utils.TextCreator TextCreator) {
        this.mTextCreator = TextCreator;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is in no mask in executeBindings: the view model is read only when the sound toggle
     * is clicked, so changing it updates no view.
     */
    public void setViewModel(@Nullable ch.rts.rtssport.fragments.epg.day.LiveEpgListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in masks 0xc0, 0xc8 and 0xd0, so a new element refreshes the texts, the image
     * and the content description together.
     */
    public void setElement(@Nullable ch.rts.domain.model.Element Element) {
        this.mElement = Element;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration, and the returned flag tells the base
        // class whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePlayerMuted((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeObservableUrn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerMuted(androidx.lifecycle.LiveData<java.lang.Boolean> PlayerMuted, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the bit; any other id returns false
        // and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableUrn(androidx.databinding.ObservableField<java.lang.String> ObservableUrn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass, and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals, so the whole pass works from one snapshot.
        java.lang.Integer tintColor = mTintColor;
        androidx.lifecycle.LiveData<java.lang.Boolean> playerMuted = mPlayerMuted;
        java.lang.Boolean isEventDirects = mIsEventDirects;
        ch.rts.shared.utils.TextCreator textCreator = mTextCreator;
        ch.rts.rtssport.fragments.epg.day.LiveEpgListViewModel viewModel = mViewModel;
        ch.rts.domain.model.Element element = mElement;
        boolean tintColorNotZero = false;
        boolean playerMutedValue = false;
        boolean isEventDirectsValue = false;
        java.lang.String elementLead = null;
        java.lang.String elementBait = null;
        java.lang.String elementTitle = null;
        boolean elementLeadEmpty = false;
        boolean elementBaitEmpty = false;
        boolean elementTitleEmpty = false;
        java.lang.CharSequence textCreatorContentDescription = null;
        int liveBaitTextColor = 0;
        java.lang.String elementPostUrl = null;
        boolean usePostUrl = false;
        java.lang.String elementImageUrl = null;
        java.lang.String liveImageUrl = null;

        if ((dirtyFlags & 0x84L) != 0) {
            // safeUnbox turns a null tint into 0, so an unset tint and an explicit 0 both take the
            // accent-color branch; bits 0x200 and 0x100 record which branch was taken.
            tintColorNotZero = ViewDataBinding.safeUnbox(tintColor) != 0;
            if ((dirtyFlags & 0x84L) != 0) {
                if (tintColorNotZero) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // A null LiveData and a LiveData with no value yet both unbox to false.
            playerMutedValue = ViewDataBinding.safeUnbox(playerMuted != null ? playerMuted.getValue() : null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // A null flag counts as false, and bit 0x2000 marks the true case, so the post URL
            // lookup below runs only then.
            isEventDirectsValue = ViewDataBinding.safeUnbox(isEventDirects);
            if ((dirtyFlags & 0xc8L) != 0) {
                if (isEventDirectsValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Element strings are fetched only when the element changed or a full refresh is
            // pending. If only the text creator changed, they stay null, but they are not written
            // out either, since the text block below also needs 0xc0.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (element != null) {
                    elementLead = element.getLead();
                    elementBait = element.getBait();
                    elementTitle = element.getTitle();
                }
                elementLeadEmpty = TextUtils.isEmpty(elementLead);
                elementBaitEmpty = TextUtils.isEmpty(elementBait);
                elementTitleEmpty = TextUtils.isEmpty(elementTitle);
            }
            if (textCreator != null) {
                // Called even when element is null, which is passed straight through; with no text
                // creator the description stays null and replaces any earlier one.
                textCreatorContentDescription = textCreator.createContentDescriptionForMediaLive(element);
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // Example: a tint of 0xFFFF0000 is used as is, while a null or 0 tint falls back to
            // R.color.colorAccent, resolved through the bait view.
            liveBaitTextColor = tintColorNotZero ? tintColor.intValue() : getColorFromResource(liveBait, R.color.colorAccent);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            if (element != null) {
                elementPostUrl = element.getPostUrl();
            }
            // A null or empty post URL rules out the post picture even for event directs.
            usePostUrl = !TextUtils.isEmpty(elementPostUrl);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // event directs with a post url show that picture, all others the element image
            usePostUrl = isEventDirectsValue ? usePostUrl : false;
            if ((dirtyFlags & 0xc8L) != 0) {
                // Bits 0x800 and 0x400 record which URL branch was chosen, so only that one getter
                // runs below.
                if (usePostUrl) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // The post URL is read again here because the earlier read happens only under bit
            // 0x2000.
            if ((dirtyFlags & 0x800L) != 0 && element != null) {
                elementPostUrl = element.getPostUrl();
            }
            if ((dirtyFlags & 0x400L) != 0 && element != null) {
                elementImageUrl = element.getImageUrl();
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Example: isEventDirects true with post URL "a.jpg" gives usePostUrl true, bit 0x800
            // and liveImageUrl "a.jpg"; isEventDirects false gives bit 0x400 and the element's
            // image URL, even when a post URL exists.
            liveImageUrl = usePostUrl ? elementPostUrl : elementImageUrl;
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.liveBait, elementBait);
            // Each text view's visibility flag comes from TextUtils.isEmpty on the same string, so
            // visibility always follows the text it was given.
            CustomBindingAdapterKt.setIsGone(this.liveBait, elementBaitEmpty, null);
            TextViewBindingAdapter.setText(this.liveTitle, elementTitle);
            CustomBindingAdapterKt.setIsGone(this.liveTitle, elementTitleEmpty, null);
            TextViewBindingAdapter.setText(this.teaserLead, elementLead);
            CustomBindingAdapterKt.setIsGone(this.teaserLead, elementLeadEmpty, null);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.liveBait.setTextColor(liveBaitTextColor);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Runs when the element or the event-directs flag changes; a null liveImageUrl is
            // passed on as is.
            CustomBindingAdapterKt.bindImage(this.liveImage, liveImageUrl, null, null, null, true, null, null, null, null, null, null, null, true, null, null, null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The description is applied to the whole card root, and only on SDK 4 or later.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                    this.mboundView0.setContentDescription(textCreatorContentDescription);
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The listener never changes, so it is attached only on a full refresh.
            this.soundToggle.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // Runs on mute changes and full refreshes, using the value unboxed earlier in this
            // pass.
            CustomBindingAdapterKt.setMutedIcon(this.soundToggle, playerMutedValue);
        }
    }
    /**
     * Reached from mCallback13, and sourceId is not checked because this binding has only one
     * click callback. The view model and element are copied to locals first. A null view model
     * makes the click do nothing, and a null element is passed on as is.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ch.rts.rtssport.fragments.epg.day.LiveEpgListViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        ch.rts.domain.model.Element viewModelElement = mElement;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.toggleAppSound(viewModelElement);
        }
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
