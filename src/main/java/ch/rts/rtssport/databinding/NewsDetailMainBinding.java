/*
 * Declares the binding for the news_detail_main layout. It exposes five views: the bait text and
 * its FrameLayout container, the title text, a Scoreboard, and the view that separates the
 * scoreboard. It has no bindable variables, so callers fill these views directly after getting the
 * binding from inflate or bind. Each factory resolves the news_detail_main layout id, and the
 * non-deprecated ones supply DataBindingUtil's default component.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;
import ch.rts.rtssport.views.score.Scoreboard;

public abstract class NewsDetailMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView newsBait;

  @NonNull
  public final FrameLayout newsBaitContainer;

  @NonNull
  public final Scoreboard newsDetailScoreboard;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View newsDetailScoreboardSeparator;

  @NonNull
  public final TextView newsTitle;

  /**
   * The argument order matters: the subclass passes views from their mapBindings slots in exactly
   * this order.
   */
  protected NewsDetailMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView newsBait, FrameLayout newsBaitContainer, Scoreboard newsDetailScoreboard,
      View newsDetailScoreboardSeparator, TextView newsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsBait = newsBait;
    this.newsBaitContainer = newsBaitContainer;
    this.newsDetailScoreboard = newsDetailScoreboard;
    this.newsDetailScoreboardSeparator = newsDetailScoreboardSeparator;
    this.newsTitle = newsTitle;
  }

  @NonNull
  public static NewsDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component to the deprecated overload, which does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<NewsDetailMainBinding>inflateInternal(inflater, R.layout.news_detail_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NewsDetailMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the root.
    return ViewDataBinding.<NewsDetailMainBinding>inflateInternal(inflater, R.layout.news_detail_main, null, false, bindingComponent);
  }

  @NonNull
  public static NewsDetailMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Valid only for a view inflated from news_detail_main; any other view fails the cast.
    return (NewsDetailMainBinding)bind(bindingComponent, view, R.layout.news_detail_main);
  }
}
