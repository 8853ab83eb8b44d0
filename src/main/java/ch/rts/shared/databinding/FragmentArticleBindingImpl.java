/*
 * Binds an Article and helper objects to the article fragment's views. Each setter stores its
 * variable, sets a bit in mDirtyFlags under the object lock and requests a rebind. executeBindings
 * later takes and clears those bits and runs only the blocks whose masks they hit. The included
 * no-data layout is a nested binding, observed as local field 0, that is invalidated, given the
 * lifecycle owner and executed together with this one.
 */
package ch.rts.shared.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.BR;
import ch.rts.shared.R;
import ch.rts.shared.utils.CustomBindingAdapterKt;

/**
 * Data binding for the article fragment's default (phone) layout. Views are fetched by slot index
 * from the array built by mapBindings.
 */
public class FragmentArticleBindingImpl extends FragmentArticleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 slots, indexes 0 to 18: 0 to 4 are views found through binding tags, 6 is the
        // include, and the rest are the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The view in slot 1 (the coordinator layout) holds an include of shared_layout_nodata,
        // whose binding is placed in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"shared_layout_nodata"},
            new int[] {6},
            new int[] {R.layout.shared_layout_nodata});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_container, 5);
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.view_header, 8);
        sViewsWithIds.put(R.id.play_button, 9);
        sViewsWithIds.put(R.id.letterbox_view, 10);
        sViewsWithIds.put(R.id.content_loading_progress, 11);
        sViewsWithIds.put(R.id.sound_toggle, 12);
        sViewsWithIds.put(R.id.media_podcast, 13);
        sViewsWithIds.put(R.id.webView, 14);
        sViewsWithIds.put(R.id.loading_indicator, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.button_refresh, 17);
        sViewsWithIds.put(R.id.videoFrame, 18);
    }
    // views
    @NonNull
    private final android.view.View mboundView2;

    public FragmentArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; the include is the only one, at local id 0 in
        // onFieldChange. Slot 5 is passed as a plain View.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.Button) bindings[17]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (ch.rts.shared.ui.views.CustomLetterboxView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (ch.rts.shared.databinding.SharedLayoutNodataBinding) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[12]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (ch.rts.shared.ui.views.NestedScrollWebView) bindings[14]
            );
        // Views matched through binding tags get those tags cleared once they are held in fields.
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.mainCoordinatorLayout.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mediaDuration.setTag(null);
        // Registers the include as a child binding, so its changes are reported through
        // onFieldChange.
        setContainedBinding(this.nodataEmptyView);
        // Lets the binding be looked up again from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings (0x52, 0x50, 0x4c), so a full
                // invalidate re-runs every block.
                mDirtyFlags = 0x40L;
        }
        // The include's bindings run inside executeBindingsOn at the end of each pass, so it is
        // invalidated along with this binding.
        nodataEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending here.
        if (nodataEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare.
        boolean variableSet = true;
        if (BR.textCreator == variableId) {
            setTextCreator((ch.rts.shared.utils.TextCreator) variable);
        }
        else if (BR.topPaddingInsets == variableId) {
            // topPaddingInsets is a primitive, so the value is unboxed here; bottomPaddingInsets
            // stays a nullable Boolean until executeBindings.
            setTopPaddingInsets((boolean) variable);
        }
        else if (BR.bottomPaddingInsets == variableId) {
            setBottomPaddingInsets((java.lang.Boolean) variable);
        }
        else if (BR.article == variableId) {
            setArticle((ch.rts.domain.model.Article) variable);
        }
        else if (BR.resHelper == variableId) {
            setResHelper((ch.rts.shared.utils.AppResourcesHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 falls only in mask 0x52. For example, a textCreator change alone recomputes the
     * duration text but leaves the image, the visibility and the insets untouched, because 0x50 &
     * 0x2 and 0x4c & 0x2 are both 0.
     */
    public void setTextCreator(@Nullable ch.rts.shared.utils.TextCreator textCreator) {
        this.mTextCreator = textCreator;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.textCreator);
        super.requestRebind();
    }
    public void setTopPaddingInsets(boolean topPaddingInsets) {
        this.mTopPaddingInsets = topPaddingInsets;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.topPaddingInsets);
        super.requestRebind();
    }
    public void setBottomPaddingInsets(@Nullable java.lang.Boolean bottomPaddingInsets) {
        this.mBottomPaddingInsets = bottomPaddingInsets;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.bottomPaddingInsets);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in both 0x52 and 0x50, so a new article recomputes the image URL, the media
     * visibility and the duration.
     */
    public void setArticle(@Nullable ch.rts.domain.model.Article article) {
        this.mArticle = article;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }
    /**
     * Stores only: executeBindings reads no resHelper, so no dirty bit is set and no rebind is
     * requested.
     */
    public void setResHelper(@Nullable ch.rts.shared.utils.AppResourcesHelper resHelper) {
        this.mResHelper = resHelper;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The include gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        nodataEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNodataEmptyView((ch.rts.shared.databinding.SharedLayoutNodataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNodataEmptyView(ch.rts.shared.databinding.SharedLayoutNodataBinding NodataEmptyView, int fieldId) {
        // Only a change reported as BR._all marks bit 0x1; any other field id of the include is
        // ignored. Bit 0x1 is in none of the masks, and the include is executed on every pass
        // anyway.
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
        // The flags are taken and cleared under the lock, so a setter that runs during this pass
        // marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals pin one consistent set of values for the whole pass.
        ch.rts.shared.utils.TextCreator textCreator = mTextCreator;
        boolean topPaddingInsets = mTopPaddingInsets;
        java.lang.Boolean bottomPaddingInsets = mBottomPaddingInsets;
        ch.rts.domain.model.Article article = mArticle;
        java.lang.CharSequence mediaDurationGetDurationMainMedia = null;
        java.lang.String mainImageImageUrl = null;
        boolean mainImageImageUrlEmpty = false;
        boolean mainMediaMediaUrnEmpty = false;
        boolean bottomPaddingInsetsBooleanValue = false;

        if ((dirtyFlags & 0x52L) != 0L) {
            ch.rts.domain.model.Element mainMedia = null;
            // The image URL and media urn checks depend only on article (0x10) or a full
            // invalidate (0x40). They are skipped when only textCreator changed, even though the
            // outer block runs.
            if ((dirtyFlags & 0x50L) != 0L) {
                ch.rts.domain.model.Element mainImage = null;
                if (article != null) {
                    // read article.mainImage
                    mainImage = article.getMainImage();
                }
                if (mainImage != null) {
                    // read mainImage.imageUrl
                    mainImageImageUrl = mainImage.getImageUrl();
                }
                // isEmpty is true for both null and "". A missing article, main image or URL
                // therefore all lead to the image being hidden below.
                mainImageImageUrlEmpty = TextUtils.isEmpty(mainImageImageUrl);
            }
            if (article != null) {
                // read article.mainMedia
                mainMedia = article.getMainMedia();
            }
            // With no textCreator the duration stays null, and setText then shows no text.
            if (textCreator != null) {
                // read textCreator.duration(article.mainMedia)
                mediaDurationGetDurationMainMedia = textCreator.duration(mainMedia);
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                // read TextUtils.isEmpty(article.mainMedia.mediaUrn)
                mainMediaMediaUrnEmpty = TextUtils.isEmpty(mainMedia != null ? mainMedia.getMediaUrn() : null);
            }
        }

        if ((dirtyFlags & 0x4cL) != 0L) {
            // In this layout the top inset is applied too, unless the article sits inside a pager.
            // safeUnbox maps a null Boolean to false.
            bottomPaddingInsetsBooleanValue = ViewDataBinding.safeUnbox(bottomPaddingInsets);
            // Runs for a change of either inset flag or for a full invalidate (0x4c), with a null
            // bottom flag applied as false.
            CustomBindingAdapterKt.applySystemWindowsInsetsPadding(this.container, false, topPaddingInsets, false, bottomPaddingInsetsBooleanValue);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            CustomBindingAdapterKt.bindImage(this.imageView, mainImageImageUrl, null, null, true, null, null, null, null, null, null, null, null, null, null, null, null);
            CustomBindingAdapterKt.setIsGone(this.imageView, mainImageImageUrlEmpty, null);
            CustomBindingAdapterKt.setIsGone(this.mboundView2, mainMediaMediaUrnEmpty, null);
        }
        if ((dirtyFlags & 0x52L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mediaDuration, mediaDurationGetDurationMainMedia);
        }
        // The include runs its own pending bindings on every pass, whatever this binding's flags
        // are.
        executeBindingsOn(nodataEmptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: nodataEmptyView
        0x2L: textCreator
        0x4L: topPaddingInsets
        0x8L: bottomPaddingInsets
        0x10L: article
        0x40L: all bindings invalidated
    */
}
