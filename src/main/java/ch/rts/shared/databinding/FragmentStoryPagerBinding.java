/*
 * Abstract binding for the story pager layout: it holds final references to eleven views and one
 * bindable image URI variable that subclasses push into the image view.
 * FragmentStoryPagerBindingImpl and FragmentStoryPagerBindingLandImpl both extend it and fill its
 * fields from identical slot maps. Callers obtain an instance through the static inflate or bind
 * factories, which resolve the pager layout resource through the ViewDataBinding helpers. Reads of
 * the variable go through the getter here, while writes must go through a subclass setter so that
 * a rebind is scheduled.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ch.rts.shared.R;
import ch.rts.shared.images.EscenicImageUri;
import ch.rts.shared.ui.stories.progressbar.StoryProgressBar;

/**
 * <p>This class holds all {@link View}s that have an ID, and the variables needed
 * to bind expressions.</p>
 */
public abstract class FragmentStoryPagerBinding extends ViewDataBinding {
  // views

  @NonNull
  public final android.view.View container;
  @NonNull
  public final android.widget.ImageView imageView;
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 pager;
  @NonNull
  public final android.widget.ProgressBar pagerProgress;
  @NonNull
  public final android.widget.ImageView playButton;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout playerVideoLink;
  @NonNull
  public final android.widget.TextView playerVideoLinkLabel;
  @NonNull
  public final android.widget.TextView playerVideoLinkTitle;
  @NonNull
  public final android.widget.ImageView soundToggle;
  @NonNull
  public final ch.rts.shared.ui.stories.progressbar.StoryProgressBar storiesProgressView;
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;
  // variables
  @Bindable
  protected EscenicImageUri mEscenicImageUri;

  /**
   * Each view argument is stored in the final field of the same name; the local field count comes
   * from the subclass, and both subclasses pass 0.
   */
  protected FragmentStoryPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View container, ImageView imageView, ViewPager2 pager, ProgressBar pagerProgress,
      ImageView playButton, ConstraintLayout playerVideoLink, TextView playerVideoLinkLabel,
      TextView playerVideoLinkTitle, ImageView soundToggle,
      StoryProgressBar storiesProgressView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
    this.pager = pager;
    this.pagerProgress = pagerProgress;
    this.playButton = playButton;
    this.playerVideoLink = playerVideoLink;
    this.playerVideoLinkLabel = playerVideoLinkLabel;
    this.playerVideoLinkTitle = playerVideoLinkTitle;
    this.soundToggle = soundToggle;
    this.storiesProgressView = storiesProgressView;
    this.toolbar = toolbar;
  }

  /**
   * Both implementations store the value, set a dirty bit, notify listeners and request a rebind,
   * which later hands the value to the image view's adapter.
   */
  public abstract void setEscenicImageUri(@Nullable EscenicImageUri EscenicImageUri);

  @Nullable
  public EscenicImageUri getEscenicImageUri() {
    // Returns the last value passed to the setter, or null if none was set yet.
    return mEscenicImageUri;
  }

  @NonNull
  public static FragmentStoryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so no custom binding component is involved.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<FragmentStoryPagerBinding>inflateInternal(inflater, R.layout.fragment_story_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoryPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a detached root view without parent layout parameters.
    return ViewDataBinding.<FragmentStoryPagerBinding>inflateInternal(inflater, R.layout.fragment_story_pager, null, false, component);
  }

  public static FragmentStoryPagerBinding bind(@NonNull View view) {
    // Wraps a view that already exists rather than inflating the layout again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoryPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the story pager layout.
    return (FragmentStoryPagerBinding)bind(component, view, R.layout.fragment_story_pager);
  }
}
