/*
 * Fills the story end screen from four variables and one observed LiveData. The article decides
 * which feedback, notification, description and logo views show and what they say. The view
 * model's pushActivated value picks the subscribe label text, its left icon and whether the
 * notification arrows appear. The extras flag swaps the extras block with the default description,
 * and the image URL feeds the main image. Setters and the LiveData observer set bits in
 * mDirtyFlags and request a rebind; executeBindings snapshots and clears those bits and refreshes
 * only the affected views. Clicks on the feedback link and subscribe label return through
 * _internalCallbackOnClick, which reads the current article and view model at click time.
 */
package ch.rts.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.BR;
import ch.rts.shared.R;
import ch.rts.shared.generated.callback.OnClickListener;

public class ItemStoryEndBindingImpl extends ItemStoryEndBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expressions are found by id into slots 12 to 14. They
        // come after the tagged slots 0 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.storyNotifArrowStart, 12);
        sViewsWithIds.put(R.id.storyNotifArrowEnd, 13);
        sViewsWithIds.put(R.id.storyFeedbackUnderline, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemStoryEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 to 11 are found by layout tag, and 12 to 14 by id through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemStoryEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, holds the view model's pushActivated LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Only views found by tag have their tags cleared. The two arrow images and the underline,
        // found by id, keep theirs.
        this.groupFeedback.setTag(null);
        this.groupNotif.setTag(null);
        this.groupNotifArrow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.storyDefaultDescription.setTag(null);
        this.storyDescription.setTag(null);
        this.storyFeedbackLink.setTag(null);
        this.storyIcon.setTag(null);
        this.storyImage.setTag(null);
        this.storyNotifLabel.setTag(null);
        this.storyNotifSubscribeLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the catch-all bit, contained in every mask executeBindings tests (0x28,
                // 0x31, 0x24, 0x20, 0x22). Assigning it instead of ORing therefore already forces
                // a full pass.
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
        // Returns false for a variable id this layout does not declare; a value of the wrong type
        // fails at the cast.
        if (BR.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (BR.displayStoryExtras == variableId) {
            setDisplayStoryExtras((java.lang.Boolean) variable);
        }
        else if (BR.article == variableId) {
            setArticle((ch.rts.domain.model.Article) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ch.rts.shared.ui.stories.BaseStoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            // Bit 0x2 reaches only the 0x22 mask, so only the main image is rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }
    @Override
    public void setDisplayStoryExtras(@Nullable Boolean DisplayStoryExtras) {
        this.mDisplayStoryExtras = DisplayStoryExtras;
        synchronized(this) {
            // Bit 0x4 reaches only the 0x24 mask: the extras block and the default description.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.displayStoryExtras);
        super.requestRebind();
    }
    @Override
    public void setArticle(@Nullable ch.rts.domain.model.Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            // Bit 0x8 reaches only the 0x28 mask: the article-driven texts, logo and visibilities.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ch.rts.shared.ui.stories.BaseStoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in the 0x31 mask, so a new view model re-registers the pushActivated
            // observer and recomputes the subscribe label and arrows.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the pushActivated LiveData registered in executeBindings; no other id
        // is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPushActivated((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPushActivated(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPushActivated, int fieldId) {
        // Sets bit 0x1 so the next pass recomputes the subscribe label and arrow group. Returning
        // true tells the base class the change needs a rebind, while any other fieldId changes
        // nothing and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means setters or LiveData changes
            // arriving during this pass queue their own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String imageUrl = mImageUrl;
        java.lang.Boolean displayStoryExtras = mDisplayStoryExtras;
        ch.rts.domain.model.Article article = mArticle;
        ch.rts.shared.ui.stories.BaseStoryViewModel viewModel = mViewModel;
        // batch finished
        boolean articleFeedbackUrlIsEmpty = false;
        boolean articleScheduledTagKeyIsEmpty = false;
        java.lang.String articleFeedbackUrl = null;
        java.lang.String articleScheduledTagKey = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPushActivated = null;
        boolean booleanBoxViewModelPushActivatedGetValue = false;
        android.graphics.drawable.Drawable articleScheduledTagDescriptionIsEmptyBooleanViewModelPushActivatedGetValueJavaLangBooleanTrueViewModelPushActivatedGetValueJavaLangBooleanTrueDrawableViewModelPushActivatedGetValueJavaLangBooleanFalseStoryNotifSubscribeLabelDrawable = null;
        boolean articleLogoIsEmpty = false;
        boolean booleanBoxViewModelPushActivatedGetValueViewModelPushActivatedGetValueJavaLangBooleanTrue = false;
        boolean articleDescriptionIsEmpty = false;
        java.lang.String articleDescription = null;
        java.lang.String articleLogo = null;
        java.lang.Boolean viewModelPushActivatedGetValueJavaLangBooleanFalse = null;
        java.lang.String articleScheduledTagDescription = null;
        boolean viewModelPushActivatedGetValueJavaLangBooleanTrue = false;
        java.lang.String stringValueOfViewModelPushActivatedGetValueViewModelPushActivatedGetValueJavaLangBooleanTrueStoryNotifSubscribeLabelResourcesGetStringRString = null;
        boolean articleScheduledTagDescriptionIsEmpty = false;

        // Runs on an article change or a full pass. With a null article every string stays null
        // and TextUtils.isEmpty is true for each, so all article-driven views below get setIsGone
        // true.
        if ((dirtyFlags & 0x28L) != 0) {



                if (article != null) {
                    // read article.feedbackUrl
                    articleFeedbackUrl = article.getFeedbackUrl();
                    // read article.scheduledTagKey
                    articleScheduledTagKey = article.getScheduledTagKey();
                    // read article.logo
                    articleLogo = article.getLogo();
                    // read article.description
                    articleDescription = article.getDescription();
                    // read article.scheduledTagDescription
                    articleScheduledTagDescription = article.getScheduledTagDescription();
                }


                // read TextUtils.isEmpty(article.feedbackUrl)
                articleFeedbackUrlIsEmpty = android.text.TextUtils.isEmpty(articleFeedbackUrl);
                // read TextUtils.isEmpty(article.scheduledTagKey)
                articleScheduledTagKeyIsEmpty = android.text.TextUtils.isEmpty(articleScheduledTagKey);
                // read TextUtils.isEmpty(article.logo)
                articleLogoIsEmpty = android.text.TextUtils.isEmpty(articleLogo);
                // read TextUtils.isEmpty(article.description)
                articleDescriptionIsEmpty = android.text.TextUtils.isEmpty(articleDescription);
                // read TextUtils.isEmpty(article.scheduledTagDescription)
                articleScheduledTagDescriptionIsEmpty = android.text.TextUtils.isEmpty(articleScheduledTagDescription);
        }
        // Runs when the LiveData, the view model or everything is dirty: 0x31 is 0x1 | 0x10 |
        // 0x20.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pushActivated
                    viewModelPushActivated = viewModel.getPushActivated();
                }
                // Points the observer for local field 0 at the current LiveData, so its later
                // changes come back through onFieldChange. With no view model, null is passed and
                // no LiveData is observed.
                updateLiveDataRegistration(0, viewModelPushActivated);


                // After this read, safeUnbox turns a null value into false, so a LiveData with no
                // value yet counts as not activated.
                if (viewModelPushActivated != null) {
                    // read viewModel.pushActivated.getValue()
                    viewModelPushActivatedGetValueJavaLangBooleanFalse = viewModelPushActivated.getValue();
                }
                // read viewModel.pushActivated.getValue() == true
                viewModelPushActivatedGetValueJavaLangBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPushActivatedGetValueJavaLangBooleanFalse);
            // These branch bits go only into the local copy for this pass and are never written
            // back to mDirtyFlags.
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelPushActivatedGetValueJavaLangBooleanTrue) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read !viewModel.pushActivated.getValue()
                booleanBoxViewModelPushActivatedGetValue = !viewModelPushActivatedGetValueJavaLangBooleanTrue;
            if((dirtyFlags & 0x31L) != 0) {
                if(booleanBoxViewModelPushActivatedGetValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read !viewModel.pushActivated.getValue() ? @bool/display_story_notif_arrow : false
                booleanBoxViewModelPushActivatedGetValueViewModelPushActivatedGetValueJavaLangBooleanTrue = ((booleanBoxViewModelPushActivatedGetValue) ? (groupNotifArrow.getResources().getBoolean(R.bool.display_story_notif_arrow)) : (false));

                // read viewModel.pushActivated.getValue() == true ? @string/story_notif_unsubsribe_label : @string/story_notif_subsribe_label
                stringValueOfViewModelPushActivatedGetValueViewModelPushActivatedGetValueJavaLangBooleanTrueStoryNotifSubscribeLabelResourcesGetStringRString = ((viewModelPushActivatedGetValueJavaLangBooleanTrue) ? (storyNotifSubscribeLabel.getResources().getString(R.string.story_notif_unsubsribe_label)) : (storyNotifSubscribeLabel.getResources().getString(R.string.story_notif_subsribe_label)));


                // read viewModel.pushActivated.getValue() == true ? @drawable/ic_notif_off : @drawable/ic_notif_on
                articleScheduledTagDescriptionIsEmptyBooleanViewModelPushActivatedGetValueJavaLangBooleanTrueViewModelPushActivatedGetValueJavaLangBooleanTrueDrawableViewModelPushActivatedGetValueJavaLangBooleanFalseStoryNotifSubscribeLabelDrawable = viewModelPushActivatedGetValueJavaLangBooleanTrue ?
                    (androidx.appcompat.content.res.AppCompatResources.getDrawable(storyNotifSubscribeLabel.getContext(), R.drawable.ic_notif_off)) :
                    (androidx.appcompat.content.res.AppCompatResources.getDrawable(storyNotifSubscribeLabel.getContext(), R.drawable.ic_notif_on))
                ;
        }
        // Shows each article section only when its source string is non-empty. The subscribe label
        // follows scheduledTagKey, not scheduledTagDescription, so it can appear while the
        // notification label is hidden.
        if ((dirtyFlags & 0x28L) != 0) {

            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.groupFeedback, articleFeedbackUrlIsEmpty, null);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.groupNotif, articleScheduledTagKeyIsEmpty, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storyDescription, articleDescription);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.storyDescription, articleDescriptionIsEmpty, null);
            ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.storyIcon, articleLogo, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.storyIcon, articleLogoIsEmpty, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storyNotifLabel, articleScheduledTagDescription);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.storyNotifLabel, articleScheduledTagDescriptionIsEmpty, null);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.storyNotifSubscribeLabel, articleScheduledTagKeyIsEmpty, null);
        }
        // Example: a pushActivated value of true gives the unsubscribe string, the ic_notif_off
        // icon and a false visibility flag for the arrow group. False or null gives the subscribe
        // string, ic_notif_on and a flag taken from the display_story_notif_arrow bool resource.
        if ((dirtyFlags & 0x31L) != 0) {

            ch.rts.shared.utils.CustomBindingAdapterKt.setIsVisible(this.groupNotifArrow, booleanBoxViewModelPushActivatedGetValueViewModelPushActivatedGetValueJavaLangBooleanTrue, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storyNotifSubscribeLabel, stringValueOfViewModelPushActivatedGetValueViewModelPushActivatedGetValueJavaLangBooleanTrueStoryNotifSubscribeLabelResourcesGetStringRString);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.storyNotifSubscribeLabel, articleScheduledTagDescriptionIsEmptyBooleanViewModelPushActivatedGetValueJavaLangBooleanTrueViewModelPushActivatedGetValueJavaLangBooleanTrueDrawableViewModelPushActivatedGetValueJavaLangBooleanFalseStoryNotifSubscribeLabelDrawable);
        }
        // The same Boolean goes to setIsVisible for the extras block and to setIsGone for the
        // default description, so the two swap places.
        if ((dirtyFlags & 0x24L) != 0) {

            ch.rts.shared.utils.CustomBindingAdapterKt.setIsVisible(this.mboundView3, displayStoryExtras, null);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.storyDefaultDescription, displayStoryExtras, null);
        }
        // Listeners are installed only on a full pass, because the callbacks read the variables
        // themselves at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.storyFeedbackLink.setOnClickListener(mCallback2);
            this.storyNotifSubscribeLabel.setOnClickListener(mCallback1);
        }
        // The main image reloads only when imageUrl changes or on a full pass.
        if ((dirtyFlags & 0x22L) != 0) {

            ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.storyImage, imageUrl, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // article != null
        boolean articleJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // article
        ch.rts.domain.model.Article article = mArticle;
        // viewModel
        ch.rts.shared.ui.stories.BaseStoryViewModel viewModel = mViewModel;
        // pushActivated
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> pushActivated = null;
        // pushActivated != null
        boolean pushActivatedJavaLangObjectNull = false;
        // article.feedbackUrl
        java.lang.String articleFeedbackUrl = null;
        // pushActivated.getValue()
        java.lang.Boolean pushActivatedGetValue = null;
        // article.title
        java.lang.String articleTitle = null;
        // !pushActivated.getValue()
        boolean booleanBoxPushActivatedGetValue = false;


        // Switches on the id given when the callback was created: 2 for the feedback link and 1
        // for the subscribe label. Any other id does nothing.
        switch(sourceId) {
            case 2: {
                // article
                article = mArticle;
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // article != null
                articleJavaLangObjectNull = (article) != (null);
                // Opens the feedback URL only when both a view model and an article are set. The
                // URL and title are read at click time, so a later setArticle changes what the
                // next click opens.
                if (viewModelJavaLangObjectNull) {
                    if (articleJavaLangObjectNull) {
                        // read article.feedbackUrl
                        articleFeedbackUrl = article.getFeedbackUrl();
                        // read article.title
                        articleTitle = article.getTitle();
                        // viewModel.openFeedBackUrl(callbackArg_0, article.feedbackUrl, article.title)
                        viewModel.openFeedBackUrl(callbackArg_0, articleFeedbackUrl, articleTitle);
                    }
                }
                break;
            }
            case 1: {



                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Sends the negation of the current value, so a null value (unboxed to false)
                // sends true. Nothing happens when the view model or its LiveData is null.
                if (viewModelJavaLangObjectNull) {





                    // pushActivated
                    pushActivated = viewModel.getPushActivated();
                    // pushActivated != null
                    pushActivatedJavaLangObjectNull = (pushActivated) != (null);
                    if (pushActivatedJavaLangObjectNull) {


                        // pushActivated.getValue()
                        pushActivatedGetValue = pushActivated.getValue();
                        // !pushActivated.getValue()
                        booleanBoxPushActivatedGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(pushActivatedGetValue);
                        // viewModel.updatePushTagState(callbackArg_0, !pushActivated.getValue())
                        viewModel.updatePushTagState(callbackArg_0, booleanBoxPushActivatedGetValue);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pushActivated
        flag 1 (0x2L): imageUrl
        flag 2 (0x4L): displayStoryExtras
        flag 3 (0x8L): article
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.pushActivated.getValue() is false
        flag 7 (0x80L): viewModel.pushActivated.getValue() is true
        flag 8 (0x100L): viewModel.pushActivated.getValue() is false
        flag 9 (0x200L): viewModel.pushActivated.getValue() is true
        flag 10 (0x400L): !viewModel.pushActivated.getValue() is false
        flag 11 (0x800L): !viewModel.pushActivated.getValue() is true
    flag mapping end*/
}
