/*
 * Abstract binding for the media_group_item layout, holding a title TextView and the nested
 * NewsDetailCarouselBinding of an included carousel layout. It declares no variables. The inflate
 * and bind overloads route to ViewDataBinding with R.layout.media_group_item and use
 * DataBindingUtil's default component when none is given.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;

public abstract class MediaGroupItemBinding extends ViewDataBinding {
    @NonNull
    public final NewsDetailCarouselBinding included;
    @NonNull
    public final TextView mediaGroupTitle;

    protected MediaGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NewsDetailCarouselBinding included, TextView mediaGroupTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.included = included;
        this.mediaGroupTitle = mediaGroupTitle;
    }

    @NonNull
    public static MediaGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MediaGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<MediaGroupItemBinding>inflateInternal(inflater, R.layout.media_group_item, root, attachToRoot, component);
    }

    @NonNull
    public static MediaGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MediaGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<MediaGroupItemBinding>inflateInternal(inflater, R.layout.media_group_item, null, false, component);
    }

    public static MediaGroupItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated media_group_item layout.
        return (MediaGroupItemBinding)bind(component, view, R.layout.media_group_item);
    }
}
