/*
 * Converts five navigation values (an article id, an optional image URL, a push flag, a
 * DisplayableElement.Type and an optional urn) to and from a Bundle or a SavedStateHandle, using
 * each property name as its key. The writers toBundle and toSavedStateHandle and the readers
 * fromBundle and fromSavedStateHandle must use identical keys, or a value written by one is not
 * found by the other. On reading, an absent key falls back to the same default as the constructor.
 * A key that is present but holds null is rejected for the non-null values.
 */
package ch.rts.rtssport.fragments.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import ch.rts.shared.model.DisplayableElement
import java.io.Serializable

/**
 * The defaults here ("0", null, false, unsupported, null) are repeated in both readers for keys
 * that are missing, so changing one place means changing all three.
 */
data class NewsDetailFragmentArgs(
    val articleId: String = "0",
    val imageUrl: String? = null,
    val isPush: Boolean = false,
    val type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
    val urn: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("articleId", this.articleId)
        result.putString("imageUrl", this.imageUrl)
        result.putBoolean("isPush", this.isPush)
        // The interface check on the Type class runs by reflection at each call, with Parcelable
        // tried before Serializable. If the class implements neither, no "type" entry is written,
        // and reading falls back to unsupported.
        if (Parcelable::class.java.isAssignableFrom(DisplayableElement.Type::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DisplayableElement.Type::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        }
        // Null imageUrl and urn are still stored, so their keys exist with null values, and the
        // readers return null for them.
        result.putString("urn", this.urn)
        return result
    }

    /**
     * This writes the same keys and uses the same Type branch as toBundle, so fromSavedStateHandle
     * reads back what is stored here.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("articleId", this.articleId)
        result.set("imageUrl", this.imageUrl)
        result.set("isPush", this.isPush)
        if (Parcelable::class.java.isAssignableFrom(DisplayableElement.Type::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DisplayableElement.Type::class.java)) {
            result.set("type", this.type as Serializable)
        }
        result.set("urn", this.urn)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): NewsDetailFragmentArgs {
            // The Bundle needs a class loader that can resolve this app's classes before the
            // Parcelable or Serializable "type" value can be unmarshalled.
            bundle.classLoader = NewsDetailFragmentArgs::class.java.classLoader
            val __articleId : String?
            if (bundle.containsKey("articleId")) {
                __articleId = bundle.getString("articleId")
                // A present key holding null throws, while a missing key gives "0". For example,
                // putString("articleId", null) fails here instead of producing the default.
                if (__articleId == null) {
                    throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __articleId = "0"
            }
            val __imageUrl : String?
            if (bundle.containsKey("imageUrl")) {
                __imageUrl = bundle.getString("imageUrl")
            } else {
                __imageUrl = null
            }
            val __isPush : Boolean
            if (bundle.containsKey("isPush")) {
                // Bundle.getBoolean returns false when the stored value is not a Boolean, so this
                // path never sees null.
                __isPush = bundle.getBoolean("isPush")
            } else {
                __isPush = false
            }
            val __type : DisplayableElement.Type?
            if (bundle.containsKey("type")) {
                // If the Type class implements neither interface, a present "type" key throws
                // UnsupportedOperationException, but an absent one falls back to unsupported.
                if (Parcelable::class.java.isAssignableFrom(DisplayableElement.Type::class.java) ||
                        Serializable::class.java.isAssignableFrom(DisplayableElement.Type::class.java)) {
                    // The untyped, deprecated Bundle.get is why the DEPRECATION suppression sits
                    // on this method.
                    __type = bundle.get("type") as DisplayableElement.Type?
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DisplayableElement.Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __type = DisplayableElement.Type.unsupported
            }
            val __urn : String?
            if (bundle.containsKey("urn")) {
                __urn = bundle.getString("urn")
            } else {
                __urn = null
            }
            return NewsDetailFragmentArgs(__articleId, __imageUrl, __isPush, __type, __urn)
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewsDetailFragmentArgs {
            val __articleId : String?
            if (savedStateHandle.contains("articleId")) {
                // The value's type comes from the declared String? target, and no class loader
                // step is taken here, unlike in fromBundle.
                __articleId = savedStateHandle["articleId"]
                if (__articleId == null) {
                    throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value")
                }
            } else {
                __articleId = "0"
            }
            val __imageUrl : String?
            if (savedStateHandle.contains("imageUrl")) {
                __imageUrl = savedStateHandle["imageUrl"]
            } else {
                __imageUrl = null
            }
            val __isPush : Boolean?
            if (savedStateHandle.contains("isPush")) {
                // Unlike fromBundle, isPush is read as a nullable Boolean here, so a stored null
                // throws instead of becoming false.
                __isPush = savedStateHandle["isPush"]
                if (__isPush == null) {
                    throw IllegalArgumentException("Argument \"isPush\" of type boolean does not support null values")
                }
            } else {
                __isPush = false
            }
            val __type : DisplayableElement.Type?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(DisplayableElement.Type::class.java) ||
                        Serializable::class.java.isAssignableFrom(DisplayableElement.Type::class.java)) {
                    __type = savedStateHandle["type"]
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(DisplayableElement.Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __type = DisplayableElement.Type.unsupported
            }
            val __urn : String?
            if (savedStateHandle.contains("urn")) {
                __urn = savedStateHandle["urn"]
            } else {
                __urn = null
            }
            return NewsDetailFragmentArgs(__articleId, __imageUrl, __isPush, __type, __urn)
        }
    }
}
