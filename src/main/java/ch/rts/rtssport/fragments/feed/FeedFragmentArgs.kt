/*
 * Holds the feed screen's five navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "type", "origin", "isPush", "programId" and "eventKey". The two
 * readers fall back to the constructor defaults (Type.sport, null, false, 0, null) when a key is
 * absent. So a round trip through toBundle and fromBundle, or through toSavedStateHandle and
 * fromSavedStateHandle, gives back an equal object as long as Type implements Parcelable or
 * Serializable. The type value is stored as one or the other, chosen at runtime by asking which
 * interface the Type class implements.
 */
package ch.rts.rtssport.fragments.feed

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Each property default here matches the value the two readers use for a missing key; change both
 * together or parsing and construction will disagree.
 */
data class FeedFragmentArgs(
    val type: FeedFragment.Type = ch.rts.rtssport.fragments.feed.FeedFragment.Type.sport, 
    val origin: String? = null, 
    val isPush: Boolean = false, 
    val programId: Int = 0, 
    val eventKey: String? = null
) : NavArgs {
    /**
     * Writes every key, including null origin or eventKey, so fromBundle finds the key present and
     * reads null back instead of taking the default.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a Type that implements both interfaces is stored as a
        // Parcelable; if it implements neither, no "type" entry is written and a reader will later
        // produce Type.sport.
        if (Parcelable::class.java.isAssignableFrom(ch.rts.rtssport.fragments.feed.FeedFragment.Type::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ch.rts.rtssport.fragments.feed.FeedFragment.Type::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        }
        result.putString("origin", this.origin)
        result.putBoolean("isPush", this.isPush)
        result.putInt("programId", this.programId)
        result.putString("eventKey", this.eventKey)
        return result
    }

    /**
     * Mirrors toBundle key for key, but stores values in a SavedStateHandle for ViewModel-scoped
     * state rather than in fragment arguments.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ch.rts.rtssport.fragments.feed.FeedFragment.Type::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ch.rts.rtssport.fragments.feed.FeedFragment.Type::class.java)) {
            result.set("type", this.type as Serializable)
        }
        result.set("origin", this.origin)
        result.set("isPush", this.isPush)
        result.set("programId", this.programId)
        result.set("eventKey", this.eventKey)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedFragmentArgs {
            // Setting the class loader before any get lets a Parcelable or Serializable Type
            // stored in the bundle be rebuilt with the app's classes.
            bundle.classLoader = FeedFragmentArgs::class.java.classLoader
            val __type : ch.rts.rtssport.fragments.feed.FeedFragment.Type
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(ch.rts.rtssport.fragments.feed.FeedFragment.Type::class.java) || Serializable::class.java.isAssignableFrom(ch.rts.rtssport.fragments.feed.FeedFragment.Type::class.java)) {
                    // A "type" key that is present but holds null is rejected, unlike a missing
                    // key, which quietly becomes Type.sport.
                    __type = bundle.get("type") as ch.rts.rtssport.fragments.feed.FeedFragment.Type? ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                } else {
                    // Reached only when the key exists but Type implements neither interface, so
                    // such a bundle fails loudly rather than being read.
                    throw UnsupportedOperationException(ch.rts.rtssport.fragments.feed.FeedFragment.Type::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __type = ch.rts.rtssport.fragments.feed.FeedFragment.Type.sport
            }
            val __origin : String?
            if (bundle.containsKey("origin")) {
                __origin = bundle.getString("origin")
            } else {
                __origin = null
            }
            val __isPush : Boolean
            if (bundle.containsKey("isPush")) {
                // Bundle.getBoolean and getInt return false and 0 if the stored value has another
                // type, so a mistyped entry reads the same as the default.
                __isPush = bundle.getBoolean("isPush")
            } else {
                __isPush = false
            }
            val __programId : Int
            if (bundle.containsKey("programId")) {
                __programId = bundle.getInt("programId")
            } else {
                __programId = 0
            }
            val __eventKey : String?
            if (bundle.containsKey("eventKey")) {
                __eventKey = bundle.getString("eventKey")
            } else {
                __eventKey = null
            }
            return FeedFragmentArgs(__type, __origin, __isPush, __programId, __eventKey)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FeedFragmentArgs {
            // Unlike fromBundle, no class loader is set, because SavedStateHandle holds objects
            // directly.
            val __type : ch.rts.rtssport.fragments.feed.FeedFragment.Type?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(ch.rts.rtssport.fragments.feed.FeedFragment.Type::class.java) || Serializable::class.java.isAssignableFrom(ch.rts.rtssport.fragments.feed.FeedFragment.Type::class.java)) {
                    __type = savedStateHandle.get<ch.rts.rtssport.fragments.feed.FeedFragment.Type?>("type") ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(ch.rts.rtssport.fragments.feed.FeedFragment.Type::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __type = ch.rts.rtssport.fragments.feed.FeedFragment.Type.sport
            }
            val __origin : String?
            if (savedStateHandle.contains("origin")) {
                __origin = savedStateHandle.get<String?>("origin")
            } else {
                __origin = null
            }
            val __isPush : Boolean?
            if (savedStateHandle.contains("isPush")) {
                __isPush = savedStateHandle.get<Boolean?>("isPush")
                // A SavedStateHandle can hold an explicit null under a key, so Boolean and Int
                // entries are checked here and fail instead of reaching the non-null constructor
                // parameters.
                if (__isPush == null) {
                    throw IllegalArgumentException("Argument \"isPush\" of type boolean does not support null values")
                }
            } else {
                __isPush = false
            }
            val __programId : Int?
            if (savedStateHandle.contains("programId")) {
                __programId = savedStateHandle.get<Int?>("programId")
                if (__programId == null) {
                    throw IllegalArgumentException("Argument \"programId\" of type integer does not support null values")
                }
            } else {
                __programId = 0
            }
            val __eventKey : String?
            if (savedStateHandle.contains("eventKey")) {
                __eventKey = savedStateHandle.get<String?>("eventKey")
            } else {
                __eventKey = null
            }
            return FeedFragmentArgs(__type, __origin, __isPush, __programId, __eventKey)
        }
    }
}
