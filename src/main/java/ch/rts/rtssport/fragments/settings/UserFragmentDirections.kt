/*
 * Builds the NavDirections the user screen can follow, exposed only through companion functions
 * because the constructor is private. Most functions fill in defaults and forward their arguments
 * in the same order to the matching function of NavGraphDirections. The last three wrap an action
 * id of this screen in ActionOnlyNavDirections, which carries no arguments.
 */
package ch.rts.rtssport.fragments.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.R
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.shared.model.DisplayableElement

class UserFragmentDirections private constructor() {
  companion object {
    /**
     * Every argument may be omitted: the type defaults to sport, programId to 0, and origin and
     * eventKey to null.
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

    /**
     * With no argument, the string 0 is passed on as the article id.
     */
    fun toStory(articleId: String = "0"): NavDirections = NavGraphDirections.toStory(articleId)

    fun toEpgCalendar(eventKey: String? = null): NavDirections =
        NavGraphDirections.toEpgCalendar(eventKey)

    fun toArticleTemplate(
      articleId: String = "0",
      isImmersive: Boolean = false,
      isPush: Boolean = false
    ): NavDirections = NavGraphDirections.toArticleTemplate(articleId, isImmersive, isPush)

    /**
     * urn is the only required argument. The rest default, for example standAlone to true and
     * playlistElements to null.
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
    ): NavDirections = NavGraphDirections.toPlayer(urn, seekToPosition, chapterOnly,
        isPush, debugMode, playlistElements, isLive, displayShowName, playlistId, elementId,
        standAlone)

    fun toUserProfile(): NavDirections = NavGraphDirections.toUserProfile()

    /**
     * With no arguments, this passes topicId root and navigateUp true.
     */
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
     * origin is required, and selectedItemId defaults to the string -1.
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
     * Only url is required. By default the toolbar is shown, tracking is on and pull-to-refresh is
     * disabled.
     */
    fun toWebViewFragment(
      url: String,
      title: String = "Sport App",
      showToolbar: Boolean = true,
      isOnBoarding: Boolean = false,
      eventKey: String? = null,
      shouldTrack: Boolean = true,
      pullToRefreshDisabled: Boolean = true
    ): NavDirections = NavGraphDirections.toWebViewFragment(url, title, showToolbar, isOnBoarding,
        eventKey, shouldTrack, pullToRefreshDisabled)

    /**
     * title is required, while categoryType and screen default to appNav and MAIN.
     */
    fun toCategoriesOrder(title: String, categoryType: String = "appNav", screen: String = "MAIN"):
        NavDirections = NavGraphDirections.toCategoriesOrder(title, categoryType, screen)

    fun toTagsFragment(eventKey: String, index: Int = 1): NavDirections =
        NavGraphDirections.toTagsFragment(eventKey, index)

    /**
     * Action-only directions carry no arguments, so the target destination must need none, and the
     * action id must be defined for this screen in the navigation graph.
     */
    fun toNotification(): NavDirections = ActionOnlyNavDirections(R.id.to_notification)

    fun toUserSettings(): NavDirections = ActionOnlyNavDirections(R.id.to_user_settings)

    fun toProfile(): NavDirections = ActionOnlyNavDirections(R.id.to_profile)
  }
}
