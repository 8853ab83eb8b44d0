/*
 * Holds the four navigation arguments of the custom feed screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys origin, id, headerTitle and eventKey. Each reader
 * checks whether a key is present. An absent key falls back to the constructor default: null for
 * three of the arguments and "0" for id. A present id holding null is rejected.
 */
package ch.rts.rtssport.fragments.feed.custom

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CustomFeedFragmentArgs(
    val origin: String? = null,
    val id: String = "0",
    val headerTitle: String? = null,
    val eventKey: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // Every key is written even when its value is null. fromBundle then finds the key present
        // and reads back null, so a round trip returns an equal instance.
        val result = Bundle()
        result.putString("origin", this.origin)
        result.putString("id", this.id)
        result.putString("headerTitle", this.headerTitle)
        result.putString("eventKey", this.eventKey)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // set also stores null values, so contains reports those keys as present when they are
        // read back.
        val result = SavedStateHandle()
        result.set("origin", this.origin)
        result.set("id", this.id)
        result.set("headerTitle", this.headerTitle)
        result.set("eventKey", this.eventKey)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomFeedFragmentArgs {
            // The class loader is set before any read so that the bundle unparcels with this
            // class's loader.
            bundle.classLoader = CustomFeedFragmentArgs::class.java.classLoader
            val __origin : String?
            if (bundle.containsKey("origin")) {
                __origin = bundle.getString("origin")
            } else {
                __origin = null
            }
            // Declared nullable so the value can be null-checked before it reaches the non-null id
            // parameter.
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                // getString also yields null when the key holds a non-String value. So "id" mapped
                // to null throws, while a bundle with no "id" key at all gives "0".
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                __id = "0"
            }
            val __headerTitle : String?
            if (bundle.containsKey("headerTitle")) {
                __headerTitle = bundle.getString("headerTitle")
            } else {
                __headerTitle = null
            }
            val __eventKey : String?
            if (bundle.containsKey("eventKey")) {
                __eventKey = bundle.getString("eventKey")
            } else {
                __eventKey = null
            }
            return CustomFeedFragmentArgs(__origin, __id, __headerTitle, __eventKey)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CustomFeedFragmentArgs {
            val __origin : String?
            if (savedStateHandle.contains("origin")) {
                __origin = savedStateHandle["origin"]
            } else {
                __origin = null
            }
            val __id : String?
            if (savedStateHandle.contains("id")) {
                // SavedStateHandle has no class loader step. Values are read directly and cast to
                // the declared type.
                __id = savedStateHandle["id"]
                if (__id == null) {
                    // Applies the same rule as fromBundle: a missing key becomes "0", and a
                    // present null is an error.
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
                }
            } else {
                __id = "0"
            }
            val __headerTitle : String?
            if (savedStateHandle.contains("headerTitle")) {
                __headerTitle = savedStateHandle["headerTitle"]
            } else {
                __headerTitle = null
            }
            val __eventKey : String?
            if (savedStateHandle.contains("eventKey")) {
                __eventKey = savedStateHandle["eventKey"]
            } else {
                __eventKey = null
            }
            return CustomFeedFragmentArgs(__origin, __id, __headerTitle, __eventKey)
        }
    }
}
