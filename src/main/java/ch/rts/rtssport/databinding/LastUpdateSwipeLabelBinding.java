/*
 * Declares the binding for the last_update_swipe_label layout: a card, the frame container that is
 * the layout root, and a label, plus one bindable boolean that chooses the container's top
 * padding. The inflate and bind factories pass R.layout.last_update_swipe_label to ViewDataBinding
 * and cast the result to this type. The overloads without a component use DataBindingUtil's
 * default one.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;

import com.google.android.material.card.MaterialCardView;

public abstract class LastUpdateSwipeLabelBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView refreshCard;

  @NonNull
  public final FrameLayout swipeRefreshContainer;

  @NonNull
  public final TextView swipeRefreshLabel;

  /**
   * Defaults to false, so until it is set the container gets the layout_update_margin padding.
   */
  @Bindable
  protected boolean mRemoveMargin;

  protected LastUpdateSwipeLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView refreshCard, FrameLayout swipeRefreshContainer, TextView swipeRefreshLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshCard = refreshCard;
    this.swipeRefreshContainer = swipeRefreshContainer;
    this.swipeRefreshLabel = swipeRefreshLabel;
  }

  /**
   * Implementations store the flag and request a rebind, so the padding changes only after the
   * binding pass.
   */
  public abstract void setRemoveMargin(boolean removeMargin);

  public boolean getRemoveMargin() {
    return mRemoveMargin;
  }

  @NonNull
  public static LastUpdateSwipeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LastUpdateSwipeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root with attachToRoot false still lets the parent supply layout params without
    // adding the view to it.
    return ViewDataBinding.<LastUpdateSwipeLabelBinding>inflateInternal(inflater, R.layout.last_update_swipe_label, root, attachToRoot, component);
  }

  @NonNull
  public static LastUpdateSwipeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LastUpdateSwipeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<LastUpdateSwipeLabelBinding>inflateInternal(inflater, R.layout.last_update_swipe_label, null, false, component);
  }

  @NonNull
  public static LastUpdateSwipeLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LastUpdateSwipeLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a last_update_swipe_label layout.
    return (LastUpdateSwipeLabelBinding)bind(component, view, R.layout.last_update_swipe_label);
  }
}
