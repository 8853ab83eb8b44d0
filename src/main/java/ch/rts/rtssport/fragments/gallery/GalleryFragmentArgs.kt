/*
 * Carries the four arguments of the gallery screen and converts them to and from a Bundle and a
 * SavedStateHandle. Every key string equals its property name, and the constructor defaults ("0",
 * true, false, 0) are repeated in both readers, so a missing key gives the same value as leaving
 * that argument out. The writers always store all four values. The readers fill absent keys with
 * defaults and throw when a key is present but holds null. As a data class, an instance written
 * with toBundle and read back with fromBundle compares equal to the original, and the same holds
 * for the SavedStateHandle pair.
 */
package ch.rts.rtssport.fragments.gallery

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GalleryFragmentArgs(
    val sourceId: String = "0",
    val uiVisible: Boolean = true,
    val isPush: Boolean = false,
    val index: Int = 0
) : NavArgs {
    /**
     * Writes every property, defaults included, so reading the result back never falls through to
     * the default branches of fromBundle.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("sourceId", this.sourceId)
        __result.putBoolean("uiVisible", this.uiVisible)
        __result.putBoolean("isPush", this.isPush)
        __result.putInt("index", this.index)
        return __result
    }

    /**
     * Mirrors toBundle with the same keys, so fromSavedStateHandle can read what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("sourceId", this.sourceId)
        __result.set("uiVisible", this.uiVisible)
        __result.set("isPush", this.isPush)
        __result.set("index", this.index)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
            // Sets the loader the bundle uses to unparcel its contents, before any value is read.
            bundle.classLoader = GalleryFragmentArgs::class.java.classLoader
            val __sourceId : String?
            if (bundle.containsKey("sourceId")) {
                // getString gives null both for a stored null and for a value it cannot return as
                // a String, so both cases reach the throw below.
                __sourceId = bundle.getString("sourceId")
                // A key that is present but null is rejected rather than replaced by "0". An empty
                // bundle gives "0", while putString("sourceId", null) throws.
                if (__sourceId == null) {
                    throw IllegalArgumentException("Argument \"sourceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __sourceId = "0"
            }
            val __uiVisible : Boolean
            if (bundle.containsKey("uiVisible")) {
                // getBoolean returns a primitive, so unlike sourceId there is no null case to
                // reject here.
                __uiVisible = bundle.getBoolean("uiVisible")
            } else {
                __uiVisible = true
            }
            val __isPush : Boolean
            if (bundle.containsKey("isPush")) {
                __isPush = bundle.getBoolean("isPush")
            } else {
                __isPush = false
            }
            val __index : Int
            if (bundle.containsKey("index")) {
                // Like uiVisible, getInt returns a primitive, so only the missing-key case needs
                // the default 0.
                __index = bundle.getInt("index")
            } else {
                __index = 0
            }
            return GalleryFragmentArgs(__sourceId, __uiVisible, __isPush, __index)
        }

        /**
         * Unlike fromBundle, every value here is read as a nullable type, so a key stored with
         * null is rejected for all four arguments, not only sourceId.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                GalleryFragmentArgs {
            val __sourceId : String?
            if (savedStateHandle.contains("sourceId")) {
                __sourceId = savedStateHandle["sourceId"]
                if (__sourceId == null) {
                    throw IllegalArgumentException("Argument \"sourceId\" is marked as non-null but was passed a null value")
                }
            } else {
                __sourceId = "0"
            }
            val __uiVisible : Boolean?
            if (savedStateHandle.contains("uiVisible")) {
                __uiVisible = savedStateHandle["uiVisible"]
                if (__uiVisible == null) {
                    throw IllegalArgumentException("Argument \"uiVisible\" of type boolean does not support null values")
                }
            } else {
                __uiVisible = true
            }
            val __isPush : Boolean?
            if (savedStateHandle.contains("isPush")) {
                __isPush = savedStateHandle["isPush"]
                if (__isPush == null) {
                    throw IllegalArgumentException("Argument \"isPush\" of type boolean does not support null values")
                }
            } else {
                __isPush = false
            }
            val __index : Int?
            if (savedStateHandle.contains("index")) {
                __index = savedStateHandle["index"]
                if (__index == null) {
                    throw IllegalArgumentException("Argument \"index\" of type integer does not support null values")
                }
            } else {
                __index = 0
            }
            return GalleryFragmentArgs(__sourceId, __uiVisible, __isPush, __index)
        }
    }
}
