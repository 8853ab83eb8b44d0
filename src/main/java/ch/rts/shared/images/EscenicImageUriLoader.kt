/*
 * Glide model loader that turns an EscenicImageUri into a sized url string and hands it to the
 * GlideUrl-to-InputStream loader that the Factory obtains from Glide. decorate snaps the width to
 * the helper's width steps and the width/height ratio to the nearest known ratio, then derives the
 * height from both.
 */
package ch.rts.shared.images

import android.net.Uri

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader

import java.io.InputStream

import timber.log.Timber

class EscenicImageUriLoader (concreteLoader: ModelLoader<GlideUrl, InputStream>)
    : BaseGlideUrlLoader<EscenicImageUri>(concreteLoader) {
    override fun getUrl(escenicImageUri: EscenicImageUri, width: Int, height: Int, options: Options): String? {
        // Desired sizes from the model take priority over the target size Glide passes in; a null
        // uri yields a null url.
        return if (escenicImageUri.uri != null) (decorate(escenicImageUri.uri, escenicImageUri.desiredWidth ?: width, escenicImageUri.desiredHeight ?: height)) else null
    }

    /**
     * Claims every model, so a model with a null uri still reaches getUrl.
     */
    public override fun handles(escenicImageUri: EscenicImageUri) = true

    class Factory : ModelLoaderFactory<EscenicImageUri, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory) =
                EscenicImageUriLoader(multiFactory.build<GlideUrl, InputStream>(GlideUrl::class.java, InputStream::class.java))

        override fun teardown() {}
    }

    companion object {
        /**
         * Appends the `w` and `h` query params, matched to the available Escenic widths and ratios, to the image url.
         */
        @JvmStatic
        fun decorate(imageUri: Uri, width: Int, height: Int): String {
            // Example: 500 x 281 gives ratio 1.779, within 0.04 of 16/9, so 16/9 is used; width
            // 500 exceeds 420 but not 740, so it becomes 640, and the height is 640 / (16/9) =
            // 360. A height of 0 makes the ratio infinite, so h is 0.
            val ratio = EscenicImageHelper.matchingRatio((width / height.toFloat()))

            val finalWidth = EscenicImageHelper.matchingWidth(width)
            val finalHeight = (finalWidth / ratio).toInt()

            val url = imageUri.buildUpon()
                    .appendQueryParameter("w", finalWidth.toString())
                    .appendQueryParameter("h", finalHeight.toString())
                    .build().toString()

            Timber.d("initial request: w=${width} h=${height} decorate: $url")

            return url
        }
    }
}
