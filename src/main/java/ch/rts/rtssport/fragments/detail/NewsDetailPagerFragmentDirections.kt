/*
 * Collects the navigation actions available from the news detail pager, one per destination, each
 * returning a NavDirections. Every method passes its arguments, in the order received, to the
 * same-named method of NavGraphDirections, so the action ids and argument bundling are handled
 * there. The private constructor leaves the companion object as the only entry point, for example
 * NewsDetailPagerFragmentDirections.toPager(origin).
 */
package ch.rts.rtssport.fragments.detail

import androidx.navigation.NavDirections

import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.shared.model.DisplayableElement

class NewsDetailPagerFragmentDirections private constructor() {
    companion object {
        /**
         * Only urn is required; toPlayer("x") forwards seekToPosition null, playlistElements null,
         * playlistId "0", displayShowName true and standAlone true with the other flags false.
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
            urn, seekToPosition, chapterOnly, isPush, debugMode, playlistElements, isLive,
            displayShowName, playlistId, elementId, standAlone
        )

        /**
         * type defaults to FeedFragment.Type.sport and programId to 0, so a call with no arguments
         * is valid.
         */
        fun toSport(
            type: FeedFragment.Type = FeedFragment.Type.sport,
            origin: String? = null,
            isPush: Boolean = false,
            programId: Int = 0,
            eventKey: String? = null
        ): NavDirections = NavGraphDirections.toSport(type, origin, isPush, programId, eventKey)

        /**
         * articleId is a String defaulting to "0", and type defaults to
         * DisplayableElement.Type.unsupported when the caller gives none.
         */
        fun toNewsDetails(
            articleId: String = "0",
            imageUrl: String? = null,
            isPush: Boolean = false,
            type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
            urn: String? = null
        ): NavDirections = NavGraphDirections.toNewsDetails(articleId, imageUrl,
                isPush, type, urn)

        fun toArticleTemplate(
            articleId: String = "0",
            isImmersive: Boolean = false,
            isPush: Boolean = false
        ): NavDirections = NavGraphDirections.toArticleTemplate(articleId, isImmersive, isPush)

        fun toGallery(
            sourceId: String = "0",
            uiVisible: Boolean = true,
            isPush: Boolean = false,
            index: Int = 0
        ): NavDirections = NavGraphDirections.toGallery(sourceId, uiVisible, isPush, index)

        /**
         * These parameters and defaults match NewsDetailPagerFragmentArgs, so origin stays
         * required and selectedItemId falls back to "-1".
         */
        fun toPager(
            origin: String,
            viewModelKey: String? = null,
            selectedItemId: String = "-1"
        ): NavDirections = NavGraphDirections.toPager(origin, viewModelKey, selectedItemId)

        /**
         * This is the only action here that takes no arguments.
         */
        fun toUserProfile(): NavDirections = NavGraphDirections.toUserProfile()

        /**
         * url is required; title defaults to "RTS Sport" but can be passed as null because its
         * type is nullable.
         */
        fun toWebViewFragment(
            url: String,
            title: String? = "RTS Sport",
            showToolbar: Boolean = true,
            isOnBoarding: Boolean = false,
            eventKey: String? = null,
            shouldTrack: Boolean = true,
            pullToRefreshDisabled: Boolean = true
        ): NavDirections = NavGraphDirections.toWebViewFragment(url, title, showToolbar, isOnBoarding,
                eventKey, shouldTrack, pullToRefreshDisabled)

        /**
         * eventKey is required, and index defaults to 1, whereas toGallery's index defaults to 0.
         */
        fun toTagsFragment(
            eventKey: String,
            index: Int = 1
        ): NavDirections = NavGraphDirections.toTagsFragment(eventKey, index)

        fun toCustomFeed(
            origin: String? = null,
            id: String = "0",
            headerTitle: String? = null,
            eventKey: String? = null
        ): NavDirections = NavGraphDirections.toCustomFeed(origin, id, headerTitle, eventKey)

        fun toStory(articleId: String = "0"): NavDirections = NavGraphDirections.toStory(articleId)

        fun toEpgCalendar(eventKey: String? = null): NavDirections = NavGraphDirections.toEpgCalendar(eventKey)

        /**
         * With no arguments, topicId is "root" and navigateUp is true.
         */
        fun toNotificationSettings(
            topicId: String = "root",
            navigateUp: Boolean = true
        ): NavDirections = NavGraphDirections.toNotificationSettings(topicId, navigateUp)

        /**
         * Only title is required; categoryType "appNav" and screen "MAIN" are forwarded unchanged
         * when omitted.
         */
        fun toCategoriesOrder(
            title: String,
            categoryType: String = "appNav",
            screen: String = "MAIN"
        ): NavDirections = NavGraphDirections.toCategoriesOrder(title, categoryType, screen)
    }
}
