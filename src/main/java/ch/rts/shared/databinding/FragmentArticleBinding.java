/*
 * Abstract base of the article layout's data binding. It holds the layout's views as final fields,
 * the bindable variables, and the static inflate and bind entry points. A subclass supplies the
 * variable setters and passes its views into the constructor. Every inflate or bind overload ends
 * in inflateInternal or bind with R.layout.fragment_article, using the default binding component
 * when none is given. The getters only read the fields that those setters fill.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import ch.rts.domain.model.Article;
import ch.rts.shared.R;
import ch.rts.shared.ui.views.CustomLetterboxView;
import ch.rts.shared.ui.views.NestedScrollWebView;
import ch.rts.shared.utils.AppResourcesHelper;
import ch.rts.shared.utils.TextCreator;

/**
 * Base binding for fragment_article (phone and sw600dp-land): the article header, player, web view,
 * loading and empty views, bound to the article and its text and resource helpers.
 */
public abstract class FragmentArticleBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button buttonRefresh;

  /**
   * In the phone layout this is the root view, and the system window insets are applied to its
   * padding.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout contentLoadingProgress;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CustomLetterboxView letterboxView;

  @NonNull
  public final LottieAnimationView loadingIndicator;

  @NonNull
  public final CoordinatorLayout mainCoordinatorLayout;

  @NonNull
  public final TextView mediaDuration;

  @NonNull
  public final ImageView mediaPodcast;

  /**
   * This is the binding of the included no-data layout, not a plain view.
   */
  @NonNull
  public final SharedLayoutNodataBinding nodataEmptyView;

  @NonNull
  public final Button playButton;

  @NonNull
  public final Button soundToggle;

  @NonNull
  public final View swipeRefreshContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final ConstraintLayout viewHeader;

  @NonNull
  public final NestedScrollWebView webView;

  /**
   * The phone binding's setters store these variables and mark them dirty for the next rebind,
   * except resHelper, which is only stored.
   */
  @Bindable
  protected TextCreator mTextCreator;

  @Bindable
  protected boolean mTopPaddingInsets;

  /**
   * This is a boxed Boolean, unlike the top flag, so it may be null; the phone binding treats null
   * as false.
   */
  @Bindable
  protected Boolean mBottomPaddingInsets;

  @Bindable
  protected Article mArticle;

  @Bindable
  protected AppResourcesHelper mResHelper;

  /**
   * The subclass casts each slot of its bindings array into this parameter list by position, so
   * the two must stay in the same order. _localFieldCount is the number of observed fields it
   * tracks.
   */
  protected FragmentArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button buttonRefresh, FrameLayout container, ConstraintLayout contentLoadingProgress, ImageView imageView, CustomLetterboxView letterboxView, LottieAnimationView loadingIndicator, CoordinatorLayout mainCoordinatorLayout, TextView mediaDuration, ImageView mediaPodcast, SharedLayoutNodataBinding nodataEmptyView, Button playButton, Button soundToggle, View swipeRefreshContainer, Toolbar toolbar, FrameLayout videoFrame, ConstraintLayout viewHeader, NestedScrollWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.buttonRefresh = buttonRefresh;
    this.container = container;
    this.contentLoadingProgress = contentLoadingProgress;
    this.imageView = imageView;
    this.letterboxView = letterboxView;
    this.loadingIndicator = loadingIndicator;
    this.mainCoordinatorLayout = mainCoordinatorLayout;
    this.mediaDuration = mediaDuration;
    this.mediaPodcast = mediaPodcast;
    this.nodataEmptyView = nodataEmptyView;
    this.playButton = playButton;
    this.soundToggle = soundToggle;
    this.swipeRefreshContainer = swipeRefreshContainer;
    this.toolbar = toolbar;
    this.videoFrame = videoFrame;
    this.viewHeader = viewHeader;
    this.webView = webView;
  }

  /**
   * Implementations mark the variable dirty and request a rebind. The getter below returns the
   * stored value, which stays null until it is set.
   */
  public abstract void setTextCreator(@Nullable TextCreator textCreator);

  @Nullable
  public TextCreator getTextCreator() {
    return mTextCreator;
  }

  public abstract void setTopPaddingInsets(boolean topPaddingInsets);

  public boolean getTopPaddingInsets() {
    return mTopPaddingInsets;
  }

  public abstract void setBottomPaddingInsets(@Nullable Boolean bottomPaddingInsets);

  @Nullable
  public Boolean getBottomPaddingInsets() {
    return mBottomPaddingInsets;
  }

  /**
   * Setting the article rebinds the main image, the media view's visibility and the duration in
   * the phone binding.
   */
  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  /**
   * In the phone binding this only stores the helper and triggers no rebind.
   */
  public abstract void setResHelper(@Nullable AppResourcesHelper resHelper);

  @Nullable
  public AppResourcesHelper getResHelper() {
    return mResHelper;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_article into root, attaching it only when attachToRoot is
    // true, and returns its binding.
    return ViewDataBinding.<FragmentArticleBinding>inflateInternal(inflater, R.layout.fragment_article, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attach, so the caller adds the root view itself.
    return ViewDataBinding.<FragmentArticleBinding>inflateInternal(inflater, R.layout.fragment_article, null, false, component);
  }

  public static FragmentArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_article, since the cast assumes that
    // layout produced this binding type.
    return (FragmentArticleBinding)bind(component, view, R.layout.fragment_article);
  }
}
