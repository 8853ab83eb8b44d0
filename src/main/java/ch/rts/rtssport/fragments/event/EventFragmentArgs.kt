/*
 * Holds the five navigation arguments of the event screen and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "type", "origin", "isPush", "screenKey" and "id". The two
 * to* methods write every field. The two from* methods read each key when it is present and
 * otherwise fall back to the constructor's defaults, so a missing key and a default value give the
 * same object. How type is stored depends on whether Type implements Parcelable or Serializable,
 * checked by reflection at run time. A key that is present but holds null for a non-null field
 * raises IllegalArgumentException instead of taking the default.
 */
package ch.rts.rtssport.fragments.event

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import ch.rts.rtssport.fragments.feed.FeedFragment.Type
import java.io.Serializable

/**
 * The defaults here (Type.main, null, false, null, "0") are the same values the from* methods use
 * for absent keys.
 */
data class EventFragmentArgs(

    val type: Type = Type.main,

    val origin: String? = null,

    val isPush: Boolean = false,

    val screenKey: String? = null,

    val id: String = "0"
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        when {
            // Parcelable is checked first, so a Type implementing both interfaces is stored as
            // Parcelable; if it implements neither, no "type" key is written and fromBundle later
            // reads Type.main.
            Parcelable::class.java.isAssignableFrom(Type::class.java) -> result.putParcelable(
                "type",
                this.type as Parcelable
            )
            Serializable::class.java.isAssignableFrom(Type::class.java) -> result.putSerializable(
                "type",
                this.type as Serializable
            )
        }
        // A null origin or screenKey is still written, so the key exists with a null value and
        // reads back as null rather than as a missing key.
        result.putString("origin", this.origin)
        result.putBoolean("isPush", this.isPush)
        result.putString("screenKey", this.screenKey)
        // id is non-null, so fromBundle's null check on this key never fires for bundles built
        // here.
        result.putString("id", this.id)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        when {
            // Same Parcelable-then-Serializable choice as in toBundle, so both storage paths keep
            // type the same way.
            Parcelable::class.java.isAssignableFrom(Type::class.java) -> result.set(
                "type",
                this.type as Parcelable
            )
            Serializable::class.java.isAssignableFrom(Type::class.java) -> result.set(
                "type",
                this.type as Serializable
            )
        }
        // SavedStateHandle accepts null values, so nullable fields are stored as present keys
        // holding null.
        result.set("origin", this.origin)
        result.set("isPush", this.isPush)
        result.set("screenKey", this.screenKey)
        result.set("id", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventFragmentArgs {
            // Sets the class loader so that a Parcelable type can be unmarshalled with this app's
            // classes.
            bundle.classLoader = EventFragmentArgs::class.java.classLoader
            val __type : Type?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(Type::class.java) || Serializable::class.java.isAssignableFrom(
                        Type::class.java)) {
                    // bundle.get returns an untyped value; the cast to Type? throws
                    // ClassCastException if the key holds some other class.
                    __type = bundle.get("type") as Type?
                } else {
                    throw UnsupportedOperationException(Type::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected rather than replaced by Type.main.
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                __type = Type.main
            }
            val __origin : String?
            if (bundle.containsKey("origin")) {
                __origin = bundle.getString("origin")
            } else {
                __origin = null
            }
            val __isPush : Boolean
            if (bundle.containsKey("isPush")) {
                // getBoolean returns a primitive, so a present key cannot yield null here, unlike
                // the SavedStateHandle path.
                __isPush = bundle.getBoolean("isPush")
            } else {
                __isPush = false
            }
            val __screenKey : String?
            if (bundle.containsKey("screenKey")) {
                __screenKey = bundle.getString("screenKey")
            } else {
                __screenKey = null
            }
            val __id : String
            if (bundle.containsKey("id")) {
                // For example, a bundle with "id" mapped to null throws, while a bundle without
                // "id" gives "0".
                __id = bundle.getString("id")
                    ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            } else {
                __id = "0"
            }
            return EventFragmentArgs(__type, __origin, __isPush, __screenKey, __id
            )
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EventFragmentArgs {
            val __type : Type?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(Type::class.java) ||
                        Serializable::class.java.isAssignableFrom(Type::class.java)) {
                    // The generic get is an unchecked cast, so a value of the wrong class only
                    // fails later, where it is used as a Type.
                    __type = savedStateHandle.get<Type?>("type")
                } else {
                    throw UnsupportedOperationException(Type::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                }
            } else {
                __type = Type.main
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
                // SavedStateHandle can hold null under a key, so a present but null isPush is
                // rejected instead of being read as false.
                if (__isPush == null) {
                    throw IllegalArgumentException("Argument \"isPush\" of type boolean does not support null values")
                }
            } else {
                __isPush = false
            }
            val __screenKey : String?
            if (savedStateHandle.contains("screenKey")) {
                __screenKey = savedStateHandle.get<String?>("screenKey")
            } else {
                __screenKey = null
            }
            val __id : String?
            if (savedStateHandle.contains("id")) {
                __id = savedStateHandle.get<String?>("id")
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
                }
            } else {
                __id = "0"
            }
            // After the null checks above, __type, __isPush and __id are smart-cast to non-null
            // for the constructor.
            return EventFragmentArgs(__type, __origin, __isPush, __screenKey, __id
            )
        }
    }
}
