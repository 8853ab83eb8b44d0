/*
 * Exposes the navigation actions reachable from the live EPG list screen as NavDirections
 * factories. Each companion function passes its arguments, in the same order, straight to the
 * function of the same name on NavGraphDirections. The destinations and argument handling
 * therefore come from the shared graph, while the default values are restated here. Nothing keeps
 * state, and the class cannot be instantiated.
 */
package ch.rts.rtssport.fragments.epg.day

import androidx.navigation.NavDirections
import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.shared.model.DisplayableElement

/**
 * The private constructor leaves the companion object as the only way to reach these functions.
 */
class LiveEpgListFragmentDirections private constructor() {
    companion object {
        /**
         * With no arguments this targets the sport feed type with programId 0, no origin or event
         * key, and isPush false.
         */
        fun toSport(
            type: FeedFragment.Type = FeedFragment.Type.sport,
            origin: String? = null,
            isPush: Boolean = false,
            programId: Int = 0,
            eventKey: String? = null
        ): NavDirections = NavGraphDirections.toSport(type,origin,isPush,programId,eventKey)


        /**
         * The feed id is a string defaulting to "0", not a number.
         */
        fun toCustomFeed(
            origin: String? = null,
            id: String = "0",
            headerTitle: String? = null,
            eventKey: String? = null
        ): NavDirections = NavGraphDirections.toCustomFeed(origin,id,headerTitle,eventKey)


        fun toStory(articleId: String = "0"): NavDirections = NavGraphDirections.toStory(articleId)


        fun toEpgCalendar(eventKey: String? = null): NavDirections = NavGraphDirections.toEpgCalendar(eventKey)


        fun toArticleTemplate(
            articleId: String = "0",
            isImmersive: Boolean = false,
            isPush: Boolean = false
        ): NavDirections = NavGraphDirections.toArticleTemplate(articleId,isImmersive,isPush)


        /**
         * Arguments are forwarded by position, and several Boolean parameters sit next to each
         * other. Reordering either signature without updating this call would silently swap flags
         * such as isPush and debugMode instead of failing to compile. Only urn has no default.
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
            urn,seekToPosition,chapterOnly,isPush,debugMode,playlistElements,isLive,displayShowName,playlistId,
                elementId,standAlone)


        fun toUserProfile(): NavDirections = NavGraphDirections.toUserProfile()


        /**
         * The defaults open the root topic with navigateUp true.
         */
        fun toNotificationSettings(topicId: String = "root", navigateUp: Boolean = true): NavDirections =
                NavGraphDirections.toNotificationSettings(topicId,navigateUp)


        fun toNewsDetails(
            articleId: String = "0",
            imageUrl: String? = null,
            isPush: Boolean = false,
            type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
            urn: String? = null
        ): NavDirections = NavGraphDirections.toNewsDetails(articleId,imageUrl,isPush,type,urn)


        /**
         * selectedItemId defaults to "-1", unlike the "0" defaults used for ids elsewhere here.
         */
        fun toPager(
            origin: String,
            viewModelKey: String? = null,
            selectedItemId: String = "-1"
        ): NavDirections = NavGraphDirections.toPager(origin,viewModelKey,selectedItemId)


        fun toGallery(
            sourceId: String = "0",
            uiVisible: Boolean = true,
            isPush: Boolean = false,
            index: Int = 0
        ): NavDirections = NavGraphDirections.toGallery(sourceId,uiVisible,isPush,index)


        fun toWebViewFragment(
            url: String,
            title: String = "RTS Sport",
            showToolbar: Boolean = true,
            isOnBoarding: Boolean = false,
            eventKey: String? = null,
            shouldTrack: Boolean = true,
            pullToRefreshDisabled: Boolean = true
        ): NavDirections = NavGraphDirections.toWebViewFragment(url,title,showToolbar,isOnBoarding,eventKey,shouldTrack,
                pullToRefreshDisabled)


        fun toCategoriesOrder(title: String, categoryType: String = "appNav", screen: String = "MAIN"):
                NavDirections = NavGraphDirections.toCategoriesOrder(title,categoryType,screen)

        /**
         * index defaults to 1 rather than 0.
         */
        fun toTagsFragment(eventKey: String, index: Int = 1): NavDirections =
                NavGraphDirections.toTagsFragment(eventKey,index)

    }
}
