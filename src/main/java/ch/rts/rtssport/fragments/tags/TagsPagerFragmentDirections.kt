/*
 * Lists the navigation actions available from the tags pager. Each function forwards its arguments
 * positionally to the NavGraphDirections call of the same name, which builds the NavDirections.
 * The private constructor leaves the companion functions as the only way in. The defaults let
 * callers pass only the values that differ, and toTagsFragment's index default of 1 matches the
 * one TagsPagerFragmentArgs uses.
 */
package ch.rts.rtssport.fragments.tags

import androidx.navigation.NavDirections

import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.shared.model.DisplayableElement

class TagsPagerFragmentDirections private constructor() {
  companion object {
    /**
     * The five arguments are passed by position, so their order here must match
     * NavGraphDirections.toSport.
     */
    fun toSport(
      type: FeedFragment.Type = FeedFragment.Type.sport,
      origin: String? = null,
      isPush: Boolean = false,
      programId: Int = 0,
      eventKey: String? = null
    ): NavDirections = NavGraphDirections.toSport(type, origin, isPush, programId, eventKey)

    fun toCustomFeed(
      origin: String? = null,
      id: String = "0",
      headerTitle: String? = null,
      eventKey: String? = null
    ): NavDirections = NavGraphDirections.toCustomFeed(origin, id, headerTitle, eventKey)

    fun toStory(articleId: String = "0"): NavDirections = NavGraphDirections.toStory(articleId)

    fun toEpgCalendar(eventKey: String? = null): NavDirections =
        NavGraphDirections.toEpgCalendar(eventKey)

    fun toArticleTemplate(
      articleId: String = "0",
      isImmersive: Boolean = false,
      isPush: Boolean = false
    ): NavDirections = NavGraphDirections.toArticleTemplate(articleId, isImmersive, isPush)

    /**
     * Only urn is required. All eleven parameters are forwarded by position, so reordering any of
     * them here or in NavGraphDirections.toPlayer would silently swap values of the same type,
     * such as the Boolean flags.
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
    ): NavDirections = NavGraphDirections.toPlayer(
        urn, seekToPosition, chapterOnly, isPush, debugMode, playlistElements,
        isLive, displayShowName, playlistId, elementId, standAlone)

    fun toUserProfile(): NavDirections = NavGraphDirections.toUserProfile()

    fun toNotificationSettings(topicId: String = "root", navigateUp: Boolean = true): NavDirections
        = NavGraphDirections.toNotificationSettings(topicId, navigateUp)

    fun toNewsDetails(
      articleId: String = "0",
      imageUrl: String? = null,
      isPush: Boolean = false,
      type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
      urn: String? = null
    ): NavDirections = NavGraphDirections.toNewsDetails(articleId, imageUrl, isPush, type, urn)

    /**
     * origin is the only parameter without a default, so every caller must pass it.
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
     * title defaults to a non-null string, but it is nullable, so passing null explicitly forwards
     * null instead of the default.
     */
    fun toWebViewFragment(
      url: String,
      title: String? = "RTS Sport",
      showToolbar: Boolean = true,
      isOnBoarding: Boolean = false,
      eventKey: String? = null,
      shouldTrack: Boolean = true,
      pullToRefreshDisabled: Boolean = true
    ): NavDirections = NavGraphDirections.toWebViewFragment(
        url, title, showToolbar, isOnBoarding, eventKey, shouldTrack, pullToRefreshDisabled)

    fun toCategoriesOrder(
      title: String,
      categoryType: String = "appNav",
      screen: String = "MAIN"
    ): NavDirections = NavGraphDirections.toCategoriesOrder(title, categoryType, screen)

    /**
     * Reaching this destination with no index gives 1, the same value that reading the arguments
     * yields when index is absent.
     */
    fun toTagsFragment(eventKey: String, index: Int = 1): NavDirections =
        NavGraphDirections.toTagsFragment(eventKey, index)
  }
}
