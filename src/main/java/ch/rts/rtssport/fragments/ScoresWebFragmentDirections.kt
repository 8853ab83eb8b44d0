package ch.rts.rtssport.fragments

import androidx.navigation.NavDirections
import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.shared.model.DisplayableElement

/**
 * Holds no state and cannot be instantiated. Each method passes its arguments, in the same order,
 * to the global action of the same name in NavGraphDirections, so the defaults below are the
 * values the destination receives when a caller omits an argument.
 */
class ScoresWebFragmentDirections private constructor() {
    companion object {
        fun toSport(
            type: FeedFragment.Type = FeedFragment.Type.sport,
            origin: String? = null,
            isPush: Boolean = false,
            programId: kotlin.Int = 0,
            eventKey: String? = null
        ): NavDirections = NavGraphDirections.toSport(
            type,
            origin,
            isPush,
            programId,
            eventKey
        )
        fun toCustomFeed(
            origin: String? = null,
            id: String = "0",
            headerTitle: String? = null,
            eventKey: String? = null
        ): NavDirections = NavGraphDirections.toCustomFeed(
            origin,
            id,
            headerTitle,
            eventKey
        )
        fun toStory(articleId: String = "0"): NavDirections = NavGraphDirections.toStory(articleId)
        fun toEpgCalendar(eventKey: String? = null): NavDirections = NavGraphDirections.toEpgCalendar(eventKey)
        fun toArticleTemplate(
            articleId: String = "0",
            isImmersive: Boolean = false,
            isPush: Boolean = false
        ): NavDirections = NavGraphDirections.toArticleTemplate(
            articleId,
            isImmersive,
            isPush
        )
        /**
         * urn is the only required argument. Omitted ones still arrive set: for example,
         * standAlone is true and playlistId is "0".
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
        ): NavDirections =
            NavGraphDirections.toPlayer(
                urn,
                seekToPosition,
                chapterOnly,
                isPush,
                debugMode,
                playlistElements,
                isLive,
                displayShowName,
                playlistId,
                elementId,
                standAlone
            )

        fun toUserProfile(): NavDirections = NavGraphDirections.toUserProfile()
        /**
         * With no arguments this opens the "root" topic with navigateUp set to true.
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
         * origin is required, and selectedItemId falls back to "-1" rather than null when omitted.
         */
        fun toPager(
            origin: String,
            viewModelKey: String? = null,
            selectedItemId: String = "-1"
        ): NavDirections = NavGraphDirections.toPager(
            origin,
            viewModelKey,
            selectedItemId
        )
        fun toGallery(
            sourceId: String = "0",
            uiVisible: Boolean = true,
            isPush: Boolean = false,
            index: Int = 0
        ): NavDirections = NavGraphDirections.toGallery(
            sourceId,
            uiVisible,
            isPush,
            index
        )
        /**
         * url is required. Unless the caller overrides them, tracking stays on and pull to refresh
         * stays disabled.
         */
        fun toWebViewFragment(
            url: String,
            title: String = "RTS Sport",
            showToolbar: Boolean = true,
            isOnBoarding: Boolean = false,
            eventKey: String? = null,
            shouldTrack: Boolean = true,
            pullToRefreshDisabled: Boolean = true
        ): NavDirections = NavGraphDirections.toWebViewFragment(
            url,
            title,
            showToolbar,
            isOnBoarding,
            eventKey,
            shouldTrack,
            pullToRefreshDisabled
        )

        /**
         * title is required, and categoryType and screen default to "appNav" and "MAIN".
         */
        fun toCategoriesOrder(
            title: String,
            categoryType: String = "appNav",
            screen: String = "MAIN",
        ): NavDirections = NavGraphDirections.toCategoriesOrder(title, categoryType, screen)


        /**
         * eventKey is required, and index defaults to 1 here, while toGallery starts its index at
         * 0.
         */
        fun toTagsFragment(eventKey: String,index: Int = 1): NavDirections = NavGraphDirections.toTagsFragment(eventKey,index)
    }
}
