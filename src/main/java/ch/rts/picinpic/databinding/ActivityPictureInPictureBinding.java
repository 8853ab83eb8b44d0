/*
 * Typed handle on the activity_picture_in_picture layout, exposing letterboxContainer and toolbar
 * as final fields assigned once in the constructor. The four inflate overloads all end in
 * inflateInternal with R.layout.activity_picture_in_picture. The non-deprecated overloads supply
 * DataBindingUtil's default component. bind wraps a view that is already inflated. The concrete
 * object returned is the ActivityPictureInPictureBindingImpl built by this module's
 * DataBinderMapperImpl.
 */
package ch.rts.picinpic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.picinpic.R;

/**
 * Holds the views of the activity_picture_in_picture layout: the player container and the toolbar.
 */
public abstract class ActivityPictureInPictureBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout letterboxContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0 because nothing in
   * this layout is observed.
   */
  protected ActivityPictureInPictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout letterboxContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.letterboxContainer = letterboxContainer;
    this.toolbar = toolbar;
  }

  /**
   * attachToRoot follows LayoutInflater: when true, the inflated view is added to root; when
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityPictureInPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureInPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path converges here, so the layout id appears in one place per factory.
    return ViewDataBinding.<ActivityPictureInPictureBinding>inflateInternal(inflater, R.layout.activity_picture_in_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPictureInPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureInPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the layout's root layout parameters are not applied until
    // the caller adds the view somewhere.
    return ViewDataBinding.<ActivityPictureInPictureBinding>inflateInternal(inflater, R.layout.activity_picture_in_picture, null, false, component);
  }

  public static ActivityPictureInPictureBinding bind(@NonNull View view) {
    // Use this for a view that was inflated without data binding, such as one handed in by the
    // system.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPictureInPictureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views of this layout; a view carrying another tag makes the mapper
    // throw rather than return a wrong type.
    return (ActivityPictureInPictureBinding)bind(component, view, R.layout.activity_picture_in_picture);
  }
}
