/*
 * Declares the views and variables of the mixed feed card layout, plus static methods that either
 * inflate R.layout.mixed_feed_card_item or bind a view already inflated from it. Callers get an
 * instance from inflate or bind, which hand back the concrete subclass through ViewDataBinding.
 * They then push a Card, a dark-mode flag, a FeedViewModel and a TextCreator through the abstract
 * setters. The protected m-fields hold those values for the subclass to read while binding views
 * and handling clicks, and the getters return whatever was last set, null included.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.event.Card;
import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.feed.FeedViewModel;
import ch.rts.shared.utils.TextCreator;

import com.google.android.material.button.MaterialButton;

public abstract class MixedFeedCardItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cardButt1;

  @NonNull
  public final MaterialButton cardButt2;

  @NonNull
  public final ConstraintLayout cardConstraint;

  @NonNull
  public final TextView cardDesc;

  @NonNull
  public final ImageView cardImg;

  @NonNull
  public final CardView cardImgBorder;

  @NonNull
  public final ImageView cardImgIcon;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayout layoutButts;

  /**
   * The card that supplies colours, images, texts and button actions; while it is null the
   * subclass skips every card read and passes nulls to the views.
   */
  @Bindable
  protected Card mCard;

  @Bindable
  protected Integer mPosition;

  /**
   * Boxed, so it can be null; the subclass turns it into a boolean with safeUnbox, where null
   * becomes false.
   */
  @Bindable
  protected Boolean mIsDarkMode;

  @Bindable
  protected FeedViewModel mViewModel;

  @Bindable
  protected TextCreator mTextCreator;

  /**
   * Receives the child views already located in the layout and keeps them in final fields;
   * _localFieldCount is handed straight to ViewDataBinding.
   */
  protected MixedFeedCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cardButt1, MaterialButton cardButt2, ConstraintLayout cardConstraint,
      TextView cardDesc, ImageView cardImg, CardView cardImgBorder, ImageView cardImgIcon,
      TextView cardTitle, LinearLayout layoutButts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardButt1 = cardButt1;
    this.cardButt2 = cardButt2;
    this.cardConstraint = cardConstraint;
    this.cardDesc = cardDesc;
    this.cardImg = cardImg;
    this.cardImgBorder = cardImgBorder;
    this.cardImgIcon = cardImgIcon;
    this.cardTitle = cardTitle;
    this.layoutButts = layoutButts;
  }

  public abstract void setCard(@Nullable Card card);

  @Nullable
  public Card getCard() {
    return mCard;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setIsDarkMode(@Nullable Boolean isDarkMode);

  @Nullable
  public Boolean getIsDarkMode() {
    return mIsDarkMode;
  }

  public abstract void setViewModel(@Nullable FeedViewModel viewModel);

  @Nullable
  public FeedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTextCreator(@Nullable TextCreator textCreator);

  @Nullable
  public TextCreator getTextCreator() {
    return mTextCreator;
  }

  /**
   * Uses the default binding component held by DataBindingUtil; attachToRoot decides whether the
   * new view is added to root or only sized against it.
   */
  @NonNull
  public static MixedFeedCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MixedFeedCardItemBinding>inflateInternal(inflater, R.layout.mixed_feed_card_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root view is detached.
   */
  @NonNull
  public static MixedFeedCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MixedFeedCardItemBinding>inflateInternal(inflater, R.layout.mixed_feed_card_item, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one; the cast assumes the view was inflated
   * from mixed_feed_card_item.
   */
  public static MixedFeedCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MixedFeedCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MixedFeedCardItemBinding)bind(component, view, R.layout.mixed_feed_card_item);
  }
}
