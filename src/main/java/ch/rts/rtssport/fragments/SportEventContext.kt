/*
 * Wraps one event's configuration and applies it to the app bar: title tint, a gradient or flat
 * background, an optional background image, a logo, the up arrow and the options menu. Menu
 * entries get their ids from each item's oid hash in onPrepareOptionsMenu, and getOptionItemLink
 * maps a selected item back to its url through the same hash, so both must keep using it. Images
 * load asynchronously through Glide and are applied only when ready. Instances come from the
 * companion's create, which looks an event up by key or falls back to the active one.
 */
package ch.rts.rtssport.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.preference.PreferenceManager

import ch.rts.domain.model.config.Direction
import ch.rts.domain.model.config.EventConfig
import ch.rts.domain.model.config.ToolbarGradient
import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.utils.RTSNavUtils
import ch.rts.shared.extensions.dpToPixels
import ch.rts.shared.extensions.isDarkMode
import ch.rts.shared.images.EscenicImagesUtils
import ch.rts.shared.images.GlideApp
import ch.rts.shared.utils.Utils

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout

import timber.log.Timber

class SportEventContext(private val eventConfig: EventConfig) {
    val event: EventConfig
        get() = eventConfig
    val key: String? = event.eventKey
    val name: String? = event.name
    /**
     * True when the toolbar image url is null or empty, including when toolbarConfig itself is
     * null; loadToolbarIcon uses the same test to decide whether to load a logo.
     */
    val isToolbarTitle: Boolean = TextUtils.isEmpty(event.toolbarConfig?.imageUrl)

    fun setupToolbar(context: Context, toolbar: Toolbar, appBar: AppBarLayout?) {
        if (event.toolbarConfig == null) return
        val darkMode = context.isDarkMode()

        event.toolbarConfig?.getTintColor(darkMode)?.let {
            toolbar.setTitleTextColor(Color.parseColor(it))
        }

        // Backgrounds are touched only when an app bar is given, and a gradient takes precedence
        // over a flat color; with neither configured, the existing backgrounds stay as they are.
        appBar?.let {
            val drawable = buildGradientDrawable(darkMode, event.toolbarConfig?.toolbarGradient)

            if (drawable != null) {
                toolbar.background = null
                toolbar.background = drawable
                appBar.background = drawable
            } else {
                event.toolbarConfig?.getBackgroundColor(darkMode)?.let {
                    toolbar.background = null
                    toolbar.setBackgroundColor(Color.parseColor(it))
                    appBar.setBackgroundColor(Color.parseColor(it))
                }
            }
        }

        val resources = context.resources
        // The image is applied to the toolbar alone once loading finishes, so it replaces the
        // gradient or color set above on the toolbar while the app bar keeps it.
        event.toolbarConfig?.backgroundImageUrl?.let {
            GlideApp.with(context)
                .asBitmap()
                .load(EscenicImagesUtils.getUrlWithHostIfMissing(context, it))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        try {
                            val drawable = BitmapDrawable(resources, resource)

                            // Tiling in both directions happens only when the config asks for it;
                            // otherwise the bitmap is used untiled.
                            if (event.toolbarConfig != null && event.toolbarConfig!!.shouldRepeatBackground) {
                                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                            }

                            toolbar.background = drawable
                        } catch (e: Exception) {
                            // A failure while building or assigning the drawable is logged and the
                            // toolbar keeps its previous background.
                            Timber.e(e)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // no op
                    }
                })
        }
    }

    /**
     * The result reports whether an icon url is configured, not whether loading succeeded: the
     * logo is set later, and a failed load leaves it unchanged. A non-empty url is also non-null,
     * which is what the later !! relies on.
     */
    fun loadToolbarIcon(context: Context, toolbar: Toolbar): Boolean {
        val imageUrl = event.toolbarConfig?.imageUrl
        val hasIcon = !TextUtils.isEmpty(imageUrl)
        if (hasIcon) {
            GlideApp.with(context)
                .load(EscenicImagesUtils.getUrlWithHostIfMissing(context, imageUrl!!))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(object : CustomTarget<Drawable?>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                        toolbar.logo = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // no op
                    }
                })
        }

        return hasIcon
    }

    /**
     * A tinted back arrow is returned only when the config has a tint for the current theme; null
     * tells the caller to keep its default indicator. A malformed color string makes
     * Color.parseColor throw.
     */
    fun getHomeUpIndicator(context: Context): Drawable? {
        val eventTintColor = event.toolbarConfig?.getTintColor(context.isDarkMode())

        eventTintColor?.let {
            val upArrow = ContextCompat.getDrawable(context, R.drawable.ic_arrow_back)
            Utils.setDrawableTintColor(upArrow, Color.parseColor(it))
            return upArrow
        }

        return null
    }

    // Returns null when no item matches or the matching url is empty
    fun getOptionItemLink(item: MenuItem): String? {
        // Ids are compared as oid.hashCode(), matching how onPrepareOptionsMenu assigns them; if
        // two items' oids hash to the same value, the first one with a non-empty url wins.
        event.toolbarConfig?.allItems?.forEach {
            val link = it.url
            val id = it.oid.hashCode()
            if (id == item.itemId && !TextUtils.isEmpty(link)) {
                return link
            }
        }
        return null
    }

    fun onPrepareOptionsMenu(context: Context, menu: Menu): Boolean {
        val allItems = event.toolbarConfig?.allItems
        // With no items the menu is left untouched and false is returned; otherwise the menu is
        // cleared so the event's items replace whatever it held.
        return if (allItems != null && allItems.isNotEmpty()) {
            menu.clear()

            val isDarkMode = context.isDarkMode()

            // Iterating allItems allows to preserve the order
            for ((index, item) in allItems.withIndex()) {
                val id = item.oid.hashCode()
                // The item starts with an empty title and gets its title and icon only when the
                // icon bitmap arrives, so an item without pictoUrl stays blank. Using the index as
                // the order keeps the config's order, e.g. items [A, B] get orders 0 and 1.
                val titleMenuItem = menu.add(0, id, index, "")
                titleMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

                item.pictoUrl?.let {
                    loadEventIcon(context, titleMenuItem, item.title, it, item.getTintColor(isDarkMode))
                }
            }
            true
        } else {
            false
        }
    }

    fun onOptionsItemSelected(context: Context, navController: NavController, itemUrl: String, title: String) {
        // Forwards this event's key along with the link and title to the navigation helper.
        RTSNavUtils.navigateToLink(context, navController, itemUrl, title, key)
    }

    private fun loadEventIcon(context: Context, menuItem: MenuItem, title: String?, url: String, tintColor: String?) {
        try {
            val size: Int = dpToPixels(24, context)
            val resources = context.resources
            GlideApp.with(context)
                .asBitmap()
                .load(EscenicImagesUtils.getUrlWithHostIfMissing(context, url))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(object : CustomTarget<Bitmap?>(size, size) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        try {
                            // A null title keeps the empty title set when the item was added.
                            if (title != null) {
                                menuItem.setTitle(title)
                            }

                            menuItem.icon = BitmapDrawable(resources, resource)

                            tintColor?.let {
                                // Any exception here, such as a malformed tint color, is swallowed
                                // silently, so the item may keep its untinted icon or remain
                                // blank.
                                menuItem.icon?.setTint(Color.parseColor(it))
                            }
                        } catch (e: Exception) {
                            // no op
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // no op
                    }
                })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Colors are picked by theme, and any direction other than VERTICAL gives LEFT_RIGHT. For
     * example, colors ["#000000", "#FFFFFF"] with VERTICAL run from black at the top to white at
     * the bottom. A null config, a null color list or an unparsable color all yield null, which
     * makes setupToolbar fall back to the flat background color.
     */
    private fun buildGradientDrawable(isDarkMode: Boolean, config: ToolbarGradient?): Drawable? {
        try {
            if (config != null) {
                val colors = if (isDarkMode) config.darkColors else config.colors
                val orientation = if (config.direction == Direction.VERTICAL) {
                    GradientDrawable.Orientation.TOP_BOTTOM
                } else {
                    GradientDrawable.Orientation.LEFT_RIGHT
                }
                if (colors != null) {
                    return GradientDrawable(orientation, colors.map { Color.parseColor(it) }.toIntArray())
                }
            }
        } catch (e: Exception) {
            Log.e("GradientTest", "Error building toolbar gradient", e)
        }

        return null
    }

    companion object {
        /**
         * Preference value meaning no override; getPreferencesSelectedEventKey maps it to null,
         * just as it does a missing value.
         */
        const val DEFAULT_EVENT_VALUE_KEY = "default_event_empty_key"

        @JvmStatic
        fun getPreferencesSelectedEventKey(context: Context): String? {
            return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.debug_event_key), null)
                .takeUnless { it == DEFAULT_EVENT_VALUE_KEY }
        }

        @JvmStatic
        fun create(context: Context, key: String? = null): SportEventContext? {
            // A key that matches no event returns null rather than falling back to the active
            // event; only a null key uses the active event.
            if (key != null) {
                val config = RTSSportApp.getAppConfig().findEventConfig(key)
                if (config != null) {
                    return SportEventContext(config)
                }
            } else {
                val config = RTSSportApp.getAppConfig().findActiveEventConfig()
                if (config != null) {
                    return SportEventContext(config)
                }
            }
            return null
        }
    }
}
