/*
 * Typed binding for the video story page, whose single view is the player. It holds three bindable
 * variables, the story element, an int bottom margin and a BaseStoryViewModel, and the concrete
 * subclass implements their setters so the values reach the player on the next pass. The static
 * inflate and bind overloads forward to their component-taking versions with the default
 * component, which name R.layout.item_story_video.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.R;
import ch.rts.shared.ui.stories.BaseStoryViewModel;
import ch.rts.shared.ui.stories.StoryItemVideoView;
import ch.rts.shared.ui.stories.model.StoryElement;

/**
 * Base binding for item_story_video: the story video page, handing the story element, its bottom
 * margin and the mute state to the player view.
 */
public abstract class ItemStoryVideoBinding extends ViewDataBinding {
  /**
   * The player view, the only mapped child; it receives element, margin and mute state from the
   * subclass.
   */
  @NonNull
  public final StoryItemVideoView playerView;

  /**
   * Null until setStoryElement runs.
   */
  @Bindable
  protected StoryElement mStoryElement;

  /**
   * A primitive int, so it reads 0 until setStoryMarginBottom is called.
   */
  @Bindable
  protected int mStoryMarginBottom;

  /**
   * Null until setViewModel runs; a null value leaves the mute state unread.
   */
  @Bindable
  protected BaseStoryViewModel mViewModel;

  protected ItemStoryVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StoryItemVideoView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }

  /**
   * Implementations store the element and schedule a rebind that also reapplies the margin.
   */
  public abstract void setStoryElement(@Nullable StoryElement storyElement);

  @Nullable
  public StoryElement getStoryElement() {
    return mStoryElement;
  }

  /**
   * Implementations store the margin and schedule a rebind.
   */
  public abstract void setStoryMarginBottom(int storyMarginBottom);

  public int getStoryMarginBottom() {
    return mStoryMarginBottom;
  }

  /**
   * Implementations store the view model and re-read its mute state on the next pass.
   */
  public abstract void setViewModel(@Nullable BaseStoryViewModel viewModel);

  @Nullable
  public BaseStoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemStoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters to the inflated page.
    return ViewDataBinding.<ItemStoryVideoBinding>inflateInternal(inflater, R.layout.item_story_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the page root gets no layout parameters from a container.
    return ViewDataBinding.<ItemStoryVideoBinding>inflateInternal(inflater, R.layout.item_story_video, null, false, component);
  }

  public static ItemStoryVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoryVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_story_video layout for the cast to hold.
    return (ItemStoryVideoBinding)bind(component, view, R.layout.item_story_video);
  }
}
