/*
 * Holds the navigation arguments of the main feed screen and converts them to and from a Bundle
 * and a SavedStateHandle under the keys "type", "origin", "isPush" and "id". The writers store
 * every field, and "type" is stored as Parcelable or Serializable depending on which one
 * FeedFragment.Type implements at run time. The two readers apply the same defaults as the
 * constructor when a key is absent. They throw IllegalArgumentException when a key is present but
 * holds null for a field that cannot be null.
 */
package ch.rts.rtssport.fragments.main

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import ch.rts.rtssport.fragments.feed.FeedFragment
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * The defaults here (main, null, false, "0") are the same values that fromBundle and
 * fromSavedStateHandle use for missing keys, so a round trip through an empty container yields an
 * equal instance.
 */
data class MainFeedFragmentArgs(
    val type: FeedFragment.Type = FeedFragment.Type.main,
    val origin: String? = null,
    val isPush: Boolean = false,
    val id: String = "0"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Parcelable branch is checked first, so a Type implementing both interfaces is stored
        // as Parcelable; if it implements neither, no "type" entry is written and reading back
        // gives Type.main.
        if (Parcelable::class.java.isAssignableFrom(FeedFragment.Type::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FeedFragment.Type::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        }
        // A null origin is still written as a present key holding null, which fromBundle reads
        // back as null rather than treating it as missing.
        result.putString("origin", this.origin)
        result.putBoolean("isPush", this.isPush)
        result.putString("id", this.id)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(FeedFragment.Type::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FeedFragment.Type::class.java)) {
            result.set("type", this.type as Serializable)
        }
        result.set("origin", this.origin)
        result.set("isPush", this.isPush)
        result.set("id", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainFeedFragmentArgs {
            // The class loader is set before any read so that the Parcelable or Serializable
            // "type" value can be unmarshalled with this app's classes.
            bundle.classLoader = MainFeedFragmentArgs::class.java.classLoader
            val type : FeedFragment.Type?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(FeedFragment.Type::class.java) ||
                        Serializable::class.java.isAssignableFrom(FeedFragment.Type::class.java)) {
                    // The key can exist with a null value, for example when written elsewhere, and
                    // that case is rejected below instead of falling back to main.
                    type = bundle.get("type") as FeedFragment.Type?
                    if (type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    // Reached only when "type" is present but Type implements neither Parcelable
                    // nor Serializable.
                    throw UnsupportedOperationException(FeedFragment.Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                type = FeedFragment.Type.main
            }
            val origin : String?
            if (bundle.containsKey("origin")) {
                origin = bundle.getString("origin")
            } else {
                origin = null
            }
            val isPush : Boolean
            if (bundle.containsKey("isPush")) {
                // getBoolean returns a primitive, so unlike the SavedStateHandle path there is no
                // null to reject here.
                isPush = bundle.getBoolean("isPush")
            } else {
                isPush = false
            }
            val id : String?
            if (bundle.containsKey("id")) {
                id = bundle.getString("id")
                if (id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                id = "0"
            }
            return MainFeedFragmentArgs(type, origin, isPush, id)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                MainFeedFragmentArgs {
            val type : FeedFragment.Type?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(FeedFragment.Type::class.java) ||
                        Serializable::class.java.isAssignableFrom(FeedFragment.Type::class.java)) {
                    // The typed get is an unchecked cast, so a value of another type under "type"
                    // fails later at use rather than here.
                    type = savedStateHandle.get<FeedFragment.Type?>("type")
                    if (type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(FeedFragment.Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                type = FeedFragment.Type.main
            }
            val origin : String?
            if (savedStateHandle.contains("origin")) {
                origin = savedStateHandle["origin"]
            } else {
                origin = null
            }
            val isPush : Boolean?
            if (savedStateHandle.contains("isPush")) {
                // The handle stores a boxed value, so a present "isPush" key can hold null, which
                // is rejected; after this check isPush is used as a non-null Boolean.
                isPush = savedStateHandle["isPush"]
                if (isPush == null) {
                    throw IllegalArgumentException("Argument \"isPush\" of type boolean does not support null values")
                }
            } else {
                isPush = false
            }
            val id : String?
            if (savedStateHandle.contains("id")) {
                id = savedStateHandle["id"]
                if (id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
                }
            } else {
                id = "0"
            }
            return MainFeedFragmentArgs(type, origin, isPush, id)
        }
    }
}
