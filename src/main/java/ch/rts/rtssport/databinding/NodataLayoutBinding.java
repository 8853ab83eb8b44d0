/*
 * Exposes the root of nodata_layout, a LinearLayout, as nodataEmpty. Inflate overloads create a
 * new tree, and bind overloads attach to an existing one. The overloads that take no component use
 * DataBindingUtil's default component and forward to the deprecated ones, which pass the layout id
 * to ViewDataBinding.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;

/**
 * Binding for nodata_layout. Its root is the no-data view itself.
 */
public abstract class NodataLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout nodataEmpty;

  /**
   * nodataEmpty is the same view as the root handed to the base class.
   */
  protected NodataLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout nodataEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nodataEmpty = nodataEmpty;
  }

  @NonNull
  public static NodataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NodataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NodataLayoutBinding>inflateInternal(inflater, R.layout.nodata_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NodataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NodataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root wherever it is needed.
    return ViewDataBinding.<NodataLayoutBinding>inflateInternal(inflater, R.layout.nodata_layout, null, false, component);
  }

  public static NodataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NodataLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from nodata_layout, cast to this type.
    return (NodataLayoutBinding)bind(component, view, R.layout.nodata_layout);
  }
}
