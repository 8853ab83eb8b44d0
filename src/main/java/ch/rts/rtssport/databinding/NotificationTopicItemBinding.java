/*
 * Declares the view handles (navigation image, topic icon, title) and the bindable Topic for the
 * notification_topic_item layout, with static helpers that inflate it or attach to an existing
 * view. setTopic is abstract and getTopic returns the stored field, so how the topic reaches the
 * views is left to a subclass. Overloads without a component use DataBindingUtil's default
 * component.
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

import ch.rts.domain.model.notification.Topic;
import ch.rts.rtssport.R;

public abstract class NotificationTopicItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewNavOpen;

  @NonNull
  public final ImageView imageViewTopicIcon;

  @NonNull
  public final TextView textViewTitle;

  @Bindable
  protected Topic mTopic;

  /**
   * Takes the views found in the layout; _localFieldCount is how many observable fields the
   * subclass tracks.
   */
  protected NotificationTopicItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageViewNavOpen, ImageView imageViewTopicIcon,
      TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewNavOpen = imageViewNavOpen;
    this.imageViewTopicIcon = imageViewTopicIcon;
    this.textViewTitle = textViewTitle;
  }

  @Nullable
  public Topic getTopic() {
    return mTopic;
  }

  public abstract void setTopic(@Nullable Topic topic);

  @NonNull
  public static NotificationTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, the view gets root's layout params but
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationTopicItemBinding>inflateInternal(inflater, R.layout.notification_topic_item, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false builds the view unattached and without parent layout params.
    return ViewDataBinding.<NotificationTopicItemBinding>inflateInternal(inflater, R.layout.notification_topic_item, null, false, component);
  }

  public static NotificationTopicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationTopicItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding bind returns for the view, and the cast relies on it
    // matching this class.
    return (NotificationTopicItemBinding)bind(component, view, R.layout.notification_topic_item);
  }
}
