/*
 * Binds the consent blocking card. The text creator builds the card description from the consent
 * category's name and a string resource, and the two card buttons are wired to the consent helper.
 * The category, text creator and helper setters each set a dirty bit and request a rebind, while
 * dark mode and position are only stored. executeBindings rebuilds the description when the text
 * creator, the category or a full rebind is pending, and attaches the button listeners only on a
 * full rebind. The click handlers read the helper and category afresh at each click.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.rtssport.R;

public class MixedFeedBlockingCardItemBindingImpl extends MixedFeedBlockingCardItemBinding implements ch.rts.rtssport.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // card_constraint and card_icon take slots 4 and 5 without bindings; slots 0 to 3 are the
        // tagged root card, the two buttons and the description.
        sViewsWithIds.put(R.id.card_constraint, 4);
        sViewsWithIds.put(R.id.card_icon, 5);
    }
    // views
    @Nullable
    private final androidx.cardview.widget.CardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MixedFeedBlockingCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots, indices 0 to 5, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MixedFeedBlockingCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, so onFieldChange never has a change to
        // report.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        this.cardButt1.setTag(null);
        this.cardButt2.setTag(null);
        this.cardDesc.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 2);
        mCallback4 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit, included in both masks in executeBindings.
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

    /**
     * Dispatches on the numeric variable id; an unknown id changes nothing and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setIsDarkMode((java.lang.Boolean) variable);
        }
        else if (60 == variableId) {
            setTextCreator((ch.rts.shared.utils.TextCreator) variable);
        }
        else if (46 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (10 == variableId) {
            setConsentHelper((ch.rts.shared.ui.views.ConsentHelper) variable);
        }
        else if (9 == variableId) {
            setConsentCategory((ch.rts.domain.model.consent.ConsentCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsDarkMode(@Nullable java.lang.Boolean IsDarkMode) {
        // Stores the value without marking anything dirty; no binding in executeBindings reads it.
        this.mIsDarkMode = IsDarkMode;
    }
    public void setTextCreator(@Nullable ch.rts.shared.utils.TextCreator textCreator) {
        this.mTextCreator = textCreator;
        synchronized(this) {
            // Bit 0x2 makes the next pass rebuild the description text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer position) {
        this.mPosition = position;
    }
    public void setConsentHelper(@Nullable ch.rts.shared.ui.views.ConsentHelper consentHelper) {
        this.mConsentHelper = consentHelper;
        synchronized(this) {
            // Bit 0x8 is in no mask in executeBindings; the helper is used only by the click
            // handlers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setConsentCategory(@Nullable ch.rts.domain.model.consent.ConsentCategory consentCategory) {
        this.mConsentCategory = consentCategory;
        synchronized(this) {
            // Bit 0x10 also rebuilds the description, because the category name is part of it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps bits set by setters during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.rts.shared.utils.TextCreator textCreator = mTextCreator;
        ch.rts.shared.ui.views.ConsentHelper consentHelper = mConsentHelper;
        android.text.Spanned textCreatorConsentCardDescriptionConsentCategoryGetCategoryNameCardDescGetResourcesGetStringConsentCardDescription = null;
        java.lang.String cardDescGetResourcesGetStringConsentCardDescription = null;
        ch.rts.domain.model.consent.ConsentCategory consentCategory = mConsentCategory;
        java.lang.String consentCategoryGetCategoryName = null;

        // Mask 0x32 is text creator (0x2), category (0x10) or full rebind (0x20). For example, a
        // change to the category alone gives flags 0x10, and 0x10 & 0x32 is non-zero, so the
        // description is rebuilt.
        if ((dirtyFlags & 0x32L) != 0) {
                    // A null category passes a null name to the text creator.
                    if (consentCategory != null) {
                        // read consentCategory.getCategoryName()
                        consentCategoryGetCategoryName = consentCategory.getCategoryName();
                    }


                    // Without a text creator the description stays null and the text view is given
                    // null text; the resource string is read only when it is needed.
                    if (textCreator != null) {
                        // read cardDesc.getResources().getString(R.string.consent_card_description)
                        cardDescGetResourcesGetStringConsentCardDescription = cardDesc.getResources().getString(R.string.consent_card_description);

                            // read textCreator.consentCardDescription(consentCategory.getCategoryName(), cardDesc.getResources().getString(R.string.consent_card_description))
                            textCreatorConsentCardDescriptionConsentCategoryGetCategoryNameCardDescGetResourcesGetStringConsentCardDescription = textCreator.consentCardDescription(consentCategoryGetCategoryName, cardDescGetResourcesGetStringConsentCardDescription);
                    }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached once per full rebind; they read the fields at click time, so
            // setter calls need no reattachment.
            this.cardButt1.setOnClickListener(mCallback4);
            this.cardButt2.setOnClickListener(mCallback5);
        }

        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardDesc, textCreatorConsentCardDescriptionConsentCategoryGetCategoryNameCardDescGetResourcesGetStringConsentCardDescription);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // consentHelper != null
        boolean consentHelperJavaLangObjectNull = false;
        // consentHelper != null
        boolean consentHelperJavaLangObjectNull1 = false;
        // consentCategory != null
        boolean consentCategoryJavaLangObjectNull = false;
        // consentHelper
        ch.rts.shared.ui.views.ConsentHelper consentHelper = mConsentHelper;
        // consentCategory
        ch.rts.domain.model.consent.ConsentCategory consentCategory = mConsentCategory;



        // A click with no helper does nothing in either case.
        switch(sourceId) {
            case 2: {
                // consentHelper != null
                consentHelperJavaLangObjectNull1 = (consentHelper) != (null);
                if (consentHelperJavaLangObjectNull1) {
                    // Needs only the helper; the category plays no part here.
                    consentHelper.onShowCmp();
                }

                break;
            }
            case 1: {
                // consentHelper != null
                consentHelperJavaLangObjectNull = (consentHelper) != (null);
                // consentCategory != null
                consentCategoryJavaLangObjectNull = (consentCategory) != (null);
                if (consentHelperJavaLangObjectNull && consentCategoryJavaLangObjectNull) {
                    // Both helper and category must be set; the category's slug, not its display
                    // name, is passed on.
                    consentHelper.onAcceptCmp(consentCategory.getCategorySlug());
                }

                break;
            }
        }
    }
}
