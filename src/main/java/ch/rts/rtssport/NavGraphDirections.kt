/*
 * Builds the argument-carrying NavDirections objects for the graph's global actions. Each private
 * data class pairs one action id with a Bundle of its fields, stored under fixed string keys.
 * Callers can only obtain these objects through the companion's factory functions, which return
 * the NavDirections interface. The Navigation library's NavController.navigate accepts that
 * interface and reads getActionId and getArguments. Each getArguments call fills a new Bundle from
 * the immutable fields, so nothing is shared between calls or instances.
 */
package ch.rts.rtssport

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.rts.domain.model.Element
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.shared.model.DisplayableElement
import java.io.Serializable

/**
 * The private constructor means no NavGraphDirections instance is ever created, so the companion
 * object is the only entry point.
 */
class NavGraphDirections private constructor() {
  /**
   * Being a data class gives value-based equals and hashCode: two instances with the same
   * articleId and flags compare equal.
   */
  private data class ToArticleTemplate(
    val articleId: String = "0",
    val isImmersive: Boolean = false,
    val isPush: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_article_template

    /**
     * The Bundle keys must match the argument names that the destination reads, because only the
     * key strings link the two sides.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("articleId", this.articleId)
        result.putBoolean("isImmersive", this.isImmersive)
        result.putBoolean("isPush", this.isPush)
        return result
      }
  }

  private data class ToCategoriesOrder(
    val title: String,
    val categoryType: String = "appNav",
    val screen: String = "MAIN"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_categories_order

    /**
     * Bundle entries are looked up by key, so writing title last has no effect on what the
     * destination receives.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("categoryType", this.categoryType)
        result.putString("screen", this.screen)
        result.putString("title", this.title)
        return result
      }
  }

  private data class ToCustomFeed(
    val origin: String? = null,
    val id: String = "0",
    val headerTitle: String? = null,
    val eventKey: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_custom_feed

    /**
     * putString accepts null, so a null origin, headerTitle or eventKey still creates its key,
     * holding a null value.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("origin", this.origin)
        result.putString("id", this.id)
        result.putString("headerTitle", this.headerTitle)
        result.putString("eventKey", this.eventKey)
        return result
      }
  }

  private data class ToEpgCalendar(
    val eventKey: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_epg_calendar

    /**
     * With the default null eventKey, the Bundle holds a single "eventKey" entry whose value is
     * null.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("eventKey", this.eventKey)
        return result
      }
  }

  /**
   * With the defaults, the gallery opens on source "0" at index 0, with its UI visible.
   */
  private data class ToGallery(
    val sourceId: String = "0",
    val uiVisible: Boolean = true,
    val isPush: Boolean = false,
    val index: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_gallery

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("sourceId", this.sourceId)
        result.putBoolean("uiVisible", this.uiVisible)
        result.putBoolean("isPush", this.isPush)
        result.putInt("index", this.index)
        return result
      }
  }

  private data class ToNewsDetails(
    val articleId: String = "0",
    val imageUrl: String? = null,
    val isPush: Boolean = false,
    val type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
    val urn: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_news_details

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("articleId", this.articleId)
        result.putString("imageUrl", this.imageUrl)
        result.putBoolean("isPush", this.isPush)
        // The branch is picked by which interface the Type class implements. Parcelable is tested
        // first, so a type that implements both is stored as a Parcelable. A type that implements
        // neither writes no "type" entry at all.
        if (Parcelable::class.java.isAssignableFrom(DisplayableElement.Type::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DisplayableElement.Type::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        }
        result.putString("urn", this.urn)
        return result
      }
  }

  /**
   * The defaults give topic "root" and navigate_up true, so a bare toNotificationSettings() call
   * targets the root topic.
   */
  private data class ToNotificationSettings(
    val topicId: String = "root",
    val navigateUp: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_notification_settings

    override fun getArguments(): Bundle {
        val result = Bundle()
        // These two keys are snake_case, unlike the camelCase property names, so the destination
        // must read "topic_id" and "navigate_up".
        result.putString("topic_id", this.topicId)
        result.putBoolean("navigate_up", this.navigateUp)
        return result
      }
  }

  /**
   * origin has no default and must always be supplied. A selectedItemId of "-1" is what the caller
   * gets when it passes no selection.
   */
  private data class ToPager(
    val origin: String,
    val viewModelKey: String? = null,
    val selectedItemId: String = "-1"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_pager

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("origin", this.origin)
        result.putString("viewModelKey", this.viewModelKey)
        result.putString("selectedItemId", this.selectedItemId)
        return result
      }
  }

  /**
   * playlistElements is an array, and data-class equality compares arrays by reference. Two
   * ToPlayer instances holding equal but distinct arrays therefore compare unequal.
   */
  private data class ToPlayer(
    val urn: String,
    val seekToPosition: Long? = null,
    val chapterOnly: Boolean = false,
    val isPush: Boolean = false,
    val debugMode: Boolean = false,
    val playlistElements: Array<Element>? = null,
    val isLive: Boolean = false,
    val displayShowName: Boolean = true,
    val playlistId: String = "0",
    val elementId: String? = null,
    val standAlone: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_player

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("urn", this.urn)
        // Long::class.javaObjectType is java.lang.Long, which implements Serializable but not
        // Parcelable. The second branch therefore runs, and a null seekToPosition is stored as a
        // null Serializable under "seekToPosition".
        if (Parcelable::class.java.isAssignableFrom(Long::class.javaObjectType)) {
          result.putParcelable("seekToPosition", this.seekToPosition as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Long::class.javaObjectType)) {
          result.putSerializable("seekToPosition", this.seekToPosition as Serializable?)
        }
        result.putBoolean("chapterOnly", this.chapterOnly)
        result.putBoolean("isPush", this.isPush)
        result.putBoolean("debugMode", this.debugMode)
        // The cast succeeds at runtime only when Element's class implements Parcelable. A null
        // array passes the cast and is stored as null.
        result.putParcelableArray("playlistElements", this.playlistElements as
            Array<out Parcelable>?)
        result.putBoolean("isLive", this.isLive)
        result.putBoolean("displayShowName", this.displayShowName)
        result.putString("playlistId", this.playlistId)
        result.putString("elementId", this.elementId)
        result.putBoolean("standAlone", this.standAlone)
        return result
      }
  }

  private data class ToSport(
    val type: FeedFragment.Type = FeedFragment.Type.sport,
    val origin: String? = null,
    val isPush: Boolean = false,
    val programId: Int = 0,
    val eventKey: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_sport

    override fun getArguments(): Bundle {
        val result = Bundle()
        // This uses the same Parcelable-then-Serializable check as ToNewsDetails. If
        // FeedFragment.Type implements neither interface, the Bundle gets no "type" key.
        if (Parcelable::class.java.isAssignableFrom(FeedFragment.Type::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FeedFragment.Type::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        }
        result.putString("origin", this.origin)
        result.putBoolean("isPush", this.isPush)
        // programId is written even when it keeps its default of 0, so the destination always
        // finds an int under this key.
        result.putInt("programId", this.programId)
        result.putString("eventKey", this.eventKey)
        return result
      }
  }

  private data class ToStory(
    val articleId: String = "0"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_story

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("articleId", this.articleId)
        return result
      }
  }

  /**
   * eventKey is required here, and index defaults to 1, whereas ToGallery's index defaults to 0.
   */
  private data class ToTagsFragment(
    val eventKey: String,
    val index: Int = 1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_tags_fragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("eventKey", this.eventKey)
        result.putInt("index", this.index)
        return result
      }
  }

  private data class ToWebViewFragment(
    val url: String,
    val title: String? = "RTS Sport",
    val showToolbar: Boolean = true,
    val isOnBoarding: Boolean = false,
    val eventKey: String? = null,
    val shouldTrack: Boolean = true,
    val pullToRefreshDisabled: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_web_view_fragment

    /**
     * Only "show_toolbar" is snake_case here, while every other key keeps its property name.
     * Renaming a key on either side breaks the link silently.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        result.putBoolean("show_toolbar", this.showToolbar)
        result.putBoolean("isOnBoarding", this.isOnBoarding)
        result.putString("eventKey", this.eventKey)
        result.putBoolean("shouldTrack", this.shouldTrack)
        result.putBoolean("pullToRefreshDisabled", this.pullToRefreshDisabled)
        return result
      }
  }

  /**
   * Each factory repeats its data class's parameters and defaults and returns the NavDirections
   * interface, so the private types never leave this class. A default changed in one place but not
   * the other makes the two disagree, depending on which one the caller reaches.
   */
  companion object {
    public fun toSport(
      type: FeedFragment.Type = FeedFragment.Type.sport,
      origin: String? = null,
      isPush: Boolean = false,
      programId: Int = 0,
      eventKey: String? = null
    ): NavDirections = ToSport(type, origin, isPush, programId, eventKey)

    public fun toCustomFeed(
      origin: String? = null,
      id: String = "0",
      headerTitle: String? = null,
      eventKey: String? = null
    ): NavDirections = ToCustomFeed(origin, id, headerTitle, eventKey)

    public fun toStory(articleId: String = "0"): NavDirections = ToStory(articleId)

    public fun toEpgCalendar(eventKey: String? = null): NavDirections = ToEpgCalendar(eventKey)

    public fun toArticleTemplate(
      articleId: String = "0",
      isImmersive: Boolean = false,
      isPush: Boolean = false
    ): NavDirections = ToArticleTemplate(articleId, isImmersive, isPush)

    /**
     * Arguments are forwarded by position, so this order must match the ToPlayer constructor.
     * Swapping two Boolean parameters would still compile and silently mix up the flags.
     */
    public fun toPlayer(
      urn: String,
      seekToPosition: Long? = null,
      chapterOnly: Boolean = false,
      isPush: Boolean = false,
      debugMode: Boolean = false,
      playlistElements: Array<Element>? = null,
      isLive: Boolean = false,
      displayShowName: Boolean = true,
      playlistId: String = "0",
      elementId: String? = null,
      standAlone: Boolean = true
    ): NavDirections = ToPlayer(urn, seekToPosition, chapterOnly, isPush, debugMode, playlistElements,
        isLive, displayShowName, playlistId, elementId, standAlone)

    /**
     * This action carries no arguments, so the library's ActionOnlyNavDirections is used and
     * supplies an empty Bundle.
     */
    public fun toUserProfile(): NavDirections = ActionOnlyNavDirections(R.id.to_user_profile)

    public fun toNotificationSettings(topicId: String = "root", navigateUp: Boolean = true):
        NavDirections = ToNotificationSettings(topicId, navigateUp)

    /**
     * With no arguments, this produces articleId "0", isPush false and the unsupported type, which
     * is then placed in the Bundle by the type check above.
     */
    public fun toNewsDetails(
      articleId: String = "0",
      imageUrl: String? = null,
      isPush: Boolean = false,
      type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
      urn: String? = null
    ): NavDirections = ToNewsDetails(articleId, imageUrl, isPush, type, urn)

    public fun toPager(
      origin: String,
      viewModelKey: String? = null,
      selectedItemId: String = "-1"
    ): NavDirections = ToPager(origin, viewModelKey, selectedItemId)

    public fun toGallery(
      sourceId: String = "0",
      uiVisible: Boolean = true,
      isPush: Boolean = false,
      index: Int = 0
    ): NavDirections = ToGallery(sourceId, uiVisible, isPush, index)

    /**
     * Only url is required. The title defaults to a fixed non-null string but may be passed as
     * null, which is stored as a null "title" entry.
     */
    public fun toWebViewFragment(
      url: String,
      title: String? = "RTS Sport",
      showToolbar: Boolean = true,
      isOnBoarding: Boolean = false,
      eventKey: String? = null,
      shouldTrack: Boolean = true,
      pullToRefreshDisabled: Boolean = true
    ): NavDirections = ToWebViewFragment(url, title, showToolbar, isOnBoarding, eventKey,
        shouldTrack, pullToRefreshDisabled)

    public fun toCategoriesOrder(
      title: String,
      categoryType: String = "appNav",
      screen: String = "MAIN"
    ): NavDirections = ToCategoriesOrder(title, categoryType, screen)

    /**
     * The index default of 1 matches ToTagsFragment's own default.
     */
    public fun toTagsFragment(eventKey: String, index: Int = 1): NavDirections =
        ToTagsFragment(eventKey, index)
  }
}
