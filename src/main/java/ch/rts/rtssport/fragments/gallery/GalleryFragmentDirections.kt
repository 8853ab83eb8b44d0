/*
 * Lists the navigation actions available from the gallery screen. Each function passes its
 * arguments, in the same order, to the function of NavGraphDirections with the same name and
 * returns that NavDirections unchanged. The defaults declared here are the values actually passed
 * on when a caller leaves an argument out. Arguments are forwarded by position, so a parameter
 * order changed here or in NavGraphDirections, but not in both, silently swaps values of the same
 * type.
 */
package ch.rts.rtssport.fragments.gallery

import androidx.navigation.NavDirections
import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.shared.model.DisplayableElement

/**
 * The private constructor leaves the companion functions as the only usable members.
 */
class GalleryFragmentDirections private constructor() {
    companion object {
        /**
         * Only type has a non-null default; origin and eventKey pass null when omitted.
         */
        fun toSport(
            type: FeedFragment.Type = FeedFragment.Type.sport,
            origin: String? = null,
            isPush: Boolean = false,
            programId: Int = 0,
            eventKey: String? = null
        ): NavDirections = NavGraphDirections.toSport(type,origin,isPush,programId,eventKey)

        fun toCustomFeed(
            origin: String? = null,
            id: String = "0",
            headerTitle: String? = null,
            eventKey: String? = null
        ): NavDirections = NavGraphDirections.toCustomFeed(origin,id,headerTitle,eventKey)

        fun toStory(articleId: String = "0"): NavDirections =
                NavGraphDirections.toStory(articleId)

        fun toEpgCalendar(eventKey: String? = null): NavDirections =
                NavGraphDirections.toEpgCalendar(eventKey)

        fun toArticleTemplate(
            articleId: String = "0",
            isImmersive: Boolean = false,
            isPush: Boolean = false
        ): NavDirections = NavGraphDirections.toArticleTemplate(articleId,isImmersive,isPush)

        /**
         * Only urn has no default. The Boolean flags isPush, debugMode, isLive, displayShowName
         * and standAlone sit close together and are passed by position, so the order must match
         * NavGraphDirections.toPlayer exactly.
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
                NavGraphDirections.toPlayer(urn,seekToPosition,chapterOnly,isPush,debugMode,playlistElements,isLive,displayShowName,playlistId,elementId,standAlone)

        fun toUserProfile(): NavDirections = NavGraphDirections.toUserProfile()

        /**
         * Defaults to topicId "root" with navigateUp true, so a call with no arguments passes
         * exactly these two values.
         */
        fun toNotificationSettings(topicId: String = "root", navigateUp: Boolean = true):
                NavDirections = NavGraphDirections.toNotificationSettings(topicId,navigateUp)

        fun toNewsDetails(
            articleId: String = "0",
            imageUrl: String? = null,
            isPush: Boolean = false,
            type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
            urn: String? = null
        ): NavDirections = NavGraphDirections.toNewsDetails(articleId,imageUrl,isPush,type,urn)

        /**
         * origin is required. selectedItemId defaults to "-1", unlike the "0" used by the other id
         * arguments in this object.
         */
        fun toPager(
            origin: String,
            viewModelKey: String? = null,
            selectedItemId: String = "-1"
        ): NavDirections = NavGraphDirections.toPager(origin,viewModelKey,selectedItemId)

        /**
         * Uses the same defaults as GalleryFragmentArgs, so a call with no arguments passes the
         * values that GalleryFragmentArgs() holds.
         */
        fun toGallery(
            sourceId: String = "0",
            uiVisible: Boolean = true,
            isPush: Boolean = false,
            index: Int = 0
        ):NavDirections = NavGraphDirections.toGallery(sourceId,uiVisible,isPush,index)

        /**
         * url is the only required argument. title defaults to "RTS Sport", and
         * pullToRefreshDisabled defaults to true.
         */
        fun toWebViewFragment(
            url: String,
            title: String = "RTS Sport",
            showToolbar: Boolean = true,
            isOnBoarding: Boolean = false,
            eventKey: String? = null,
            shouldTrack: Boolean = true,
            pullToRefreshDisabled: Boolean = true
        ): NavDirections =
                NavGraphDirections.toWebViewFragment(url,title,showToolbar,isOnBoarding,eventKey,shouldTrack,pullToRefreshDisabled)

        /**
         * title is required, while categoryType and screen default to "appNav" and "MAIN".
         */
        fun toCategoriesOrder(
            title: String,
            categoryType: String = "appNav",
            screen: String = "MAIN"
        ): NavDirections =
                NavGraphDirections.toCategoriesOrder(title,categoryType,screen)

        /**
         * index defaults to 1 here, while the gallery index defaults to 0.
         */
        fun toTagsFragment(eventKey: String, index: Int = 1): NavDirections =
                NavGraphDirections.toTagsFragment(eventKey,index)
    }
}
