/*
 * Abstract binding for the live_filter_item layout: one CheckedTextView and a bindable LiveFilter.
 * The static inflate and bind helpers all route through ViewDataBinding with
 * R.layout.live_filter_item. The concrete subclass implements setFilter to store mFilter and
 * schedule a rebind.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.epg.filters.LiveFilter;

public abstract class LiveFilterItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckedTextView tvFilter;

    /**
     * The local field count goes to ViewDataBinding; the implementation passes 0 because it
     * observes no fields.
     */
    protected LiveFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckedTextView tvFilter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFilter = tvFilter;
    }

    public abstract void setFilter(@Nullable LiveFilter filter);

    @Nullable
    public LiveFilter getFilter() {
        return mFilter;
    }

    @NonNull
    public static LiveFilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component argument use DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveFilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return ViewDataBinding.<LiveFilterItemBinding>inflateInternal(inflater, R.layout.live_filter_item, root, attachToRoot, component);
    }

    @NonNull
    public static LiveFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveFilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LiveFilterItemBinding>inflateInternal(inflater, R.layout.live_filter_item, null, false, component);
    }

    public static LiveFilterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated live_filter_item layout.
        return (LiveFilterItemBinding)bind(component, view, R.layout.live_filter_item);
    }

    /**
     * Holds the last filter passed to setFilter and is null until then; the bind pass treats null
     * as an empty title and an unchecked box.
     */
    @Bindable
    protected LiveFilter mFilter;
}
