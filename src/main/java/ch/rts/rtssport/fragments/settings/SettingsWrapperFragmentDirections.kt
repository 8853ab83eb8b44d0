/*
 * Offers the navigation actions reachable from the settings wrapper screen, each forwarding its
 * arguments unchanged and in order to the matching NavGraphDirections function. The private
 * constructor leaves the companion object as the only entry point. The defaults declared here are
 * the ones that take effect when a caller of this class omits an argument.
 */
package ch.rts.rtssport.fragments.settings

import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.shared.model.DisplayableElement

class SettingsWrapperFragmentDirections private constructor() {
  companion object {

    /**
     * Only the values here are passed on; with no arguments it sends type sport, no origin, isPush
     * false and programId 0.
     */
    fun toSport(
      type: FeedFragment.Type = FeedFragment.Type.sport,
      origin: String? = null,
      isPush: Boolean = false,
      programId: Int = 0,
      eventKey: String? = null
    ) = NavGraphDirections.toSport(
      type, origin, isPush, programId, eventKey
    )


    fun toCustomFeed(
      origin: String? = null,
      id: String = "0",
      headerTitle: String? = null,
      eventKey: String? = null
    ) = NavGraphDirections.toCustomFeed(
      origin, id, headerTitle, eventKey
    )


    fun toStory(
      articleId: String = "0"
    ) = NavGraphDirections.toStory(
      articleId
    )


    fun toEpgCalendar(
      eventKey: String? = null
    ) = NavGraphDirections.toEpgCalendar(
      eventKey
    )


    fun toArticleTemplate(
      articleId: String = "0",
      isImmersive: Boolean = false,
      isPush: Boolean = false
    ) = NavGraphDirections.toArticleTemplate(
      articleId, isImmersive, isPush
    )


    /**
     * urn is the one required argument; the other ten are optional and passed positionally, so
     * their order must match NavGraphDirections.toPlayer.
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
    ) = NavGraphDirections.toPlayer(urn, seekToPosition,
      chapterOnly, isPush, debugMode, playlistElements,
      isLive, displayShowName, playlistId, elementId, standAlone
    )


    fun toUserProfile() =
      NavGraphDirections.toUserProfile()


    /**
     * Without arguments it opens topic "root" with navigateUp true.
     */
    fun toNotificationSettings(
      topicId: String = "root",
      navigateUp: Boolean = true
    ) = NavGraphDirections.toNotificationSettings(topicId, navigateUp)


    fun toNewsDetails(
      articleId: String = "0",
      imageUrl: String? = null,
      isPush: Boolean = false,
      type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
      urn: String? = null
    ) = NavGraphDirections.toNewsDetails(articleId, imageUrl, isPush, type, urn)


    /**
     * origin must be supplied; selectedItemId defaults to the string "-1".
     */
    fun toPager(
      origin: String,
      viewModelKey: String? = null,
      selectedItemId: String = "-1"
    ) = NavGraphDirections.toPager(
      origin, viewModelKey, selectedItemId
    )


    fun toGallery(
      sourceId: String = "0",
      uiVisible: Boolean = true,
      isPush: Boolean = false,
      index: Int = 0
    ) = NavGraphDirections.toGallery(
      sourceId, uiVisible, isPush, index
    )


    /**
     * title defaults to "RTS Sport" but may be passed as null; pull-to-refresh stays disabled
     * unless a caller passes false.
     */
    fun toWebViewFragment(
      url: String,
      title: String? = "RTS Sport",
      showToolbar: Boolean = true,
      isOnBoarding: Boolean = false,
      eventKey: String? = null,
      shouldTrack: Boolean = true,
      pullToRefreshDisabled: Boolean = true
    ) = NavGraphDirections.toWebViewFragment(
      url, title, showToolbar, isOnBoarding, eventKey, shouldTrack, pullToRefreshDisabled
    )


    fun toCategoriesOrder(
      title: String,
      categoryType: String = "appNav",
      screen: String = "MAIN"
    ) = NavGraphDirections.toCategoriesOrder(title, categoryType, screen)


    /**
     * eventKey is required, and index is 1 when omitted.
     */
    fun toTagsFragment(
      eventKey: String,
      index: Int = 1
    ) = NavGraphDirections.toTagsFragment(eventKey, index)

  }
}
