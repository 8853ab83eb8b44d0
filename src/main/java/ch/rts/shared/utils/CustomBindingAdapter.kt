/*
 * Data-binding adapters and view helpers for visibility, dates, text styles, mute icons, margins,
 * window-inset padding and Glide image loading. Images flow through bindImage, which picks one
 * source and builds a request. appendOptionsAndBindToImage then layers placeholder,
 * transformations, transition, size, listener and cache policy onto it, and loads it into the
 * view. The inset helpers take a snapshot of the view's padding before any insets arrive, so every
 * later dispatch adds insets to that original padding.
 */
package ch.rts.shared.utils

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import ch.rts.domain.extensions.isUrn
import ch.rts.shared.R
import ch.rts.shared.extensions.dpToPixels
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.invisible
import ch.rts.shared.extensions.toEscenicImageUri
import ch.rts.shared.extensions.visible
import ch.rts.shared.images.EscenicImageGlideModule
import ch.rts.shared.images.EscenicImageUri
import ch.rts.shared.images.EscenicImagesUtils
import ch.rts.shared.images.GlideRequest
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * A null or false flag shows the view, and a missing animate attribute counts as no animation.
 */
@BindingAdapter(value = ["is_gone", "animate"], requireAll = false)
fun setIsGone(view: View, gone: Boolean?, animate: Boolean?) {
    if (gone == true) {
        view.gone(animate ?: false)
    } else {
        view.visible(animate ?: false)
    }
}

@BindingAdapter(value = ["is_invisible", "animate"], requireAll = false)
fun setIsInvisible(view: View, invisible: Boolean?, animate: Boolean?) {
    if (invisible == true) {
        view.invisible(animate ?: false)
    } else {
        view.visible(animate ?: false)
    }
}

/**
 * A false or null flag makes the view INVISIBLE, so it keeps its layout space, not GONE.
 */
@BindingAdapter(value = ["is_visible", "animate"], requireAll = false)
fun setIsVisible(view: View, visible: Boolean?, animate: Boolean?) {
    if (visible == true) {
        view.visible(animate ?: false)
    } else {
        view.invisible(animate ?: false)
    }
}

/**
 * The string is parsed to milliseconds first. If parsing throws or yields null, the date stays
 * empty and the text is just "- ".
 */
@BindingAdapter("dateTime")
fun setDateTime(textView: TextView, dateTime: String?) {
    var date = ""
    if (dateTime != null) {
        try {
            val milli = MultiDateFormatter.getMilliFromDate(dateTime)
            if (milli != null) {
                date = MultiDateFormatter.format(milli)
            }
        } catch (e: Exception) {
        }
    }
    textView.text = "- $date"
}

/**
 * A null value clears the text entirely, with no dash prefix, unlike the string overload.
 */
@BindingAdapter("dateTime")
fun setDateTime(textView: TextView, dateTime: Long?) {
    dateTime?.let {
        textView.text =  MultiDateFormatter.format(dateTime)
    } ?: run {
        textView.text = ""
    }
}

/**
 * A null style leaves the current text appearance unchanged.
 */
@BindingAdapter("textAppearanceStyle")
fun textAppearanceStyle(textView: TextView, style: Int?) {
    style?.let {
        TextViewCompat.setTextAppearance(textView, style)
    }
}

/**
 * Lets android:src accept a nullable resource ID; null keeps whatever drawable is already set.
 */
@BindingAdapter("android:src")
fun setImageResource(imageView: ImageView, resource: Int?) {
    resource?.let {
        imageView.setImageResource(it)
    }
}

/**
 * Any exception from setBackgroundResource is swallowed, so the previous background stays in
 * place.
 */
@BindingAdapter("backgroundRes")
fun setBackgroundRes(view: View, resource: Int?) {
    resource?.let {
        try {
            view.setBackgroundResource(resource)
        } catch (e: Exception){

        }
    }
}

/**
 * Only a MaterialButton is changed; other buttons are left untouched. The icon and the
 * accessibility text come from the same flag: muted shows the sound-off icon with the text for
 * enabling sound.
 */
@BindingAdapter("iconPlayerMuted")
fun setMutedIcon(button: Button, muted: Boolean) {
    (button as? MaterialButton)?.apply {
        setIconResource(getSoundDrawableRes(muted))
        contentDescription = context.getString(getSoundDrawableDescription(muted))
    }
}

@DrawableRes
fun getSoundDrawableRes(muted: Boolean) =
        if (muted) R.drawable.ic_sound_off else R.drawable.ic_sound_on

@StringRes
fun getSoundDrawableDescription(muted: Boolean) =
        if (muted) R.string.enable_sound else R.string.disable_sound

/**
 * The view's layout params must be MarginLayoutParams or the cast throws. The float is truncated,
 * so 12.7 becomes a top margin of 12.
 */
@BindingAdapter("layoutMarginTop")
fun setLayoutMarginBottom(view: View, dimen: Float) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = dimen.toInt()
    // Assigning the params again is what makes the view lay out with the new margin.
    view.layoutParams = params
}

/**
 * Listener for applying window insets on a view in a more manageable way.
 */
fun View.doOnApplyWindowInsets(f: (View, WindowInsets, InitialPadding) -> Unit) {
    // Create a snapshot of the view's padding state
    val initialPadding = recordInitialPaddingForView(this)
    // Set an actual OnApplyWindowInsetsListener which proxies to the given
    // lambda, also passing in the original padding state
    setOnApplyWindowInsetsListener { v, insets ->
        f(v, insets, initialPadding)
        // Always return the insets, so that children can also use them
        insets
    }
    requestApplyInsetsWhenAttached()
}

/**
 * The padding is recorded once, before any insets. With a top padding of 16 and an inset of 24,
 * every dispatch yields 40, not 40 then 64.
 */
private fun recordInitialPaddingForView(view: View) = InitialPadding(
        view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)

fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        // Insets are only dispatched to attached views: ask again once attached.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removing the listener first makes it one-shot, so a later detach and re-attach
                // does not request insets again.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/**
 * Any subset of these attributes may be set, and those missing arrive as null.
 */
@BindingAdapter(value = ["imageUrl", "escenicImageUri", "imagePlaceholder", "cropImage",
    "crossFadeImage", "roundImageCorners", "cornerRadius", "squareImage", "blurImage", "overrideImageWidth",
    "overrideImageHeight", "imageLoadListener", "noCache", "fromOffline", "urn", "circle"], requireAll = false)
fun bindImage(imageView: ImageView, imageUrl: String?, escenicImageUri: EscenicImageUri? = null, placeholder: Int? = null, crop: Boolean? = false, crossFade: Boolean? = false,
                        roundImageCorners: Boolean? = false, cornerRadius: Int? = null, squareImage: Boolean? = false, blurImage: Boolean? = false,
                        overrideWidth: Int? = null, overrideHeight: Int? = null, listener: RequestListener<Drawable>?, cache: Boolean? = true, fromOffline: Boolean? = false, urn: String? = null, circle: Boolean? = null) {
    // Sources are tried in order: an offline URN, then the Escenic URI, then the plain URL. For
    // example, fromOffline true with a string that fails isUrn falls through to escenicImageUri.
    // With no source the function returns without touching the view, so any previous image stays.
    val req = when {
        fromOffline == true && urn != null && urn.isUrn() -> {
            val uri = EscenicImagesUtils.getImageForUrn(imageView.context, urn)
            EscenicImageGlideModule.getImageUrlRequest(imageView.context).load(uri)
        }
        escenicImageUri != null -> EscenicImageGlideModule.getImageUrlRequest(imageView.context).load(escenicImageUri)
        // A relative URL gets the host added before it is wrapped as an Escenic image URI.
        imageUrl != null -> EscenicImageGlideModule.getImageUrlRequest(imageView.context).load(EscenicImagesUtils.getUrlWithHostIfMissing(imageView.context, imageUrl).toEscenicImageUri())
        else -> null
    } ?: return

    appendOptionsAndBindToImage(imageView, req, placeholder, crop, crossFade, roundImageCorners, cornerRadius, squareImage,
        blurImage, overrideWidth, overrideHeight, listener, cache, circle)

}

private fun appendOptionsAndBindToImage(imageView: ImageView, initialRequest: GlideRequest<Drawable>, placeholder: Int? = null, crop: Boolean? = false, crossFade: Boolean? = false,
                                        roundImageCorners: Boolean? = false, cornerRadius: Int? = null, squareImage: Boolean? = false, blurImage: Boolean? = false,
                                        overrideWidth: Int? = null, overrideHeight: Int? = null, listener: RequestListener<Drawable>?, cache: Boolean? = true, circle: Boolean? = true) {

    var req = initialRequest
    placeholder?.let { req = req.placeholder(placeholder) }

    // Transformations run in list order: blur, square crop, center crop, rounded corners, circle.
    val transformations = arrayListOf<Transformation<Bitmap>>()

    blurImage?.let {
        if (it) {
            transformations.add(jp.wasabeef.glide.transformations.BlurTransformation(10, 5))
        }
    }

    squareImage?.let {
        if (it) {
            transformations.add(jp.wasabeef.glide.transformations.CropSquareTransformation())
        }
    }

    crop?.let {
        if (it) {
            transformations.add(CenterCrop())
        }
    }

    // A cornerRadius alone is enough to turn rounding on. roundImageCorners without a radius uses
    // 8, passed through dpToPixels for the view's context.
    if (roundImageCorners == true || cornerRadius != null) {
        val corner = (cornerRadius ?: 8).dpToPixels(imageView.context)
        transformations.add(RoundedCornersTransformation(corner, 0))
    }

    if (circle == true) {
        transformations.add(CircleCrop())
    }

    // Bitmap transforms are applied only when at least one was requested.
    if (transformations.isNotEmpty()) {
        req = req.apply(RequestOptions.bitmapTransform(MultiTransformation(transformations)))
    }
    crossFade?.let {
        if (it) {
            req = req.transition(DrawableTransitionOptions.withCrossFade())
        }
    }

    // A size override needs both dimensions; a single one is ignored.
    if (overrideWidth != null && overrideHeight != null) {
        req = req.override(overrideWidth, overrideHeight)
    }

    listener?.let {
        req = req.listener(it)
    }

    // Only an explicit false turns off disk caching; null or true keeps Glide's default.
    if (cache == false) {
        req = req.diskCacheStrategy(DiskCacheStrategy.NONE)
    }

    // Starting the load into the view also replaces any earlier Glide request on that view.
    req.into(imageView)
}

/**
 * The value is a resolved color, not a resource ID. It tints every compound drawable of the
 * TextView.
 */
@BindingAdapter("app:drawableTint")
fun setDrawableTint(textView: TextView, color: Int) {
    textView.compoundDrawableTintList = ColorStateList.valueOf(color)
}

@BindingAdapter(value = ["paddingLeftSystemWindowInsets", "paddingTopSystemWindowInsets",
                         "paddingRightSystemWindowInsets", "paddingBottomSystemWindowInsets"],
                requireAll = false)
/**
 * Each flag adds that side's system-window inset to the recorded padding; a false flag adds 0. For
 * example, a left padding of 8 with a left inset of 24 and applyLeft true gives 32.
 */
fun applySystemWindowsInsetsPadding(view: View,
                                    applyLeft: Boolean,
                                    applyTop: Boolean,
                                    applyRight: Boolean,
                                    applyBottom: Boolean)
{
    // Setting the listener replaces any earlier one on this view, so only the latest set of flags
    // is applied.
    view.doOnApplyWindowInsets { v, insets, padding ->
        v.setPadding(
            padding.left + if (applyLeft) insets.systemWindowInsetLeft else 0,
            padding.top + if (applyTop) insets.systemWindowInsetTop else 0,
            padding.right + if (applyRight) insets.systemWindowInsetRight else 0,
            padding.bottom + if (applyBottom) insets.systemWindowInsetBottom else 0)
    }
}
