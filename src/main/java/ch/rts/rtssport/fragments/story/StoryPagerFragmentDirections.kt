/*
 * Offers the navigation actions reachable from the story pager as factory methods. Each one passes
 * all of its arguments by name to the NavGraphDirections method of the same name and returns the
 * NavDirections it produces. The private constructor leaves the companion object as the only entry
 * point, so callers write StoryPagerFragmentDirections.toX(...). Every argument is passed on
 * explicitly, so the defaults declared here, not those in NavGraphDirections, decide what a caller
 * gets when it leaves an argument out.
 */
package ch.rts.rtssport.fragments.story

import androidx.navigation.NavDirections
import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.shared.model.DisplayableElement

class StoryPagerFragmentDirections private constructor() {
  companion object {
    /**
     * With no arguments this gives the sport feed type, no origin or event key, isPush false and
     * programId 0.
     */
    fun toSport(
      type: FeedFragment.Type = FeedFragment.Type.sport,
      origin: String? = null,
      isPush: Boolean = false,
      programId: Int = 0,
      eventKey: String? = null
    ): NavDirections = NavGraphDirections.toSport(
      type = type,
      origin = origin,
      isPush = isPush,
      programId = programId,
      eventKey = eventKey
    )

    /**
     * The id defaults to "0", a string even though it looks numeric.
     */
    fun toCustomFeed(
      origin: String? = null,
      id: String = "0",
      headerTitle: String? = null,
      eventKey: String? = null
    ): NavDirections = NavGraphDirections.toCustomFeed(
      origin = origin,
      id = id,
      headerTitle = headerTitle,
      eventKey = eventKey
    )

    /**
     * The "0" default matches the one StoryPagerFragmentArgs falls back to when articleId is
     * missing.
     */
    fun toStory(articleId: String = "0"): NavDirections =
        NavGraphDirections.toStory(articleId = articleId)

    fun toEpgCalendar(eventKey: String? = null): NavDirections =
        NavGraphDirections.toEpgCalendar(eventKey = eventKey)

    /**
     * Both flags default to false, so a plain call opens a non-immersive article that is not from
     * a push.
     */
    fun toArticleTemplate(
      articleId: String = "0",
      isImmersive: Boolean = false,
      isPush: Boolean = false
    ): NavDirections = NavGraphDirections.toArticleTemplate(
      articleId = articleId,
      isImmersive = isImmersive,
      isPush = isPush
    )

    /**
     * urn is the only required argument. standAlone and displayShowName default to true, and
     * playlistId defaults to "0".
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
      urn = urn,
      seekToPosition = seekToPosition,
      chapterOnly = chapterOnly,
      isPush = isPush,
      debugMode = debugMode,
      playlistElements = playlistElements,
      isLive = isLive,
      displayShowName = displayShowName,
      playlistId = playlistId,
      elementId = elementId,
      standAlone = standAlone
    )

    /**
     * Takes no arguments and only forwards the global action.
     */
    fun toUserProfile(): NavDirections = NavGraphDirections.toUserProfile()

    /**
     * With no arguments this opens the "root" topic with navigateUp enabled.
     */
    fun toNotificationSettings(topicId: String = "root", navigateUp: Boolean = true): NavDirections
        = NavGraphDirections.toNotificationSettings(topicId = topicId, navigateUp = navigateUp)

    /**
     * The type defaults to unsupported, so callers that care about the element kind must pass it.
     */
    fun toNewsDetails(
      articleId: String = "0",
      imageUrl: String? = null,
      isPush: Boolean = false,
      type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
      urn: String? = null
    ): NavDirections = NavGraphDirections.toNewsDetails(
      articleId = articleId,
      imageUrl = imageUrl,
      isPush = isPush,
      type = type,
      urn = urn
    )

    /**
     * origin is required. With no other arguments the view-model key is null and selectedItemId is
     * "-1".
     */
    fun toPager(
      origin: String,
      viewModelKey: String? = null,
      selectedItemId: String = "-1"
    ): NavDirections = NavGraphDirections.toPager(
      origin = origin,
      viewModelKey = viewModelKey,
      selectedItemId = selectedItemId
    )

    /**
     * Starts at index 0 with the UI visible unless the caller says otherwise.
     */
    fun toGallery(
      sourceId: String = "0",
      uiVisible: Boolean = true,
      isPush: Boolean = false,
      index: Int = 0
    ): NavDirections = NavGraphDirections.toGallery(
      sourceId = sourceId,
      uiVisible = uiVisible,
      isPush = isPush,
      index = index
    )

    /**
     * Only url is required. The toolbar and tracking are on by default, and pull-to-refresh is off
     * by default.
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
      url = url,
      title = title,
      showToolbar = showToolbar,
      isOnBoarding = isOnBoarding,
      eventKey = eventKey,
      shouldTrack = shouldTrack,
      pullToRefreshDisabled = pullToRefreshDisabled
    )

    /**
     * title is required. categoryType and screen default to "appNav" and "MAIN".
     */
    fun toCategoriesOrder(
      title: String,
      categoryType: String = "appNav",
      screen: String = "MAIN"
    ): NavDirections = NavGraphDirections.toCategoriesOrder(
      title = title,
      categoryType = categoryType,
      screen = screen
    )

    /**
     * index defaults to 1, not 0, unlike toGallery.
     */
    fun toTagsFragment(
      eventKey: String,
      index: Int = 1
    ): NavDirections = NavGraphDirections.toTagsFragment(
      eventKey = eventKey,
      index = index
    )
  }
}
