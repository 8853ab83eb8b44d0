/*
 * Holds the three views of the tooltip layout: the content text, the ConstraintLayout around it
 * and the triangle image. No bindable values are declared, so callers set content on these fields
 * directly. The static inflate factories create the layout and its binding together, and bind
 * wraps a view already inflated from shared_layout_tooltip. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.R;

/**
 * Base binding for shared_layout_tooltip: the new-categories tooltip.
 */
public abstract class SharedLayoutTooltipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tooltipContent;

  @NonNull
  public final ConstraintLayout tooltipLayout;

  @NonNull
  public final ImageView tooltipTriangle;

  /**
   * The subclass supplies the views after finding them in the inflated layout, and these final
   * fields keep them for the binding's life.
   */
  protected SharedLayoutTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tooltipContent, ConstraintLayout tooltipLayout, ImageView tooltipTriangle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tooltipContent = tooltipContent;
    this.tooltipLayout = tooltipLayout;
    this.tooltipTriangle = tooltipTriangle;
  }

  @NonNull
  public static SharedLayoutTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SharedLayoutTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and it becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<SharedLayoutTooltipBinding>inflateInternal(inflater, R.layout.shared_layout_tooltip, root, attachToRoot, component);
  }

  @NonNull
  public static SharedLayoutTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SharedLayoutTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<SharedLayoutTooltipBinding>inflateInternal(inflater, R.layout.shared_layout_tooltip, null, false, component);
  }

  public static SharedLayoutTooltipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SharedLayoutTooltipBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding library which binding class to build for the view.
    return (SharedLayoutTooltipBinding)bind(component, view, R.layout.shared_layout_tooltip);
  }
}
