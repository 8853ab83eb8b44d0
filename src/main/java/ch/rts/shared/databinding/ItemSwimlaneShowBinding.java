/*
 * Holds the two bound views of the swimlane show row and the three values that row is bound to,
 * leaving the setters to the concrete binding. The getters return the last value stored, which is
 * null until a setter runs. The static inflate and bind factories build that binding from
 * R.layout.item_swimlane_show, either by inflating the layout or by wrapping a view already
 * inflated from it. The overloads without a component pass DataBindingUtil's default component.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.Element;
import ch.rts.shared.R;
import ch.rts.shared.ui.views.FeedHelper;

/**
 * Base binding for item_swimlane_show: one show of a swimlane, its image and title; a click is
 * handed to the feed helper.
 */
public abstract class ItemSwimlaneShowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView showImage;

  @NonNull
  public final TextView showTitle;

  /**
   * Only the subclass setters write these three fields.
   */
  @Bindable
  protected Element mElement;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FeedHelper mFeedHelper;

  /**
   * The subclass finds the views in the inflated layout and passes them in. _localFieldCount sizes
   * the binding's table of observed fields, and the shown subclass passes 0.
   */
  protected ItemSwimlaneShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView showImage, TextView showTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showImage = showImage;
    this.showTitle = showTitle;
  }

  public abstract void setElement(@Nullable Element element);

  @Nullable
  public Element getElement() {
    return mElement;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setFeedHelper(@Nullable FeedHelper feedHelper);

  @Nullable
  public FeedHelper getFeedHelper() {
    return mFeedHelper;
  }

  @NonNull
  public static ItemSwimlaneShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSwimlaneShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given inflater and returns the binding made for
    // it. When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ItemSwimlaneShowBinding>inflateInternal(inflater, R.layout.item_swimlane_show, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSwimlaneShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSwimlaneShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSwimlaneShowBinding>inflateInternal(inflater, R.layout.item_swimlane_show, null, false, component);
  }

  public static ItemSwimlaneShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSwimlaneShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here tells the data binding library which binding class to build, so
    // the view must come from item_swimlane_show.
    return (ItemSwimlaneShowBinding)bind(component, view, R.layout.item_swimlane_show);
  }
}
