/*
 * Declares the typed binding for the story end layout. Public final fields hold the views found in
 * that layout. Four bindable variables (image URL, extras flag, article, view model) live in
 * protected fields whose setters a subclass must implement. The static inflate and bind methods
 * build a binding for that layout or attach one to an existing view; each short overload delegates
 * to a longer one with the default binding component. Each getter returns only the last value
 * passed to the matching setter, and null until then.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.Article;
import ch.rts.shared.R;
import ch.rts.shared.ui.stories.BaseStoryViewModel;

public abstract class ItemStoryEndBinding extends ViewDataBinding {
  public final Group groupFeedback;

  public final Group groupNotif;

  public final Group groupNotifArrow;

  public final TextView storyDefaultDescription;

  public final TextView storyDescription;

  public final TextView storyFeedbackLink;

  public final View storyFeedbackUnderline;

  public final ImageView storyIcon;

  public final ImageView storyImage;

  public final ImageView storyNotifArrowEnd;

  public final ImageView storyNotifArrowStart;

  public final TextView storyNotifLabel;

  public final TextView storyNotifSubscribeLabel;

  @Bindable
  protected String mImageUrl;

  @Bindable
  protected Boolean mDisplayStoryExtras;

  @Bindable
  protected Article mArticle;

  @Bindable
  protected BaseStoryViewModel mViewModel;

  /**
   * Receives the views the subclass has already located, in this parameter order, plus the count
   * of observed local fields, then keeps each view for direct access.
   */
  protected ItemStoryEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupFeedback, Group groupNotif, Group groupNotifArrow, TextView storyDefaultDescription,
      TextView storyDescription, TextView storyFeedbackLink, View storyFeedbackUnderline,
      ImageView storyIcon, ImageView storyImage, ImageView storyNotifArrowEnd,
      ImageView storyNotifArrowStart, TextView storyNotifLabel, TextView storyNotifSubscribeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupFeedback = groupFeedback;
    this.groupNotif = groupNotif;
    this.groupNotifArrow = groupNotifArrow;
    this.storyDefaultDescription = storyDefaultDescription;
    this.storyDescription = storyDescription;
    this.storyFeedbackLink = storyFeedbackLink;
    this.storyFeedbackUnderline = storyFeedbackUnderline;
    this.storyIcon = storyIcon;
    this.storyImage = storyImage;
    this.storyNotifArrowEnd = storyNotifArrowEnd;
    this.storyNotifArrowStart = storyNotifArrowStart;
    this.storyNotifLabel = storyNotifLabel;
    this.storyNotifSubscribeLabel = storyNotifSubscribeLabel;
  }

  /**
   * An implementation stores the value and schedules a rebind; the getter below only reads the
   * stored field.
   */
  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  public abstract void setDisplayStoryExtras(@Nullable Boolean displayStoryExtras);

  @Nullable
  public Boolean getDisplayStoryExtras() {
    return mDisplayStoryExtras;
  }

  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  public abstract void setViewModel(@Nullable BaseStoryViewModel viewModel);

  @Nullable
  public BaseStoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout into parent when attachToParent is true. Otherwise parent only supplies
   * layout parameters and the root stays detached.
   */
  @NonNull
  public static ItemStoryEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemStoryEndBinding>inflateInternal(inflater, R.layout.item_story_end, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ItemStoryEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemStoryEndBinding>inflateInternal(inflater, R.layout.item_story_end, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from the story end layout instead of inflating a
   * new one.
   */
  @NonNull
  public static ItemStoryEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryEndBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of the story end layout.
    return (ItemStoryEndBinding)bind(component, view, R.layout.item_story_end);
  }
}
