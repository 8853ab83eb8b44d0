/*
 * Holds typed references for the fragment_player_multi_live layout: the toolbar and app bar, three
 * FragmentContainerView player slots, a button, text and Scoreboard each for the second and third
 * slots, text views, a RecyclerView, a WebView and constraint barriers. Two concrete classes fill
 * these fields from their own id tables. Each passes null for the views it does not map, so
 * whether a field holds a view depends on which class built the binding. Every static inflate and
 * bind overload resolves to R.layout.fragment_player_multi_live and uses the default component
 * when none is given.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import ch.rts.rtssport.R;
import ch.rts.rtssport.views.score.Scoreboard;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentPlayerMultiLiveBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbar;

    /**
     * FragmentPlayerMultiLiveBindingLandImpl passes null here. It does the same for
     * bottomMarginView, buttShow, date, mpaDetailWebview, nestedScroll, playListHeader,
     * playListSeparator, playerPlaceholder, progressShow, recyclerView, scoreBarrier, title and
     * topPlaceholder.
     */
    @NonNull
    public final TextView bait;

    @NonNull
    public final View bottomMarginView;

    @NonNull
    public final Button buttShow;

    @NonNull
    public final TextView date;

    @NonNull
    public final FragmentContainerView firstPlayer;

    /**
     * Both concrete classes pass the view at index 0, the layout root, here.
     */
    @NonNull
    public final ConstraintLayout mainConstraintLayout;

    @NonNull
    public final WebView mpaDetailWebview;

    @NonNull
    public final Barrier multiLiveBarrier;

    @NonNull
    public final Button multiLiveToggle;

    /**
     * Declared as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View nestedScroll;

    @NonNull
    public final TextView playListHeader;

    /**
     * Both concrete classes shown pass null for this field.
     */
    @NonNull
    public final Space playListSeparator;

    @NonNull
    public final View playerPlaceholder;

    /**
     * Only FragmentPlayerMultiLiveBindingLandImpl maps a view here;
     * FragmentPlayerMultiLiveBindingImpl passes null.
     */
    @NonNull
    public final Space playerSeparator;

    @NonNull
    public final ProgressBar progressShow;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Barrier scoreBarrier;

    @NonNull
    public final FragmentContainerView secondPlayer;

    @NonNull
    public final Button secondPlayerButton;

    @NonNull
    public final Scoreboard secondPlayerScore;

    @NonNull
    public final TextView secondPlayerText;

    @NonNull
    public final FragmentContainerView thirdPlayer;

    @NonNull
    public final Button thirdPlayerButton;

    @NonNull
    public final Scoreboard thirdPlayerScore;

    @NonNull
    public final TextView thirdPlayerText;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View topPlaceholder;

    /**
     * The 29 views are positional. The subclasses pass them in exactly this order, so adding,
     * removing or reordering a parameter means editing both subclasses' argument lists to match.
     */
    protected FragmentPlayerMultiLiveBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppBarLayout appbar, TextView bait, View bottomMarginView,
        Button buttShow, TextView date, FragmentContainerView firstPlayer,
        ConstraintLayout mainConstraintLayout, WebView mpaDetailWebview, Barrier multiLiveBarrier,
        Button multiLiveToggle, View nestedScroll, TextView playListHeader, Space playListSeparator,
        View playerPlaceholder, Space playerSeparator, ProgressBar progressShow,
        RecyclerView recyclerView, Barrier scoreBarrier, FragmentContainerView secondPlayer,
        Button secondPlayerButton, Scoreboard secondPlayerScore, TextView secondPlayerText,
        FragmentContainerView thirdPlayer, Button thirdPlayerButton, Scoreboard thirdPlayerScore,
        TextView thirdPlayerText, TextView title, Toolbar toolbar, View topPlaceholder) {
        // The local field count comes from the subclass; both concrete classes pass 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.bait = bait;
        this.bottomMarginView = bottomMarginView;
        this.buttShow = buttShow;
        this.date = date;
        this.firstPlayer = firstPlayer;
        this.mainConstraintLayout = mainConstraintLayout;
        this.mpaDetailWebview = mpaDetailWebview;
        this.multiLiveBarrier = multiLiveBarrier;
        this.multiLiveToggle = multiLiveToggle;
        this.nestedScroll = nestedScroll;
        this.playListHeader = playListHeader;
        this.playListSeparator = playListSeparator;
        this.playerPlaceholder = playerPlaceholder;
        this.playerSeparator = playerSeparator;
        this.progressShow = progressShow;
        this.recyclerView = recyclerView;
        this.scoreBarrier = scoreBarrier;
        this.secondPlayer = secondPlayer;
        this.secondPlayerButton = secondPlayerButton;
        this.secondPlayerScore = secondPlayerScore;
        this.secondPlayerText = secondPlayerText;
        this.thirdPlayer = thirdPlayer;
        this.thirdPlayerButton = thirdPlayerButton;
        this.thirdPlayerScore = thirdPlayerScore;
        this.thirdPlayerText = thirdPlayerText;
        this.title = title;
        this.toolbar = toolbar;
        this.topPlaceholder = topPlaceholder;
    }

    @NonNull
    public static FragmentPlayerMultiLiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot pass through unchanged; only the component is filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPlayerMultiLiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding for it; the explicit type
        // argument fixes the return type.
        return ViewDataBinding.<FragmentPlayerMultiLiveBinding>inflateInternal(inflater, R.layout.fragment_player_multi_live, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPlayerMultiLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPlayerMultiLiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and false, the inflated view has no parent and its XML layout
        // parameters are not applied.
        return ViewDataBinding.<FragmentPlayerMultiLiveBinding>inflateInternal(inflater, R.layout.fragment_player_multi_live, null, false, component);
    }

    public static FragmentPlayerMultiLiveBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlayerMultiLiveBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the layout id passed in, which selects this layout's binding.
        return (FragmentPlayerMultiLiveBinding)bind(component, view, R.layout.fragment_player_multi_live);
    }
}
