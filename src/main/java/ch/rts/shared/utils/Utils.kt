package ch.rts.shared.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewStub
import androidx.annotation.IdRes
import ch.rts.shared.R
import com.google.android.gms.cast.framework.CastContext

object Utils {

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * False when Cast was never set up (no Play services): the CastContext is only there once
     * [ch.rts.shared.RtsAppCompatActivity] got it.
     */
    fun isCastSessionInProgress(): Boolean =
        CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.isConnected == true

    /**
     * Inflates the Cast mini-controller into the ViewStub stubId. Null when Cast is not set up.
     */
    fun inflateCastMiniPlayerIfSupported(activity: Activity, @IdRes stubId: Int): View? {
        if (CastContext.getSharedInstance() == null) return null
        return activity.findViewById<ViewStub>(stubId)?.run {
            layoutResource = R.layout.mini_cast_controller
            inflate()
        }
    }

    /**
     * Tints the drawable itself (mutated, so other users of the resource keep their colour) and
     * returns it.
     */
    fun setDrawableTintColor(drawable: Drawable?, color: Int): Drawable? =
        drawable?.mutate()?.apply { setTint(color) }
}
