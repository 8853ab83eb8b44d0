/*
 * Declares the typed view fields for fragment_news_detail_pager and the static factories that
 * create them. Every inflate overload ends in inflateInternal, and every bind overload ends in
 * ViewDataBinding.bind, both with R.layout.fragment_news_detail_pager. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). A concrete subclass finds the
 * views and hands them to the protected constructor.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;
import ch.rts.shared.ui.views.NoSwipeViewPager;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentNewsDetailPagerBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final NoSwipeViewPager pager;

    @NonNull
    public final Toolbar toolbar;

    /**
     * _localFieldCount tells the base class how many observed fields to track. The three view
     * fields are final and set only here.
     */
    protected FragmentNewsDetailPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, NoSwipeViewPager pager, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.pager = pager;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentNewsDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot are passed through unchanged. With attachToRoot false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewsDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The component is typed Object here and passed through as given.
        return ViewDataBinding.<FragmentNewsDetailPagerBinding>inflateInternal(inflater, R.layout.fragment_news_detail_pager, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewsDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewsDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and false, the inflated view has no parent and its XML layout
        // parameters are not applied.
        return ViewDataBinding.<FragmentNewsDetailPagerBinding>inflateInternal(inflater, R.layout.fragment_news_detail_pager, null, false, component);
    }

    public static FragmentNewsDetailPagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewsDetailPagerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the layout id passed in, which selects this layout's binding.
        return (FragmentNewsDetailPagerBinding)bind(component, view, R.layout.fragment_news_detail_pager);
    }
}
