package ch.rts.rtssport.push

import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavController
import ch.rts.push.service.KEY_CONTENT_TYPE
import ch.rts.push.service.KEY_ID
import ch.rts.push.service.KEY_SCREEN_URN
import ch.rts.push.service.KEY_UNKNOWN
import ch.rts.push.service.KEY_URL
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.utils.RTSNavUtils
import ch.rts.shared.model.DisplayableElement

/**
 * Opens the content of a tapped push, whose extras reach MainActivity in its intent, as a push
 * opened (isPush). Returns false when the bundle names no content: event and tab pushes are left
 * to the caller.
 */
fun handlePushBundle(bundle: Bundle, navController: NavController, activity: Activity): Boolean {
    val id = bundle.getString(KEY_ID)
    val urn = bundle.getString(KEY_SCREEN_URN)
    val url = bundle.getString(KEY_URL)
    val type = DisplayableElement.Type.fromString(bundle.getString(KEY_CONTENT_TYPE, KEY_UNKNOWN))
    val directions = when {
        id.isNullOrEmpty() -> when {
            !urn.isNullOrEmpty() -> NavGraphDirections.toPlayer(urn, isPush = true)
            !url.isNullOrEmpty() -> return RTSNavUtils.navigateToLink(activity, navController, url)
            else -> return false
        }
        type == DisplayableElement.Type.gallery || type == DisplayableElement.Type.image ->
            NavGraphDirections.toGallery(id, isPush = true)
        type == DisplayableElement.Type.story -> NavGraphDirections.toStory(id)
        else -> NavGraphDirections.toNewsDetails(id, isPush = true, type = type, urn = urn)
    }
    navController.navigate(directions)
    return true
}
