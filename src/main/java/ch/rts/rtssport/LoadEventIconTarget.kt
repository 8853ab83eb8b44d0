/*
 * Glide target that receives a square bitmap of the requested size and sets it as a menu item's
 * icon, wrapped in a BitmapDrawable built from the activity's resources.
 */
package ch.rts.rtssport

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class LoadEventIconTarget (
    size: Int,
    private val menuItem: MenuItem,
    private val activity: MainActivity
) : CustomTarget<Bitmap>(size, size) {
    /**
     * Nothing is reset here, so a cleared request leaves the last icon on the menu item.
     */
    override fun onLoadCleared(placeholder: Drawable?) { }
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            menuItem.icon = BitmapDrawable(activity.resources, resource);
        } catch (_: Exception) {
            // Any exception (ie: state dependant views) should not be fatal
        }
    }
}
