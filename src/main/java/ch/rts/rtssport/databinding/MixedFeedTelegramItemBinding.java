/*
 * Declares the typed binding for the mixed_feed_telegram_item layout. It holds four view
 * references fixed at construction and four bindable variables (element, position, view model,
 * text creator) that a concrete subclass stores and rebinds. Callers create an instance through
 * the static inflate or bind factories, each of which resolves the same layout resource, then push
 * data in through the abstract setters. The getters only return what the last setter stored, which
 * is null until that setter runs.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.Element;
import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.feed.FeedViewModel;
import ch.rts.shared.utils.TextCreator;

public abstract class MixedFeedTelegramItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout newsFeedNewsItem;

  @NonNull
  public final TextView telegramLead;

  @NonNull
  public final TextView telegramTime;

  @NonNull
  public final TextView telegramTitle;

  /**
   * Only the subclass setters write these variables; this class never assigns them.
   */
  @Bindable
  protected Element mElement;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FeedViewModel mViewModel;

  @Bindable
  protected TextCreator mTextCreator;

  /**
   * The views arrive already located by the subclass, and this constructor only stores them;
   * _localFieldCount tells ViewDataBinding how many observed local fields to track.
   */
  protected MixedFeedTelegramItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout newsFeedNewsItem, TextView telegramLead, TextView telegramTime,
      TextView telegramTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsFeedNewsItem = newsFeedNewsItem;
    this.telegramLead = telegramLead;
    this.telegramTime = telegramTime;
    this.telegramTitle = telegramTitle;
  }

  /**
   * Abstract so the concrete binding can mark which variable changed and schedule a rebind, while
   * the paired getter reads the field directly.
   */
  public abstract void setElement(@Nullable Element element);

  @Nullable
  public Element getElement() {
    return mElement;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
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

  @NonNull
  public static MixedFeedTelegramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with DataBindingUtil's default component, so every
    // inflate path ends in inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedTelegramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<MixedFeedTelegramItemBinding>inflateInternal(inflater, R.layout.mixed_feed_telegram_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MixedFeedTelegramItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedTelegramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a parent.
    return ViewDataBinding.<MixedFeedTelegramItemBinding>inflateInternal(inflater, R.layout.mixed_feed_telegram_item, null, false, bindingComponent);
  }

  @NonNull
  public static MixedFeedTelegramItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedTelegramItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Returns the binding for an already inflated view; the cast holds only if that view came from
    // mixed_feed_telegram_item.
    return (MixedFeedTelegramItemBinding)bind(bindingComponent, view, R.layout.mixed_feed_telegram_item);
  }
}
