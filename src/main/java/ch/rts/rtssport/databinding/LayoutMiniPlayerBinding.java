/*
 * Declares the binding for the layout_mini_player layout, holding non-null references to its two
 * text views, its play/pause and stop buttons, its content container and two progress bars, plus
 * one bindable Element. The static factories either inflate layout_mini_player or attach to an
 * existing view through ViewDataBinding, then cast the result to this type. Overloads without a
 * component use DataBindingUtil's default one. The element reaches the views only through the
 * abstract setMiniPlayerElement.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.Element;
import ch.rts.rtssport.R;

public abstract class LayoutMiniPlayerBinding extends ViewDataBinding {
  @NonNull
  public final TextView bait;

  @NonNull
  public final ImageButton buttonPlayPause;

  @NonNull
  public final Button buttonStop;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  /**
   * Holds the element last passed to setMiniPlayerElement and is null until one is set;
   * getMiniPlayerElement returns it as is.
   */
  @Bindable
  protected Element mMiniPlayerElement;

  protected LayoutMiniPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bait, ImageButton buttonPlayPause, Button buttonStop, ConstraintLayout content,
      ProgressBar loader, ProgressBar progress, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bait = bait;
    this.buttonPlayPause = buttonPlayPause;
    this.buttonStop = buttonStop;
    this.content = content;
    this.loader = loader;
    this.progress = progress;
    this.title = title;
  }

  /**
   * Declared abstract so the concrete binding can record the change and schedule a rebind; set the
   * element through this method so the views get updated.
   */
  public abstract void setMiniPlayerElement(@Nullable Element miniPlayerElement);

  @Nullable
  public Element getMiniPlayerElement() {
    return mMiniPlayerElement;
  }

  @NonNull
  public static LayoutMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root with attachToRoot false still lets the parent supply layout params without
    // adding the view to it.
    return ViewDataBinding.<LayoutMiniPlayerBinding>inflateInternal(inflater, R.layout.layout_mini_player, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container itself.
    return ViewDataBinding.<LayoutMiniPlayerBinding>inflateInternal(inflater, R.layout.layout_mini_player, null, false, component);
  }

  @NonNull
  public static LayoutMiniPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMiniPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a layout_mini_player layout.
    return (LayoutMiniPlayerBinding)bind(component, view, R.layout.layout_mini_player);
  }
}
