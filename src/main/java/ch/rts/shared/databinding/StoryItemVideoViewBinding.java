/*
 * Abstract binding for a story video item. It exposes an image view, an SRGLetterboxView player
 * and a progress bar, plus one bindable image URI whose setter a subclass implements. Every static
 * inflate and bind overload resolves through R.layout.story_item_video_view. They return whatever
 * subclass the data-binding library maps to that layout. The non-deprecated overloads use the
 * default component from DataBindingUtil.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.R;
import ch.rts.shared.images.EscenicImageUri;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxView;

public abstract class StoryItemVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SRGLetterboxView playerView;

  @NonNull
  public final ProgressBar storyProgress;

  /**
   * Assigned only by the subclass setter, which also marks it dirty; the image view is rebound
   * from it.
   */
  @Bindable
  protected EscenicImageUri mEscenicImageUri;

  /**
   * The subclass locates the three views and passes them in; this class only keeps references to
   * them.
   */
  protected StoryItemVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, SRGLetterboxView playerView, ProgressBar storyProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.playerView = playerView;
    this.storyProgress = storyProgress;
  }

  public abstract void setEscenicImageUri(@Nullable EscenicImageUri escenicImageUri);

  @Nullable
  public EscenicImageUri getEscenicImageUri() {
    return mEscenicImageUri;
  }

  @NonNull
  public static StoryItemVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoryItemVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent supplies layout params; attachToParent decides whether the inflated views are added
    // to it.
    return ViewDataBinding.<StoryItemVideoViewBinding>inflateInternal(inflater, R.layout.story_item_video_view, parent, attachToParent, component);
  }

  @NonNull
  public static StoryItemVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoryItemVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the views are neither attached nor given a container's layout
    // params.
    return ViewDataBinding.<StoryItemVideoViewBinding>inflateInternal(inflater, R.layout.story_item_video_view, null, false, component);
  }

  public static StoryItemVideoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoryItemVideoViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (StoryItemVideoViewBinding)bind(component, view, R.layout.story_item_video_view);
  }
}
