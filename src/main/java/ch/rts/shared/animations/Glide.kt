package ch.rts.shared.animations

import android.graphics.drawable.Drawable
import ch.rts.shared.images.GlideRequest
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Runs [block] once the image load ends, loaded or failed; the result still goes to the target.
 * Requests come from ch.rts.shared.images.GlideApp.
 */
fun GlideRequest<Drawable>.doOnEnd(block: () -> Unit): GlideRequest<Drawable> =
    addListener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            block()
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            block()
            return false
        }
    })
