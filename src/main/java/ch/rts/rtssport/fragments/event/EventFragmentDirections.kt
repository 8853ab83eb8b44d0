/*
 * Lists the destinations that can be reached from the event screen as factory functions. Each one
 * passes its arguments unchanged to the function of the same name in NavGraphDirections and
 * returns the NavDirections that function builds. The defaults are declared here, so a caller that
 * leaves out an argument gets these values. Only the companion object is used; the class itself
 * cannot be instantiated.
 */
package ch.rts.rtssport.fragments.event

import androidx.navigation.NavDirections
import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.fragments.feed.FeedFragment.Type
import ch.rts.shared.model.DisplayableElement

/**
 * The private constructor blocks instances, so every call goes through the companion's functions.
 */
class EventFragmentDirections private constructor() {
    companion object {
        /**
         * type defaults to Type.sport here, while EventFragmentArgs defaults to Type.main.
         */
        fun toSport(
            type: Type = Type.sport,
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
        fun toEpgCalendar(eventKey: String? = null): NavDirections =  NavGraphDirections.toEpgCalendar(eventKey)
        fun toArticleTemplate(
            articleId: String = "0",
            isImmersive: Boolean = false,
            isPush: Boolean = false
            ): NavDirections = NavGraphDirections.toArticleTemplate(articleId, isImmersive, isPush)

        /**
         * urn has no default and must always be given; playlistElements may be null, meaning no
         * playlist array is passed on.
         */
        fun toPlayer(urn: String,
            seekToPosition: Long? = null,
            chapterOnly: Boolean = false,
            isPush: Boolean = false,
            debugMode: Boolean = false,
            playlistElements: Array<Element>? = null,
            isLive: Boolean = false,
            displayShowName: Boolean = true,
            playlistId: String = "0",
            elementId: String? = null,
            standAlone: Boolean = true): NavDirections = NavGraphDirections.toPlayer(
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
                standAlone)

        fun toUserProfile(): NavDirections = NavGraphDirections.toUserProfile()
        /**
         * topicId defaults to "root" and navigateUp to true when the caller gives neither.
         */
        fun toNotificationSettings(topicId: String = "root",
            navigateUp: Boolean = true
            ): NavDirections = NavGraphDirections.toNotificationSettings(topicId, navigateUp)
        fun toNewsDetails(
            articleId: String = "0",
            imageUrl: String? = null,
            isPush: Boolean = false,
            type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
            urn: String? = null
            ): NavDirections = NavGraphDirections.toNewsDetails(articleId, imageUrl, isPush, type, urn)

        /**
         * origin has no default; selectedItemId defaults to "-1", unlike the "0" used by the other
         * id parameters.
         */
        fun toPager(origin: String, viewModelKey: String? = null, selectedItemId: String = "-1")
                : NavDirections = NavGraphDirections.toPager(origin, viewModelKey, selectedItemId)
        fun toGallery(
            sourceId: String = "0",
            uiVisible: Boolean = true,
            isPush: Boolean = false,
            index: Int = 0
            ): NavDirections = NavGraphDirections.toGallery(sourceId, uiVisible, isPush, index)

        /**
         * title defaults to a fixed non-null string, so a caller must pass null explicitly to get
         * no title.
         */
        fun toWebViewFragment(
            url: String,
            title: String? = "RTS Sport",
            showToolbar: Boolean = true,
            isOnBoarding: Boolean = false,
            eventKey: String? = null,
            shouldTrack: Boolean = true,
            pullToRefreshDisabled: Boolean = true
            ): NavDirections = NavGraphDirections
            .toWebViewFragment(url, title, showToolbar, isOnBoarding, eventKey, shouldTrack, pullToRefreshDisabled)

        /**
         * title is required; categoryType and screen default to "appNav" and "MAIN".
         */
        fun toCategoriesOrder(
            title: String,
            categoryType: String = "appNav",
            screen: String = "MAIN"
            ): NavDirections = NavGraphDirections.toCategoriesOrder(title, categoryType, screen)
        
        /**
         * eventKey is required here, unlike the nullable eventKey of the other destinations; index
         * defaults to 1, while toGallery's index defaults to 0.
         */
        fun toTagsFragment(eventKey: String, index: Int = 1): NavDirections = NavGraphDirections.toTagsFragment(eventKey, index)

    }
}
