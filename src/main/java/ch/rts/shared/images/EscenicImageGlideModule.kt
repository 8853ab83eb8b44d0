/*
 * Configures the app-wide Glide instance: a 60 MiB internal disk cache (60 * 1024 * 1024 =
 * 62,914,560 bytes), RGB_565 decoding by default, and a loader that turns EscenicImageUri models
 * into InputStreams through EscenicImageUriLoader. Manifest parsing is turned off, so Glide
 * modules declared in the manifest are not read. The companion functions build GlideRequest
 * objects from the generated GlideApp, so every request inherits these defaults.
 */
package ch.rts.shared.images

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

import java.io.InputStream

/**
 * Glide setup for Escenic
 *
 * - 60MB disk cache in internal storage
 *
 * - appends `w` and `h` query params to [EscenicImageUri] requests, see [EscenicImageUriLoader.decorate]
 */
@GlideModule
class EscenicImageGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 60MB disk cache
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 60L * 1024 * 1024))

        // always rgb565, no need for alpha on images
        builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append places this loader after any already registered for the EscenicImageUri to
        // InputStream pair.
        registry.append(EscenicImageUri::class.java, InputStream::class.java, EscenicImageUriLoader.Factory())
    }

    override fun isManifestParsingEnabled(): Boolean {
        // prevent manifest parsing to occur
        return false
    }

    companion object {

        @JvmStatic
        fun getImageUrlRequest(context: Context): GlideRequest<Drawable> {
          return GlideApp.with(context).asDrawable()
        }

        @JvmStatic
        fun getImageUrlCropGlideRequest(context: Context, placeholder: Boolean?): GlideRequest<Drawable> {
            val requestOptions = RequestOptions().dontTransform()

            // A null argument counts as true, so the transparent placeholder is set unless false
            // is passed explicitly.
            if (placeholder == null || placeholder) {
                val colorDrawable = ColorDrawable(android.graphics.Color.TRANSPARENT)
                requestOptions.placeholder(colorDrawable)
            }

            // centerCrop is called after apply, so it is set on top of the options' dontTransform;
            // the cross-fade lasts 100 ms.
            return GlideApp.with(context)
                    .asDrawable()
                    .apply(requestOptions)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade(100))
        }
    }
}
