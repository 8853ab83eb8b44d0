/*
 * Holds the four views of the no-data layout: the outer LinearLayout with its icon, title and
 * button. The class declares no bindable values, so callers fill the views directly through these
 * public fields. The static inflate factories create the layout and its binding in one step, while
 * bind wraps a view that was already inflated from shared_layout_nodata.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.R;

/**
 * Base binding for shared_layout_nodata: the empty view with its icon, title and retry button.
 */
public abstract class SharedLayoutNodataBinding extends ViewDataBinding {
  @NonNull
  public final Button nodataEmptyButton;

  @NonNull
  public final ImageView nodataEmptyIcon;

  @NonNull
  public final TextView nodataEmptyTitle;

  /**
   * This is the layout's outer container, and in the shown subclass it is also the root view.
   */
  @NonNull
  public final LinearLayout nodataEmptyView;

  /**
   * The shown subclass passes 0 for _localFieldCount, as it observes no fields.
   */
  protected SharedLayoutNodataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button nodataEmptyButton, ImageView nodataEmptyIcon, TextView nodataEmptyTitle, LinearLayout nodataEmptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nodataEmptyButton = nodataEmptyButton;
    this.nodataEmptyIcon = nodataEmptyIcon;
    this.nodataEmptyTitle = nodataEmptyTitle;
    this.nodataEmptyView = nodataEmptyView;
  }

  @NonNull
  public static SharedLayoutNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SharedLayoutNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SharedLayoutNodataBinding>inflateInternal(inflater, R.layout.shared_layout_nodata, root, attachToRoot, component);
  }

  @NonNull
  public static SharedLayoutNodataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SharedLayoutNodataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root gets no layout parameters from a container until it is added to
    // one.
    return ViewDataBinding.<SharedLayoutNodataBinding>inflateInternal(inflater, R.layout.shared_layout_nodata, null, false, component);
  }

  public static SharedLayoutNodataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SharedLayoutNodataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding library which binding class to build for the view.
    return (SharedLayoutNodataBinding)bind(component, view, R.layout.shared_layout_nodata);
  }
}
