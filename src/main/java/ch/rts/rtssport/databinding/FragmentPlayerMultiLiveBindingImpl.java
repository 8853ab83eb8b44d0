/*
 * Builds a FragmentPlayerMultiLiveBinding for a layout variant with 26 id'd views plus the root.
 * The static table gives each id an index in a 27-slot array, mapBindings fills that array from
 * the inflated tree, and the private constructor casts each slot into the parent's positional
 * arguments. playListSeparator and playerSeparator receive null because no id maps to them here.
 * With no variables and no observed fields, the dirty-flag methods only record and clear one
 * rebind request.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.rtssport.R;

public class FragmentPlayerMultiLiveBindingImpl extends FragmentPlayerMultiLiveBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // null means this layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes run from 1 to 26 because 0 is the root. An index here must equal the index cast
        // into the matching constructor argument.
        sViewsWithIds.put(R.id.top_placeholder, 1);
        sViewsWithIds.put(R.id.first_player, 2);
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.player_placeholder, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.nestedScroll, 6);
        sViewsWithIds.put(R.id.bait, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.date, 9);
        sViewsWithIds.put(R.id.butt_show, 10);
        sViewsWithIds.put(R.id.progress_show, 11);
        sViewsWithIds.put(R.id.playListHeader, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
        sViewsWithIds.put(R.id.mpa_detail_webview, 14);
        sViewsWithIds.put(R.id.multi_live_toggle, 15);
        sViewsWithIds.put(R.id.second_player, 16);
        sViewsWithIds.put(R.id.third_player, 17);
        sViewsWithIds.put(R.id.second_player_button, 18);
        sViewsWithIds.put(R.id.third_player_button, 19);
        sViewsWithIds.put(R.id.second_player_text, 20);
        sViewsWithIds.put(R.id.third_player_text, 21);
        sViewsWithIds.put(R.id.second_player_score, 22);
        sViewsWithIds.put(R.id.third_player_score, 23);
        sViewsWithIds.put(R.id.score_barrier, 24);
        sViewsWithIds.put(R.id.multi_live_barrier, 25);
        sViewsWithIds.put(R.id.bottom_margin_view, 26);
    }

    public FragmentPlayerMultiLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the highest index, 26, plus one. A new id needs a new index and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentPlayerMultiLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The casts follow the parent's parameter order; for
        // example, R.id.bait is index 7, so bindings[7] is the second argument.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[26]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.webkit.WebView) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[25]
            , (android.widget.Button) bindings[15]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Space) null
            , (android.view.View) bindings[4]
            , (android.widget.Space) null
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[24]
            , (androidx.fragment.app.FragmentContainerView) bindings[16]
            , (android.widget.Button) bindings[18]
            , (ch.rts.rtssport.views.score.Scoreboard) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (androidx.fragment.app.FragmentContainerView) bindings[17]
            , (android.widget.Button) bindings[19]
            , (ch.rts.rtssport.views.score.Scoreboard) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.view.View) bindings[1]
            );
        // The root at index 0 is mainConstraintLayout. Its tag is cleared before setRootTag stores
        // this binding on it.
        this.mainConstraintLayout.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit and requests a rebind, so the first executeBindings pass is
        // scheduled right away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 replaces the all-ones start value, so hasPendingBindings reads
                // non-zero until the next pass.
                mDirtyFlags = 0x1L;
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
            // Returns true for any id and does not store the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases because the constructor registers zero observed fields.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work is clearing the flag; no view is updated from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
