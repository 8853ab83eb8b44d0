/*
 * Abstract binding for the story layout, which exposes its one player view as storyPlayer and
 * offers static factories that inflate or bind that layout. The overloads without a component
 * argument pass DataBindingUtil's default component to the overloads that take one, and those call
 * the ViewDataBinding helpers with the story layout resource.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.R;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxView;

/**
 * <p>This class holds all {@link View}s that have an ID, and the variables needed
 * to bind expressions.</p>
 */
public abstract class FragmentStoryBinding extends ViewDataBinding {
  // views

  @NonNull
  public final SRGLetterboxView storyPlayer;

  protected FragmentStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SRGLetterboxView storyPlayer) {
    // The local field count comes from the concrete subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.storyPlayer = storyPlayer;
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<FragmentStoryBinding>inflateInternal(inflater, R.layout.fragment_story, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached.
    return ViewDataBinding.<FragmentStoryBinding>inflateInternal(inflater, R.layout.fragment_story, null, false, component);
  }

  public static FragmentStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from the story layout instead of inflating a new one.
    return (FragmentStoryBinding)bind(component, view, R.layout.fragment_story);
  }
}
