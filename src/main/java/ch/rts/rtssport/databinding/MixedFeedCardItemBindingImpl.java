/*
 * Fills the card layout's views from a Card, a dark-mode flag and a TextCreator, and routes clicks
 * on the two buttons to the feed view model. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * the bits, then recomputes only the view groups whose mask overlaps them: 0x1 dark mode, 0x2 text
 * creator, 0x4 card, 0x10 view model, 0x20 full refresh. Every mask includes 0x20, so the first
 * pass after construction writes every view and attaches both listeners. Clicks return through
 * _internalCallbackOnClick with source id 1 or 2, which selects action 0 or 1 of the current card.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MixedFeedCardItemBindingImpl extends MixedFeedCardItemBinding implements ch.rts.rtssport.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public MixedFeedCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and collects 10 views into the array read by the
        // private constructor; no included layouts and no id-only views are registered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MixedFeedCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots map to views by index: slot 0 is the root CardView, 1 to 7 the inner views,
        // 8 and 9 the two buttons.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.cardButt1.setTag(null);
        this.cardButt2.setTag(null);
        this.cardConstraint.setTag(null);
        this.cardDesc.setTag(null);
        this.cardImg.setTag(null);
        this.cardImgBorder.setTag(null);
        this.cardImgIcon.setTag(null);
        this.cardTitle.setTag(null);
        this.layoutButts.setTag(null);
        // The root CardView has no public field; it is kept here because executeBindings sets its
        // border colour and content description.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 1);
        mCallback22 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings writes every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone is enough: every mask tested in
                // executeBindings contains it.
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
        boolean variableSet = true;
        // Dispatches on the variable ids that the matching setters also pass to
        // notifyPropertyChanged. An unknown id returns false and changes nothing, and a value of
        // the wrong type fails its cast with ClassCastException.
        if (29 == variableId) {
            setIsDarkMode((java.lang.Boolean) variable);
        }
        else if (60 == variableId) {
            setTextCreator((ch.rts.shared.utils.TextCreator) variable);
        }
        else if (6 == variableId) {
            setCard((ch.rts.domain.model.event.Card) variable);
        }
        else if (46 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (65 == variableId) {
            setViewModel((ch.rts.rtssport.fragments.feed.FeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDarkMode(@Nullable java.lang.Boolean IsDarkMode) {
        this.mIsDarkMode = IsDarkMode;
        synchronized(this) {
            // Bit 0x1 is only in the 0x25 mask, so a dark-mode change refreshes the colours and
            // images but leaves texts and buttons alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setTextCreator(@Nullable ch.rts.shared.utils.TextCreator textCreator) {
        this.mTextCreator = textCreator;
        synchronized(this) {
            // Bit 0x2 is only in the 0x26 mask, so a new text creator affects just the root
            // content description.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setCard(@Nullable ch.rts.domain.model.event.Card Card) {
        this.mCard = Card;
        synchronized(this) {
            // Bit 0x4 is in the 0x25, 0x24 and 0x26 masks, so a new card refreshes every view that
            // depends on it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Stores the value without setting a dirty bit, notifying or requesting a rebind; neither
        // executeBindings nor the click handler reads it.
        this.mPosition = Position;
    }
    @Override
    public void setViewModel(@Nullable ch.rts.rtssport.fragments.feed.FeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 appears in no mask in executeBindings; the view model is read only when a
            // click arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter that runs during this pass
        // sets fresh bits for a later pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once, so every view in this pass is written from the same values.
        java.lang.Boolean isDarkMode = mIsDarkMode;
        ch.rts.shared.utils.TextCreator textCreator = mTextCreator;
        ch.rts.domain.model.event.Card card = mCard;
        java.lang.String cardGetBackgroundImageUrlIsDarkMode = null;
        java.lang.String cardGetBackgroundColorIsDarkMode = null;
        java.lang.String cardGetImageUrlIsDarkMode = null;
        java.lang.String cardTitle = null;
        java.lang.String cardGetBorderColorIsDarkMode = null;
        boolean safeUnboxIsDarkMode = false;
        java.util.List<ch.rts.domain.model.event.EventAction> cardActions = null;
        int cardActionsSize = 0;
        boolean cardActionsEmpty = false;
        boolean cardActionsSizeGreaterThanOne = false;
        boolean cardActionsSizeAtLeastOne = false;
        ch.rts.domain.model.event.EventAction cardActions0 = null;
        java.lang.String cardLead = null;
        ch.rts.domain.model.event.EventAction buttonAction1 = null;
        java.lang.CharSequence textCreatorCreateContentDescriptionCard = null;

        // 0x25 is full refresh, card and dark mode together; with a null card the four strings
        // stay null and are still passed to the adapters below.
        if ((dirtyFlags & 0x25L) != 0) {
                // safeUnbox maps a null flag to false, so an unset dark mode selects the light
                // variants.
                safeUnboxIsDarkMode = androidx.databinding.ViewDataBinding.safeUnbox(isDarkMode);
                if (card != null) {
                    // read card.getBackgroundImageUrl(isDarkMode)
                    cardGetBackgroundImageUrlIsDarkMode = card.getBackgroundImageUrl(safeUnboxIsDarkMode);
                    // read card.getBackgroundColor(isDarkMode)
                    cardGetBackgroundColorIsDarkMode = card.getBackgroundColor(safeUnboxIsDarkMode);
                    // read card.getImageUrl(isDarkMode)
                    cardGetImageUrlIsDarkMode = card.getImageUrl(safeUnboxIsDarkMode);
                    // read card.getBorderColor(isDarkMode)
                    cardGetBorderColorIsDarkMode = card.getBorderColor(safeUnboxIsDarkMode);
                }
        }
        // With a null card or a null action list, size stays 0 and empty stays false, so both
        // buttons get null actions while the button row is not hidden.
        if ((dirtyFlags & 0x24L) != 0) {
                if (card != null) {
                    // read card.title
                    cardTitle = card.getTitle();
                    // read card.lead
                    cardLead = card.getLead();
                    // read card.actions
                    cardActions = card.getActions();
                }
                if (cardActions != null) {
                    // read card.actions.size()
                    cardActionsSize = cardActions.size();
                    // read card.actions.empty
                    cardActionsEmpty = cardActions.isEmpty();
                }

                // read card.actions.size() > 1
                cardActionsSizeGreaterThanOne = (cardActionsSize) > (1);
                // read card.actions.size() >= 1
                cardActionsSizeAtLeastOne = (cardActionsSize) >= (1);
            if((dirtyFlags & 0x24L) != 0) {
                if(cardActionsSizeGreaterThanOne) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x24L) != 0) {
                if(cardActionsSizeAtLeastOne) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // For example, with 3 actions size 3 > 1, so buttonAction1 is the one at index 1;
                // with a single action it stays null and the second button gets null.
                if (cardActionsSizeGreaterThanOne && cardActions != null) {
                    // read card.actions[1]
                    buttonAction1 = cardActions.get(1);
                }
        }
        // 0x26 is full refresh, card and text creator, so the description is rebuilt when either
        // input changes; it stays null when no text creator is set.
        if ((dirtyFlags & 0x26L) != 0) {
                if (textCreator != null) {
                    // read textCreator.createContentDescription(card)
                    textCreatorCreateContentDescriptionCard = textCreator.createContentDescription(card);
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Index 0 is read only when size is at least 1, so an empty list leaves cardActions0
            // null instead of throwing.
            if(cardActionsSizeAtLeastOne) {
                    if (cardActions != null) {
                        // read card.actions[0]
                        cardActions0 = cardActions.get(0);
                    }
            }
        }

        if ((dirtyFlags & 0x25L) != 0) {
            ch.rts.rtssport.utils.CustomBindingAdapter.setCardImage(this.cardImg, cardGetBackgroundImageUrlIsDarkMode);
            // The background colour goes to the inner cardImgBorder, while the border colour below
            // goes to the root CardView.
            ch.rts.rtssport.utils.CustomBindingAdapter.setCardBgColor(this.cardImgBorder, cardGetBackgroundColorIsDarkMode);
            ch.rts.rtssport.utils.CustomBindingAdapter.setCardIcon(this.cardImgIcon, cardGetImageUrlIsDarkMode);
            ch.rts.rtssport.utils.CustomBindingAdapter.setCardBgColor(this.mboundView0, cardGetBorderColorIsDarkMode);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Each button gets its action, or null when the card has too few actions; the adapter
            // decides how a null action is shown.
            ch.rts.rtssport.utils.CustomBindingAdapter.setCardAction(this.cardButt1, cardActions0);
            ch.rts.rtssport.utils.CustomBindingAdapter.setCardAction(this.cardButt2, buttonAction1);
            ch.rts.rtssport.utils.CustomBindingAdapter.setLayoutMargin(this.cardConstraint, card);
            // Plain text is set first, then setCardText is applied to the same view with the whole
            // card; its last argument is false for the lead and true for the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardDesc, cardLead);
            ch.rts.rtssport.utils.CustomBindingAdapter.setCardText(this.cardDesc, card, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardTitle, cardTitle);
            ch.rts.rtssport.utils.CustomBindingAdapter.setCardText(this.cardTitle, card, true);
            // Hides the button row only when the action list exists and is empty.
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.layoutButts, cardActionsEmpty, null);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // The description is applied only when the build SDK int is at least 4.
            if (getBuildSdkInt() >= 4) {
                    this.mboundView0.setContentDescription(textCreatorCreateContentDescriptionCard);
            }
        }
        // Listeners are attached only on a full refresh; they read mCard and mViewModel when
        // clicked, so later setter calls need not reattach them.
        if((dirtyFlags & 0x20L) != 0) {
            this.cardButt1.setOnClickListener(mCallback21);
            this.cardButt2.setOnClickListener(mCallback22);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // card
        ch.rts.domain.model.event.Card card = mCard;
        // viewModel
        ch.rts.rtssport.fragments.feed.FeedViewModel viewModel = mViewModel;
        // card.actions
        java.util.List<ch.rts.domain.model.event.EventAction> cardActions = null;

        // Source 1 uses action 0 and source 2 uses action 1; nothing happens when the view model,
        // the card, its action list or the chosen action is null.
        switch(sourceId) {
            case 1: {
                if (viewModel != null && card != null) {
                    // card.actions
                    cardActions = card.getActions();
                    if (cardActions != null) {
                        // card.actions[0]
                        ch.rts.domain.model.event.EventAction cardActions0 = cardActions.get(0);
                        if (cardActions0 != null) {
                            // Hands the clicked view and the URL of the first action to the view
                            // model.
                            viewModel.onCardActionClicked(callbackArg_0, cardActions0.getUrl());
                        }
                    }
                }
                break;
            }
            case 2: {
                if (viewModel != null && card != null) {
                    // card.actions
                    cardActions = card.getActions();
                    if (cardActions != null) {
                        // card.actions[1]
                        ch.rts.domain.model.event.EventAction cardActions1 = cardActions.get(1);
                        if (cardActions1 != null) {
                            // Same as the first button, with the URL of the action at index 1.
                            viewModel.onCardActionClicked(callbackArg_0, cardActions1.getUrl());
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
