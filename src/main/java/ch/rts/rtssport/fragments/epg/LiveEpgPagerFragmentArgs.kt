/*
 * Holds one optional navigation argument, eventKey, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "eventKey". Both read paths give null when the key is absent,
 * which matches the constructor default.
 */
package ch.rts.rtssport.fragments.epg

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LiveEpgPagerFragmentArgs(
    val eventKey: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // putString also stores a null value, so the key is present even when eventKey is null;
        // fromBundle then reads back null either way.
        result.putString("eventKey", this.eventKey)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("eventKey", this.eventKey)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveEpgPagerFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.setClassLoader(LiveEpgPagerFragmentArgs::class.java.classLoader)
            val __eventKey : String?
            if (bundle.containsKey("eventKey")) {
                __eventKey = bundle.getString("eventKey")
            } else {
                __eventKey = null
            }
            return LiveEpgPagerFragmentArgs(
                eventKey = __eventKey
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            LiveEpgPagerFragmentArgs {
            val __eventKey : String?
            if (savedStateHandle.contains("eventKey")) {
                __eventKey = savedStateHandle["eventKey"]
            } else {
                __eventKey = null
            }
            return LiveEpgPagerFragmentArgs(
                eventKey = __eventKey
            )
        }
    }
}
