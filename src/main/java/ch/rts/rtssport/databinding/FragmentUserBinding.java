/*
 * Abstract binding for the fragment_user layout that holds ten view references and two bindable
 * variables: a click handler and a UserProfileResult. The setters are abstract so the subclass can
 * store the value, mark its dirty flag and request a rebind. The getters only read the protected
 * fields. The inflate and bind overloads resolve R.layout.fragment_user and use the default
 * binding component when none is given.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;
import ch.srg.identity.utils.UserProfileResult;

public abstract class FragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView badge;

  @NonNull
  public final Button confidentiality;

  @NonNull
  public final Button consentBanner;

  @NonNull
  public final Button contacts;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Space space1;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView userNotifications;

  @NonNull
  public final TextView userProfile;

  @NonNull
  public final TextView userSettings;

  @Bindable
  protected View.OnClickListener mHandler;

  /**
   * The subclass sends id 50 when this changes; null is a valid value and shows the connect text.
   */
  @Bindable
  protected UserProfileResult mResult;

  /**
   * The views arrive in alphabetical field order, not layout order, so the subclass must match
   * this parameter list exactly.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badge, Button confidentiality, Button consentBanner, Button contacts,
      ProgressBar progress, Space space1, Toolbar toolbar, TextView userNotifications,
      TextView userProfile, TextView userSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.confidentiality = confidentiality;
    this.consentBanner = consentBanner;
    this.contacts = contacts;
    this.progress = progress;
    this.space1 = space1;
    this.toolbar = toolbar;
    this.userNotifications = userNotifications;
    this.userProfile = userProfile;
    this.userSettings = userSettings;
  }

  /**
   * Implementations must write mHandler, because the getter and the click routing read only that
   * field.
   */
  public abstract void setHandler(@Nullable View.OnClickListener Handler);

  @Nullable
  public View.OnClickListener getHandler() {
    return mHandler;
  }

  /**
   * Implementations must write mResult and schedule a rebind so the profile text and progress bar
   * follow the new value.
   */
  public abstract void setResult(@Nullable UserProfileResult Result);

  @Nullable
  public UserProfileResult getResult() {
    return mResult;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component for the three-argument call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the concrete binding for R.layout.fragment_user; attachToRoot follows LayoutInflater
    // rules.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the root view.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }

  public static FragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id makes the library build a FragmentUserBinding for view.
    return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
  }
}
