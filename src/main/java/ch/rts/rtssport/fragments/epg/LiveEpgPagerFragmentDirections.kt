/*
 * Lists the navigation actions offered from the live EPG pager. Each companion function passes its
 * arguments unchanged and in the same order to the matching NavGraphDirections factory and returns
 * the NavDirections it builds. The private constructor leaves the companion functions as the only
 * entry points. The defaults declared here apply only when a caller of this object leaves an
 * argument out, so changing one alters what this screen sends without touching other users of
 * NavGraphDirections.
 */
package ch.rts.rtssport.fragments.epg

import androidx.navigation.NavDirections
import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.shared.model.DisplayableElement

class LiveEpgPagerFragmentDirections private constructor() {
    companion object {
        /**
         * With no arguments this targets the sport feed type with programId 0, isPush false and no
         * origin or event key.
         */
        fun toSport(
            type: FeedFragment.Type = FeedFragment.Type.`sport`,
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
         * Only urn is required. For example, toPlayer("x") sends isLive false, displayShowName
         * true, playlistId "0", standAlone true and no playlist elements or seek position.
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
        ): NavDirections = NavGraphDirections.toPlayer(urn, seekToPosition, chapterOnly, isPush,
                debugMode, playlistElements, isLive, displayShowName, playlistId, elementId,
                standAlone)

        fun toUserProfile(): NavDirections = NavGraphDirections.toUserProfile()

        fun toNotificationSettings(topicId: String = "root", navigateUp: Boolean = true):
                NavDirections = NavGraphDirections.toNotificationSettings(topicId, navigateUp)

        fun toNewsDetails(
            articleId: String = "0",
            imageUrl: String? = null,
            isPush: Boolean = false,
            type: DisplayableElement.Type = DisplayableElement.Type.`unsupported`,
            urn: String? = null
        ): NavDirections = NavGraphDirections.toNewsDetails(articleId, imageUrl, isPush, type, urn)

        /**
         * origin has no default and must always be given; selectedItemId falls back to "-1" when
         * it is left out.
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
         * Only url is required; the title defaults to "RTS Sport", and both tracking and the
         * toolbar default to on.
         */
        fun toWebViewFragment(
            url: String,
            title: String = "RTS Sport",
            showToolbar: Boolean = true,
            isOnBoarding: Boolean = false,
            eventKey: String? = null,
            shouldTrack: Boolean = true,
            pullToRefreshDisabled: Boolean = true
        ): NavDirections = NavGraphDirections.toWebViewFragment(url, title, showToolbar,
                isOnBoarding, eventKey, shouldTrack, pullToRefreshDisabled)

        /**
         * title has no default; categoryType and screen fall back to "appNav" and "MAIN".
         */
        fun toCategoriesOrder(
            title: String,
            categoryType: String = "appNav",
            screen: String = "MAIN"
        ): NavDirections = NavGraphDirections.toCategoriesOrder(title, categoryType, screen)

        /**
         * eventKey is required here, unlike the other event-key actions, and index defaults to 1.
         */
        fun toTagsFragment(eventKey: String, index: Int = 1): NavDirections =
                NavGraphDirections.toTagsFragment(eventKey, index)
    }
}
