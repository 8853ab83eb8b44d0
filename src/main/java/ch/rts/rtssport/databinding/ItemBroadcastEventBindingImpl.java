/*
 * Drives a broadcast-event card from five bound inputs: a live flag, a past flag, a text creator,
 * a notification-active flag and an element. Each setter stores its value, ORs its own bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock, and refreshes only the views whose inputs are among them. During that pass, extra bits on
 * a local copy record which side of each condition was taken, so the live and past flags are
 * unboxed only where a later expression still needs them. Together, the live and past flags set
 * the card's stroke, elevation, clickability and the flags handed to the show/hide adapters.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.Element;
import ch.rts.rtssport.R;
import ch.rts.shared.utils.TextCreator;

public class ItemBroadcastEventBindingImpl extends ItemBroadcastEventBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps four view ids to slots 12–15 of the bindings array. Those views are located by id,
     * while slots 0–11 hold views that carry a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.live_container, 12);
        sViewsWithIds.put(R.id.header_barrier, 13);
        sViewsWithIds.put(R.id.channel_rtssport, 14);
        sViewsWithIds.put(R.id.channel_tv, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.helper.widget.Flow mboundView11;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills a 16-slot array, one slot per view in the layout,
     * which the private constructor casts into the inherited view fields.
     */
    public ItemBroadcastEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemBroadcastEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange returning
        // false. Each slot index must hold the type it is cast to here, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.Chronometer) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, which leaves the
        // tag free again.
        this.eventDvrReplayImg.setTag(null);
        this.eventIcon.setTag(null);
        this.eventLiveImg.setTag(null);
        this.liveBait.setTag(null);
        this.liveNotif.setTag(null);
        this.liveText.setTag(null);
        this.liveTitle.setTag(null);
        // Slot 11, a Flow, has no field in the base class, so it is kept here. executeBindings
        // passes it the past flag as its gone flag.
        this.mboundView11 = (androidx.constraintlayout.helper.widget.Flow) bindings[11];
        this.mboundView11.setTag(null);
        this.notifCard.setTag(null);
        this.notifContainer.setTag(null);
        this.startDate.setTag(null);
        this.teaserLead.setTag(null);
        // setRootTag links the root view back to this binding, so a later bind on the same root
        // can find it.
        setRootTag(root);
        // Construction ends with every view pending, so the first executeBindings fills the whole
        // card even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every mask executeBindings tests (0x21, 0x22, 0x23, 0x28, 0x30,
                // 0x33, 0x34), so one pass after this refreshes all views from the current
                // variables; assigning instead of OR-ing loses nothing for that reason.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any setter call or invalidateAll until the next executeBindings
            // clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes numeric variable ids to the typed setters. An unknown id returns false and
        // changes nothing. A value of the wrong type for a known id throws ClassCastException from
        // the cast.
        boolean variableSet = true;
        if (31 == variableId) {
            setIsLiveEvent((Boolean) variable);
        }
        else if (33 == variableId) {
            setIsPastEvent((Boolean) variable);
        }
        else if (60 == variableId) {
            setTextCreator((TextCreator) variable);
        }
        else if (32 == variableId) {
            setIsNotificationActive((Boolean) variable);
        }
        else if (14 == variableId) {
            setElement((Element) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLiveEvent(@Nullable Boolean IsLiveEvent) {
        // Bit 0x1 (live) feeds the live image, the live text, the stroke colour, the start-date
        // gone flag, clickability, elevation and the notification container. The field is written
        // outside the lock; only the bit update is synchronized.
        this.mIsLiveEvent = IsLiveEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setIsPastEvent(@Nullable Boolean IsPastEvent) {
        // Bit 0x2 (past) feeds the replay image, the Flow and the start-date formatting. Together
        // with the live flag, it also feeds clickability, elevation and the notification
        // container.
        this.mIsPastEvent = IsPastEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setTextCreator(@Nullable TextCreator TextCreator) {
        // Bit 0x4 only affects the card's content description.
        this.mTextCreator = TextCreator;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setIsNotificationActive(@Nullable Boolean IsNotificationActive) {
        // Bit 0x8 only drives the checkbox's checked state.
        this.mIsNotificationActive = IsNotificationActive;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setElement(@Nullable Element Element) {
        // Bit 0x10 feeds the texts, the icon and the content description. Through the notification
        // id, it also feeds the notification container.
        this.mElement = Element;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (local field count 0), so no field change ever asks for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits inside one lock means a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLiveEvent = mIsLiveEvent;
        java.lang.Boolean isPastEvent = mIsPastEvent;
        ch.rts.shared.utils.TextCreator textCreator = mTextCreator;
        java.lang.Boolean isNotificationActive = mIsNotificationActive;
        ch.rts.domain.model.Element element = mElement;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLiveEvent = false;
        boolean isLiveEventNotNull = false;
        int notifCardAcolorAccentNotifCardAcolorTransparent = 0;
        boolean isNotificationActiveNotNull = false;
        boolean isLiveEvent1 = false;
        // Bits above 0x20 exist only in this local copy: 0x40/0x80 are past false/true,
        // 0x100/0x200 are showNotifCard false/true, 0x400/0x800 are live false/true, 0x1000/0x2000
        // are past-or-live false/true, and 0x4000/0x8000 mean the element has/lacks a notification
        // id. Later blocks test them to decide which values still need reading.
        long _dirtyFlags = dirtyFlags;
        // safeUnbox maps a null live flag to false. For example, live true gives the accent stroke
        // colour and false in isLiveEventNotNull, while live null acts as false and gives the
        // transparent stroke.
        if ((_dirtyFlags & 0x21L) != 0) {
            // read ViewDataBinding.safeUnbox(isLiveEvent)
            androidxDatabindingViewDataBindingSafeUnboxIsLiveEvent = ViewDataBinding.safeUnbox(isLiveEvent);
            if((_dirtyFlags & 0x21L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsLiveEvent) {
                        _dirtyFlags |= 0x800L;
                }
                else {
                        _dirtyFlags |= 0x400L;
                }
            }


            // read !ViewDataBinding.safeUnbox(isLiveEvent)
            isLiveEventNotNull = !androidxDatabindingViewDataBindingSafeUnboxIsLiveEvent;
            // read ViewDataBinding.safeUnbox(isLiveEvent) ? @color/colorAccent : @color/transparent
            notifCardAcolorAccentNotifCardAcolorTransparent = androidxDatabindingViewDataBindingSafeUnboxIsLiveEvent ? getColorFromResource(notifCard, R.color.colorAccent) : getColorFromResource(notifCard, R.color.transparent);
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPastEvent = false;
        // The past flag is unboxed whenever live or past changed, because the past-or-live
        // expressions below use it even when only the live flag moved.
        if ((_dirtyFlags & 0x23L) != 0) {
            // read ViewDataBinding.safeUnbox(isPastEvent)
            androidxDatabindingViewDataBindingSafeUnboxIsPastEvent = ViewDataBinding.safeUnbox(isPastEvent);
            if((_dirtyFlags & 0x23L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsPastEvent) {
                        _dirtyFlags |= 0x80L;
                }
                else {
                        _dirtyFlags |= 0x40L;
                }
            }
        }
        // A null notification flag unboxes to false, which leaves the checkbox unchecked.
        if ((_dirtyFlags & 0x28L) != 0) {
            // read ViewDataBinding.safeUnbox(isNotificationActive)
            isNotificationActiveNotNull = ViewDataBinding.safeUnbox(isNotificationActive);
        }
        boolean elementHasNotificationId1 = false;
        boolean isEmptyPictoUrl = false;
        boolean isEmptyLead = false;
        boolean elementHasNotificationId = false;
        boolean isEmptyTitle = false;
        boolean isEmptyBait = false;
        java.lang.String elementGetTitle = null;
        java.lang.String elementGetLead = null;
        java.lang.CharSequence texCreatorCreateContentDescriptionForMediaLiveElement = null;
        java.lang.String elementGetPictoUrl = null;
        java.lang.String elementGetBait = null;
        // 0x37 covers every input behind element-derived values: live, past, text creator, element
        // and the full-refresh bit.
        if ((_dirtyFlags & 0x37L) != 0) {


            // A null element counts as having no notification id. elementHasNotificationId holds
            // the negation, so true means the element lacks an id and sets 0x8000, while 0x4000
            // marks an element that has one.
            if ((_dirtyFlags & 0x33L) != 0) {
                // read element.hasNotificationId()
                    elementHasNotificationId1 = (element != null) ? element.hasNotificationId() : false;
                // read !(element.hasNotificationId())
                    elementHasNotificationId = !elementHasNotificationId1;
                if((_dirtyFlags & 0x33L) != 0) {
                    if(elementHasNotificationId) {
                        _dirtyFlags |= 0x8000L;
                    }
                    else {
                        _dirtyFlags |= 0x4000L;
                    }
                }
            }

            if ((_dirtyFlags & 0x30L) != 0) {
                // The getters run only for a non-null element. Otherwise all four strings stay
                // null, and since TextUtils.isEmpty treats null and "" alike, each text and the
                // icon get a true gone flag.
                if (element != null) {
                    // read element.getLead()
                    elementGetLead = element.getLead();
                    // read element.getBait()
                    elementGetBait = element.getBait();
                    // read element.getTitle()
                    elementGetTitle = element.getTitle();
                    // read element.getPictoUrl()
                    elementGetPictoUrl = element.getPictoUrl();
                }
                // read TextUtils.isEmpty(element.getLead())
                isEmptyLead = android.text.TextUtils.isEmpty(elementGetLead);
                // read TextUtils.isEmpty(element.getBait())
                isEmptyBait = android.text.TextUtils.isEmpty(elementGetBait);
                // read TextUtils.isEmpty(element.getTitle())
                isEmptyTitle = android.text.TextUtils.isEmpty(elementGetTitle);
                // read TextUtils.isEmpty(element.getPictoUrl())
                isEmptyPictoUrl = android.text.TextUtils.isEmpty(elementGetPictoUrl);
            }
            if ((_dirtyFlags & 0x34L) != 0) {

                    // With no text creator, the description stays null. The element is passed as
                    // is and may be null.
                    if (textCreator != null) {
                        texCreatorCreateContentDescriptionForMediaLiveElement = textCreator.createContentDescriptionForMediaLive(element);
                    }
            }
        }


        // When the element has a notification id, showNotifCard comes from the past flag. If only
        // the element changed, the 0x23 block above did not run, so the flag is unboxed here. Its
        // branch bits are recorded only when past-related bits are dirty.
        if ((_dirtyFlags & 0x4000L) != 0) {

                // read ViewDataBinding.safeUnbox(isPastEvent)
                androidxDatabindingViewDataBindingSafeUnboxIsPastEvent = ViewDataBinding.safeUnbox(isPastEvent);
                if((_dirtyFlags & 0x23L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsPastEvent) {
                            _dirtyFlags |= 0x80L;
                    }
                    else {
                            _dirtyFlags |= 0x40L;
                    }
                }
        }
        boolean showNotifCard = false;
        // For example, an element without a notification id gives true (0x200). An element with an
        // id and past true also gives true. An element with an id and past false gives false
        // (0x100).
        if ((_dirtyFlags & 0x33L) != 0) {

                if(elementHasNotificationId) {
                        // showNotifCard = !hasNotificationId(element)
                        showNotifCard = elementHasNotificationId;
                } else {
                        // showNotifCard = is past event
                        showNotifCard = androidxDatabindingViewDataBindingSafeUnboxIsPastEvent;
                }
                if((_dirtyFlags & 0x33L) != 0) {
                    if(showNotifCard) {
                            _dirtyFlags |= 0x200L;
                    }
                    else {
                            _dirtyFlags |= 0x100L;
                    }
                }
        }
        // The live flag is read again only where it decides a result: when past is false (0x40)
        // for past-or-live, or when showNotifCard is false (0x100) for the container flag.
        // Elsewhere isLiveEvent1 stays false, and the other operand settles the expression.
        if ((_dirtyFlags & 0x140L) != 0) {

                // read ViewDataBinding.safeUnbox(isLiveEvent)
                isLiveEvent1 = ViewDataBinding.safeUnbox(isLiveEvent);
                if((_dirtyFlags & 0x21L) != 0) {
                    if(isLiveEvent1) {
                            _dirtyFlags |= 0x800L;
                    }
                    else {
                            _dirtyFlags |= 0x400L;
                    }
                }
        }
        boolean isPastEvenOrNotLiveEvent = false;
        float notifCardNotifCardResourcesGetDimensionIsPastEventNotNullFLOAT_ZERO = 0f;
        boolean isPastEvenOrLiveEvent = false;
        // For example, past false and live true give true, so the card is clickable and uses
        // event_card_elevation. Past and live both false give a card that is not clickable, with
        // the zero dimension.
        if ((_dirtyFlags & 0x23L) != 0) {

                // read isPastEvent() || isLiveEvent()
                isPastEvenOrLiveEvent = androidxDatabindingViewDataBindingSafeUnboxIsPastEvent || isLiveEvent1;
                if((_dirtyFlags & 0x23L) != 0) {
                    if(isPastEvenOrLiveEvent) {
                            _dirtyFlags |= 0x2000L;
                    }
                    else {
                            _dirtyFlags |= 0x1000L;
                    }
                }


                // read (isPastEvent() || isLiveEvent()) ? @dimen/event_card_elevation : @dimen/zero
                notifCardNotifCardResourcesGetDimensionIsPastEventNotNullFLOAT_ZERO = isPastEvenOrLiveEvent ? notifCard.getResources().getDimension(R.dimen.event_card_elevation) : notifCard.getResources().getDimension(R.dimen.zero);
        }
        // The container's gone flag is true when showNotifCard or live is true. For example, an
        // element with an id, past false and live false gives false.
        if ((_dirtyFlags & 0x33L) != 0) {

                // read showNotifCard ? true : isLiveEvent()
                isPastEvenOrNotLiveEvent = showNotifCard ? true : isLiveEvent1;
        }
        // The replay image and the Flow receive the boxed past flag, null included, while
        // eventDate gets the unboxed value.
        if ((_dirtyFlags & 0x22L) != 0) {

                    ch.rts.shared.utils.CustomBindingAdapterKt.setIsVisible(this.eventDvrReplayImg, isPastEvent, null);
                    ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.mboundView11, isPastEvent, null);
                    ch.rts.rtssport.utils.CustomBindingAdapter.eventDate(this.startDate, androidxDatabindingViewDataBindingSafeUnboxIsPastEvent);
        }
        // Each element text is set and then flagged gone when empty. The icon is loaded from the
        // picto URL and flagged gone when that URL is empty.
        if ((_dirtyFlags & 0x30L) != 0) {

                    ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.eventIcon, elementGetPictoUrl, null, null, null, null, null, 2, null, null, null, null, null, null, null, null, null);
                    ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.eventIcon, isEmptyPictoUrl, null);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveBait, elementGetBait);
                    ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.liveBait, isEmptyBait, null);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveTitle, elementGetTitle);
                    ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.liveTitle, isEmptyTitle, null);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teaserLead, elementGetLead);
                    ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.teaserLead, isEmptyLead, null);
        }
        // The live image and the start date get the boxed live flag. The live text gets the
        // negated unboxed flag, and the stroke takes the colour resolved above.
        if ((_dirtyFlags & 0x21L) != 0) {

                    ch.rts.shared.utils.CustomBindingAdapterKt.setIsVisible(this.eventLiveImg, isLiveEvent, null);
                    ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.liveText, isLiveEventNotNull, null);
                    this.notifCard.setStrokeColor(notifCardAcolorAccentNotifCardAcolorTransparent);
                    ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.startDate, isLiveEvent, null);
        }
        if ((_dirtyFlags & 0x28L) != 0) {

                    androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.liveNotif, isNotificationActiveNotNull);
        }
        if ((_dirtyFlags & 0x34L) != 0) {

            // The content description is set only on platform level 4 or later, where
            // View.setContentDescription exists.
            if (getBuildSdkInt() >= 4) {

                    this.notifCard.setContentDescription(texCreatorCreateContentDescriptionForMediaLiveElement);
            }
        }
        if ((_dirtyFlags & 0x23L) != 0) {

                    // Clickability and elevation come from the same past-or-live result, so they
                    // change together.
                    this.notifCard.setClickable(isPastEvenOrLiveEvent);
                    this.notifCard.setCardElevation(notifCardNotifCardResourcesGetDimensionIsPastEventNotNullFLOAT_ZERO);
        }
        if ((_dirtyFlags & 0x33L) != 0) {

                    ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.notifContainer, isPastEvenOrNotLiveEvent, null);
        }
    }
}
