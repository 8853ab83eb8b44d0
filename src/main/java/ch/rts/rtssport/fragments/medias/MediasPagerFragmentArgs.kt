/*
 * Holds a single "id" navigation argument, defaulting to "0", and converts it to and from a Bundle
 * or a SavedStateHandle. toBundle and toSavedStateHandle write it under the key "id", and the
 * companion factories read it back.
 */
package ch.rts.rtssport.fragments.medias

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MediasPagerFragmentArgs(
        val id: String = "0"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("id", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MediasPagerFragmentArgs {
            // The bundle's class loader is set before reading from it.
            bundle.setClassLoader(MediasPagerFragmentArgs::class.java.classLoader)
            val __id : String
            // A missing key falls back to "0", but a key present with a null value is rejected
            // with IllegalArgumentException; the SavedStateHandle path below follows the same
            // rule.
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id") ?:
                        throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            } else {
                __id = "0"
            }
            return MediasPagerFragmentArgs(__id)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                MediasPagerFragmentArgs {
            val __id : String?
            if (savedStateHandle.contains("id")) {
                __id = savedStateHandle["id"]
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was " +
                            "passed a null value")
                }
            } else {
                __id = "0"
            }
            return MediasPagerFragmentArgs(__id)
        }
    }
}
