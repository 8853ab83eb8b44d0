/*
 * Exposes the global navigation actions of NavGraphDirections under the NotificationsFragment
 * name. Each function forwards its arguments unchanged, so the defaults declared here are the ones
 * callers get. The private constructor leaves the companion object as the only entry point, and
 * each call returns a NavDirections to pass to a NavController.
 */
package ch.rts.rtssport.fragments.notification

import androidx.navigation.NavDirections
import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.shared.model.DisplayableElement

class NotificationsFragmentDirections private constructor() {
  companion object {
    /**
     * toSport() with no arguments gives the sport feed type, no origin, not from a push, programId
     * 0 and no event key.
     */
    fun toSport(
      type: FeedFragment.Type = FeedFragment.Type.sport,
      origin: String? = null,
      isPush: Boolean = false,
      programId: Int = 0,
      eventKey: String? = null
    ): NavDirections = NavGraphDirections.toSport(type, origin, isPush, programId, eventKey)

    /**
     * Ids here are strings, with "0" as the default.
     */
    fun toCustomFeed(
      origin: String? = null,
      id: String = "0",
      headerTitle: String? = null,
      eventKey: String? = null
    ): NavDirections = NavGraphDirections.toCustomFeed(origin, id, headerTitle, eventKey)

    fun toStory(articleId: String = "0"): NavDirections = NavGraphDirections.toStory(articleId)

    fun toEpgCalendar(eventKey: String? = null): NavDirections = NavGraphDirections.toEpgCalendar(eventKey)

    fun toArticleTemplate(
      articleId: String = "0",
      isImmersive: Boolean = false,
      isPush: Boolean = false
    ): NavDirections = NavGraphDirections.toArticleTemplate(articleId, isImmersive, isPush)

    /**
     * Only urn is required. For example, toPlayer(urn), as the fragment's fallback calls it, gives
     * a standalone, non-live, non-push request with no playlist, no seek position and show name
     * displayed.
     */
    fun toPlayer(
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
    ): NavDirections = NavGraphDirections.toPlayer(urn, seekToPosition, chapterOnly, isPush, debugMode,
        playlistElements, isLive, displayShowName, playlistId, elementId, standAlone)

    fun toUserProfile(): NavDirections = NavGraphDirections.toUserProfile()

    /**
     * The fragment's settings action calls this with no arguments, so it targets topic "root" with
     * navigateUp true.
     */
    fun toNotificationSettings(topicId: String = "root", navigateUp: Boolean = true): NavDirections =
        NavGraphDirections.toNotificationSettings(topicId, navigateUp)

    fun toNewsDetails(
      articleId: String = "0",
      imageUrl: String? = null,
      isPush: Boolean = false,
      type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
      urn: String? = null
    ): NavDirections = NavGraphDirections.toNewsDetails(articleId, imageUrl, isPush, type, urn)

    /**
     * selectedItemId defaults to "-1", unlike the "0" id defaults elsewhere. The fragment calls
     * NavGraphDirections.toPager directly with an explicit article id.
     */
    fun toPager(
      origin: String,
      viewModelKey: String? = null,
      selectedItemId: String = "-1"
    ): NavDirections = NavGraphDirections.toPager(origin, viewModelKey, selectedItemId)

    fun toGallery(
      sourceId: String = "0",
      uiVisible: Boolean = true,
      isPush: Boolean = false,
      index: Int = 0
    ): NavDirections = NavGraphDirections.toGallery(sourceId, uiVisible, isPush, index)

    /**
     * Only url is required. The defaults give a titled, shown toolbar, tracking on and
     * pull-to-refresh disabled.
     */
    fun toWebViewFragment(
      url: String,
      title: String? = "RTS Sport",
      showToolbar: Boolean = true,
      isOnBoarding: Boolean = false,
      eventKey: String? = null,
      shouldTrack: Boolean = true,
      pullToRefreshDisabled: Boolean = true
    ): NavDirections = NavGraphDirections.toWebViewFragment(url, title, showToolbar, isOnBoarding, eventKey,
        shouldTrack, pullToRefreshDisabled)

    fun toCategoriesOrder(
      title: String,
      categoryType: String = "appNav",
      screen: String = "MAIN"
    ): NavDirections = NavGraphDirections.toCategoriesOrder(title, categoryType, screen)

    /**
     * index defaults to 1, not 0.
     */
    fun toTagsFragment(
      eventKey: String,
      index: Int = 1
    ): NavDirections = NavGraphDirections.toTagsFragment(eventKey, index)
  }
}
