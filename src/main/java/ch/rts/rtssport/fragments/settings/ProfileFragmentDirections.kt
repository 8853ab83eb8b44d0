/*
 * Offers typed navigation actions from this settings screen: every function in the companion
 * object passes its arguments unchanged, in the same order, to the like-named NavGraphDirections
 * function and returns that NavDirections, so the defaults declared here are all this file adds.
 * The private constructor leaves the companion as the only entry point.
 */
package ch.rts.rtssport.fragments.settings

import androidx.navigation.NavDirections
import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.shared.model.DisplayableElement

class ProfileFragmentDirections private constructor() {
  companion object {
    /**
     * Called with no arguments, this gives type sport, a null origin, isPush false, programId 0
     * and a null eventKey, all forwarded as they are.
     */
    public fun toSport(
      type: FeedFragment.Type = FeedFragment.Type.sport,
      origin: String? = null,
      isPush: Boolean = false,
      programId: Int = 0,
      eventKey: String? = null,
    ): NavDirections = NavGraphDirections.toSport(type, origin, isPush, programId, eventKey)

    public fun toCustomFeed(
      origin: String? = null,
      id: String = "0",
      headerTitle: String? = null,
      eventKey: String? = null,
    ): NavDirections = NavGraphDirections.toCustomFeed(origin, id, headerTitle, eventKey)

    public fun toStory(articleId: String = "0"): NavDirections = NavGraphDirections.toStory(articleId)

    public fun toEpgCalendar(eventKey: String? = null): NavDirections =
        NavGraphDirections.toEpgCalendar(eventKey)

    public fun toArticleTemplate(
      articleId: String = "0",
      isImmersive: Boolean = false,
      isPush: Boolean = false,
    ): NavDirections = NavGraphDirections.toArticleTemplate(articleId, isImmersive, isPush)

    /**
     * Only urn is required; the other ten arguments fall back to the defaults below, so
     * toPlayer(urn) builds a non-live, non-push, stand-alone action with no playlist elements and
     * playlistId "0".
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
      standAlone: Boolean = true,
    ): NavDirections = NavGraphDirections.toPlayer(urn, seekToPosition, chapterOnly, isPush,
        debugMode, playlistElements, isLive, displayShowName, playlistId, elementId, standAlone)

    public fun toUserProfile(): NavDirections = NavGraphDirections.toUserProfile()

    public fun toNotificationSettings(topicId: String = "root", navigateUp: Boolean = true):
        NavDirections = NavGraphDirections.toNotificationSettings(topicId, navigateUp)

    public fun toNewsDetails(
      articleId: String = "0",
      imageUrl: String? = null,
      isPush: Boolean = false,
      type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
      urn: String? = null,
    ): NavDirections = NavGraphDirections.toNewsDetails(articleId, imageUrl, isPush, type, urn)

    /**
     * origin has no default and must be given, while selectedItemId defaults to the string "-1"
     * and is forwarded unchanged.
     */
    public fun toPager(
      origin: String,
      viewModelKey: String? = null,
      selectedItemId: String = "-1",
    ): NavDirections = NavGraphDirections.toPager(origin, viewModelKey, selectedItemId)

    public fun toGallery(
      sourceId: String = "0",
      uiVisible: Boolean = true,
      isPush: Boolean = false,
      index: Int = 0,
    ): NavDirections = NavGraphDirections.toGallery(sourceId, uiVisible, isPush, index)

    /**
     * Only url is required; with no other arguments the toolbar shows, tracking is on and
     * pull-to-refresh is disabled.
     */
    public fun toWebViewFragment(
      url: String,
      title: String = "RTS Sport",
      showToolbar: Boolean = true,
      isOnBoarding: Boolean = false,
      eventKey: String? = null,
      shouldTrack: Boolean = true,
      pullToRefreshDisabled: Boolean = true,
    ): NavDirections = NavGraphDirections.toWebViewFragment(url, title, showToolbar, isOnBoarding,
        eventKey, shouldTrack, pullToRefreshDisabled)

    /**
     * title must be supplied, while categoryType and screen default to "appNav" and "MAIN".
     */
    public fun toCategoriesOrder(
      title: String,
      categoryType: String = "appNav",
      screen: String = "MAIN",
    ): NavDirections = NavGraphDirections.toCategoriesOrder(title, categoryType, screen)

    /**
     * Here eventKey is a required non-null String, unlike the nullable eventKey of the other
     * actions, and index defaults to 1 where toGallery defaults to 0.
     */
    public fun toTagsFragment(eventKey: String, index: Int = 1): NavDirections =
        NavGraphDirections.toTagsFragment(eventKey, index)
  }
}
