/*
 * Declares the view handles and the bindable strings (description, title text, icon) for the
 * section-header layout, plus static helpers that inflate that layout or attach to an existing
 * view. The setters are abstract: NotificationSectionHeaderBindingImpl implements them by storing
 * the value and scheduling a rebind, while the getters here only return the stored fields.
 * Overloads without a component pass DataBindingUtil's default component.
 */
package ch.rts.rtssport.databinding;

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

import ch.rts.rtssport.R;

public abstract class NotificationSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerDescriptionTextVies;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  @Bindable
  protected String mHeaderDescription;

  @Bindable
  protected String mHeaderText;

  @Bindable
  protected String mHeaderIcon;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * NotificationSectionHeaderBindingImpl passes 0.
   */
  protected NotificationSectionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerDescriptionTextVies, ImageView headerIcon,
      TextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerDescriptionTextVies = headerDescriptionTextVies;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
  }

  public abstract void setHeaderDescription(@Nullable String headerDescription);

  @Nullable
  public String getHeaderIcon() {
    return mHeaderIcon;
  }

  public abstract void setHeaderText(@Nullable String headerText);

  @Nullable
  public String getHeaderText() {
    return mHeaderText;
  }

  @Nullable
  public String getHeaderDescription() {
    return mHeaderDescription;
  }

  public abstract void setHeaderIcon(@Nullable String headerIcon);

  /**
   * Inflates with the default component; with attachToRoot false, the view only receives root's
   * layout params and is not added to it.
   */
  @NonNull
  public static NotificationSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates notification_section_header and returns the binding created for it,
    // typed as this class.
    return ViewDataBinding.<NotificationSectionHeaderBinding>inflateInternal(inflater, R.layout.notification_section_header, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the view is created unattached and without parent layout
    // params.
    return ViewDataBinding.<NotificationSectionHeaderBinding>inflateInternal(inflater, R.layout.notification_section_header, null, false, component);
  }

  public static NotificationSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationSectionHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is created for the view, and the cast relies on that
    // binding being this class.
    return (NotificationSectionHeaderBinding)bind(component, view, R.layout.notification_section_header);
  }
}
