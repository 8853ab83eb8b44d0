/*
 * Carries two navigation arguments, a topic id and a navigate-up flag, and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "topic_id" and "navigate_up". When a key is
 * absent, the readers fall back to "root" and true, the same defaults as the constructor. When
 * "topic_id" is present but null, they throw IllegalArgumentException.
 */
package ch.rts.rtssport.fragments.notification

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PushFragmentArgs(
    val topicId: String = "root",
    val navigateUp: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("topic_id", this.topicId)
        result.putBoolean("navigate_up", this.navigateUp)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("topic_id", this.topicId)
        result.set("navigate_up", this.navigateUp)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PushFragmentArgs {
            // The class loader is set before any read so the bundle unparcels its contents with
            // this class's loader.
            bundle.setClassLoader(PushFragmentArgs::class.java.classLoader)
            val __topicId : String?
            if (bundle.containsKey("topic_id")) {
                __topicId = bundle.getString("topic_id")
                // Only an absent key gets the "root" default; a key that is present with a null
                // value is rejected.
                if (__topicId == null) {
                    throw IllegalArgumentException("Argument \"topic_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                __topicId = "root"
            }
            val __navigateUp : Boolean
            if (bundle.containsKey("navigate_up")) {
                // Bundle.getBoolean returns false when the stored value is not a boolean, so this
                // path never throws for navigate_up.
                __navigateUp = bundle.getBoolean("navigate_up")
            } else {
                __navigateUp = true
            }
            return PushFragmentArgs(__topicId, __navigateUp)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PushFragmentArgs {
            val __topicId : String?
            if (savedStateHandle.contains("topic_id")) {
                __topicId = savedStateHandle["topic_id"]
                if (__topicId == null) {
                    throw IllegalArgumentException("Argument \"topic_id\" is marked as non-null but was passed a null value")
                }
            } else {
                __topicId = "root"
            }
            val __navigateUp : Boolean?
            if (savedStateHandle.contains("navigate_up")) {
                __navigateUp = savedStateHandle["navigate_up"]
                // The handle stores boxed values, so unlike the Bundle path a present but null
                // navigate_up is rejected here.
                if (__navigateUp == null) {
                    throw IllegalArgumentException("Argument \"navigate_up\" of type boolean does not support null values")
                }
            } else {
                __navigateUp = true
            }
            return PushFragmentArgs(__topicId, __navigateUp)
        }
    }
}
