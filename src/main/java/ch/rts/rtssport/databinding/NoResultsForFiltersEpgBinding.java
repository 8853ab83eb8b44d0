/*
 * Gives typed access to the three views of the no_results_for_filters_epg layout and offers two
 * ways to get it: inflate a new view tree, or bind to a tree that is already inflated. The inflate
 * and bind overloads that take no component use DataBindingUtil's default component. They forward
 * to the deprecated overloads, which hand the layout id to ViewDataBinding so it can build the
 * concrete binding. The constructor sets the view fields once, and nothing reassigns them.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;

/**
 * Binding for no_results_for_filters_epg: icon, message and action button, with no variables.
 */
public abstract class NoResultsForFiltersEpgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageEmptyResults;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView text;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * must be the views found in the inflated tree.
   */
  protected NoResultsForFiltersEpgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageEmptyResults, Button nextButton, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageEmptyResults = imageEmptyResults;
    this.nextButton = nextButton;
    this.text = text;
  }

  @NonNull
  public static NoResultsForFiltersEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoResultsForFiltersEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoResultsForFiltersEpgBinding>inflateInternal(inflater, R.layout.no_results_for_filters_epg, root, attachToRoot, component);
  }

  @NonNull
  public static NoResultsForFiltersEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoResultsForFiltersEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new tree comes back unattached. Layout
    // parameters on its root are not resolved against any parent.
    return ViewDataBinding.<NoResultsForFiltersEpgBinding>inflateInternal(inflater, R.layout.no_results_for_filters_epg, null, false, component);
  }

  public static NoResultsForFiltersEpgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoResultsForFiltersEpgBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout id on a view that is already inflated, then
    // casts it. The view should be the root of no_results_for_filters_epg.
    return (NoResultsForFiltersEpgBinding)bind(component, view, R.layout.no_results_for_filters_epg);
  }
}
