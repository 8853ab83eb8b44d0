/*
 * Gathers image helpers: resolving relative urls against the configured host and current theme,
 * sizing urls for Escenic, building a RecyclerView preloader, and keeping offline copies of images
 * keyed by urn. Offline images are JPEG files in the private "offline_media" app directory, named
 * after the urn with colons replaced by dashes. downloadAndStoreImage loads a bitmap through Glide
 * and writes it; deleteImage and deleteImages remove it. Both file writes and deletions run on
 * AsyncTask's thread pool. decorateImageUrl computes the same query as
 * EscenicImageUriLoader.decorate.
 */
package ch.rts.shared.images

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Looper
import android.text.TextUtils

import ch.rts.shared.R
import ch.rts.shared.extensions.dpToPixels
import ch.rts.shared.extensions.isDarkMode

import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.util.ViewPreloadSizeProvider

import java.io.File
import java.io.FileOutputStream

import timber.log.Timber

/**
 * Offline image size in dp, converted with dpToPixels before decorating; 128 by 72 is 16:9, so the
 * ratio snaps to 16/9.
 */
const val IMAGE_WIDTH = 128
const val IMAGE_HEIGHT = 72

object EscenicImagesUtils {

    /**
     * Prepends the configured image host to relative urls and fills in the current theme.
     */
    @JvmStatic
    fun getUrlWithHostIfMissing(context: Context, urlString: String) = when {
        // Empty strings and anything starting with "http" (https too) are returned unchanged;
        // anything else gets the configured host prefixed and "___THEME___" replaced with dark or
        // light.
        urlString.let { TextUtils.isEmpty(it) || urlString.startsWith("http") } ->
            urlString
        else ->
            (context.getString(R.string.configuration_hummingbird_url) + urlString).replace("___THEME___",
                    if (context.isDarkMode()) "dark" else "light")
    }

    /**
     * Appends the `w` and `h` query params, matched to the available Escenic widths and ratios, to the image url.
     */
    @JvmStatic
    fun decorateImageUrl(imageUri: Uri, width: Int, height: Int): String {
        // Example: 300 x 300 gives ratio 1, the vignette ratio; width 300 is at most 420, so it
        // becomes 320, and the height is 320.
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

    //region Pre-fetching images in Lists
    @JvmStatic
    fun getRecyclerViewPreloader(activity: Activity,
                                 adapter: ListPreloader.PreloadModelProvider<EscenicImageUri>,
    ): RecyclerViewPreloader<EscenicImageUri> =
            RecyclerViewPreloader(
                    GlideApp.with(activity),
                    adapter,
                    ViewPreloadSizeProvider(),
                    // preload more items from Android P on
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        6
                    else
                        4
            )
    //endregion

    //region offline images
    @JvmStatic
    private fun imageFileNameForUrn(urn: String): String {
        // Urns that differ only by ':' versus '-' map to the same file.
        return urn.replace(":", "-")
    }

    @JvmStatic
    fun getImageForUrn(context: Context, urn: String): File {
        // Builds the same path that storeInFileSystem writes to, name plus ".jpeg".
        return File(getOfflineMediaImagesDirectory(context), imageFileNameForUrn(urn) + ".jpeg")
    }

    /**
     * getDir creates the directory if it does not exist yet.
     */
    @JvmStatic
    private fun getOfflineMediaImagesDirectory(context: Context) =
        ContextWrapper(context).getDir("offline_media", Context.MODE_PRIVATE)

    @JvmStatic
    fun downloadAndStoreImage(context: Context, url: String?, urn: String?) {
        // Does nothing when url or urn is null or empty; the !! below rely on this check.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(urn)) {
            // note imageFileName == urnfileName
            val imageFileName = imageFileNameForUrn(urn!!)
            val uri = Uri.parse(getUrlWithHostIfMissing(context, url!!))
            // Example: at 256 x 144 px the ratio is 16/9 and width 256 becomes 320, so the url
            // asks for w=320 and h=180.
            Glide.with(context).asBitmap()
                .load(EscenicImagesUtils.decorateImageUrl(uri,
                        IMAGE_WIDTH.dpToPixels(context),
                        IMAGE_HEIGHT.dpToPixels(context)))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        storeInFileSystem(context, resource, imageFileName)
                    }

                    // Nothing to release, because the bitmap is not kept by this target.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // No need to act here
                    }
                })
        }
    }

    @JvmStatic
    fun deleteImage(context: Context, urn: String?) {
        // A null urn is ignored.
        urn ?: return
        deleteFromFileSystem(context, imageFileNameForUrn(urn))
    }

    @JvmStatic
    fun deleteImages(context: Context, urns: List<String>) {
        urns.forEach {
            deleteImage(context, it)
        }
    }

    /**
     * Write the image to the file system for later use
     * @param context
     * @param bitmap that will be saved to file. Can be null
     * @param fileName Name of the image file
     */
    @JvmStatic
    private fun storeInFileSystem(context: Context, bitmap: Bitmap?, fileName: String) {
        // Only logs which thread the call arrived on; writing is moved off this thread below
        // either way.
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            Timber.i("// On UI thread.")
        } else {
            Timber.i("// Not on UI thread.")
        }
        bitmap ?: return
        // The write runs asynchronously, so this method returns before the file exists.
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            try {
                val imageFile = File(getOfflineMediaImagesDirectory(context), "$fileName.jpeg")
                // An existing file is kept and not overwritten, so a newer image for the same urn
                // is stored only after deleteImage removes the old one.
                if (!imageFile.exists()) {
                    Timber.i(imageFile.toString())
                    try {
                        // JPEG quality is 100; use closes the stream even when compress throws.
                        FileOutputStream(imageFile).use { out ->
                            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                            out.flush()
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        // Removes a partly written file, so later exists checks do not keep a
                        // broken image.
                        imageFile.delete()
                    }
                }
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
    }

    /**
     * Delete the image from the file system.
     * @param context
     * @param fileName Name of the image file
     */
    private fun deleteFromFileSystem(context: Context, fileName: String) {
        // Runs on the same pool as writes, whose tasks can run in parallel, so a pending write and
        // a delete for one urn have no fixed order.
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            try {
                val imageFile = File(getOfflineMediaImagesDirectory(context), "$fileName.jpeg")
                if (imageFile.exists()) {
                    imageFile.delete()
                }
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
    }
    //endregion
}
