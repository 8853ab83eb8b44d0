/*
 * Declares the binding type for the consent blocking card layout. It holds final references to the
 * card's two buttons, its constraint container, description text and icon, along with bindable
 * fields for the consent category, position, dark-mode flag, consent helper and text creator. The
 * setters are abstract and are implemented by the concrete binding, while the getters just return
 * the stored fields. Every static inflate and bind method resolves to layout
 * mixed_feed_blocking_card_item. The overloads without a component use DataBindingUtil's default
 * component.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.consent.ConsentCategory;
import ch.rts.rtssport.R;
import ch.rts.shared.ui.views.ConsentHelper;
import ch.rts.shared.utils.TextCreator;

import com.google.android.material.button.MaterialButton;

public abstract class MixedFeedBlockingCardItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cardButt1;

  @NonNull
  public final MaterialButton cardButt2;

  @NonNull
  public final ConstraintLayout cardConstraint;

  @NonNull
  public final TextView cardDesc;

  @NonNull
  public final ImageView cardIcon;

  @Bindable
  protected ConsentCategory mConsentCategory;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Boolean mIsDarkMode;

  @Bindable
  protected ConsentHelper mConsentHelper;

  @Bindable
  protected TextCreator mTextCreator;

  /**
   * _localFieldCount tells the base binding how many observable fields it tracks; the view
   * references are set once here and stay fixed for the binding's life.
   */
  protected MixedFeedBlockingCardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton cardButt1, MaterialButton cardButt2,
      ConstraintLayout cardConstraint, TextView cardDesc, ImageView cardIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardButt1 = cardButt1;
    this.cardButt2 = cardButt2;
    this.cardConstraint = cardConstraint;
    this.cardDesc = cardDesc;
    this.cardIcon = cardIcon;
  }

  public abstract void setConsentCategory(@Nullable ConsentCategory consentCategory);

  @Nullable
  public ConsentCategory getConsentCategory() {
    return mConsentCategory;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setIsDarkMode(@Nullable Boolean IsDarkMode);

  @Nullable
  public Boolean getIsDarkMode() {
    return mIsDarkMode;
  }

  public abstract void setConsentHelper(@Nullable ConsentHelper consentHelper);

  @Nullable
  public ConsentHelper getConsentHelper() {
    return mConsentHelper;
  }

  public abstract void setTextCreator(@Nullable TextCreator textCreator);

  @Nullable
  public TextCreator getTextCreator() {
    return mTextCreator;
  }

  @NonNull
  public static MixedFeedBlockingCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload, passing the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedBlockingCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, so every inflate overload yields this binding
    // type.
    return ViewDataBinding.<MixedFeedBlockingCardItemBinding>inflateInternal(inflater, R.layout.mixed_feed_blocking_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static MixedFeedBlockingCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedBlockingCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent-supplied layout params apply to
    // the root.
    return ViewDataBinding.<MixedFeedBlockingCardItemBinding>inflateInternal(inflater, R.layout.mixed_feed_blocking_card_item, null, false, component);
  }

  @NonNull
  public static MixedFeedBlockingCardItemBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedBlockingCardItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout is mixed_feed_blocking_card_item, which the layout id
    // argument names.
    return (MixedFeedBlockingCardItemBinding)bind(component, view, R.layout.mixed_feed_blocking_card_item);
  }
}
