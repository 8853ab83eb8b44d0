/*
 * Gives typed access to the prefs layout: its Toolbar and its settings FragmentContainerView, both
 * set once by the constructor. Inflate and bind overloads that take no component use
 * DataBindingUtil's default component. They forward to the deprecated ones, which pass the layout
 * id to ViewDataBinding so it can build the concrete binding.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import ch.rts.rtssport.R;

/**
 * Binding for prefs: the settings toolbar and the container that hosts SettingsFragment.
 */
public abstract class PrefsBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView settingsContainer;

  @NonNull
  public final Toolbar toolbar;

  protected PrefsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView settingsContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsContainer = settingsContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PrefsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrefsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root at once. With false, root, if given, is
    // only used to build the layout parameters of the returned root.
    return ViewDataBinding.<PrefsBinding>inflateInternal(inflater, R.layout.prefs, root, attachToRoot, component);
  }

  @NonNull
  public static PrefsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrefsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrefsBinding>inflateInternal(inflater, R.layout.prefs, null, false, component);
  }

  public static PrefsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrefsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a prefs layout, and the result is cast to this type.
    return (PrefsBinding)bind(component, view, R.layout.prefs);
  }
}
