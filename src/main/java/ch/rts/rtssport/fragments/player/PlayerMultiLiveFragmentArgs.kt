package ch.rts.rtssport.fragments.player

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import ch.rts.domain.model.Element
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments for the multi-live player; each bundle or handle key is the property name,
 * and the defaults here must match those that fromBundle and fromSavedStateHandle apply for
 * missing keys. Because playlistElements is an array, the data class equals and hashCode compare
 * it by reference, not by content.
 */
data class PlayerMultiLiveFragmentArgs(
    val urn: String,
    val seekToPosition: Long? = null,
    val chapterOnly: Boolean = false,
    val isPush: Boolean = false,
    val debugMode: Boolean = false,
    val playlistElements: Array<Element>? = null,
    val isLive: Boolean = false,
    val displayShowName: Boolean = true,
    val playlistId: String = "0",
    val elementId: String? = null,
    val standAlone: Boolean = true
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    fun toBundle(): Bundle {
        // Every key is written, including null values, so reading the bundle back sees the key as
        // present and keeps the null instead of applying a default.
        val result = Bundle()
        result.putString("urn", this.urn)
        if (Parcelable::class.java.isAssignableFrom(Long::class.java)) {
            @Suppress("NULL_FOR_NONNULL_TYPE")
            result.putParcelable("seekToPosition", this.seekToPosition as Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Long::class.java)) {
            result.putSerializable("seekToPosition", this.seekToPosition as java.io.Serializable?)
        }
        result.putBoolean("chapterOnly", this.chapterOnly)
        result.putBoolean("isPush", this.isPush)
        result.putBoolean("debugMode", this.debugMode)
        // putParcelableArray accepting this array means Element is Parcelable; a null array is
        // stored as a present key with a null value.
        result.putParcelableArray("playlistElements", this.playlistElements)
        result.putBoolean("isLive", this.isLive)
        result.putBoolean("displayShowName", this.displayShowName)
        result.putString("playlistId", this.playlistId)
        result.putString("elementId", this.elementId)
        result.putBoolean("standAlone", this.standAlone)
        return result
    }

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        // Values go in as they are, so playlistElements stays an Element array rather than a
        // generic Parcelable array.
        val result = SavedStateHandle()
        result.set("urn", this.urn)
        if (Parcelable::class.java.isAssignableFrom(Long::class.java)) {
            result.set("seekToPosition", this.seekToPosition as Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Long::class.java)) {
            result.set("seekToPosition", this.seekToPosition as java.io.Serializable?)
        }
        result.set("chapterOnly", this.chapterOnly)
        result.set("isPush", this.isPush)
        result.set("debugMode", this.debugMode)
        result.set("playlistElements", this.playlistElements)
        result.set("isLive", this.isLive)
        result.set("displayShowName", this.displayShowName)
        result.set("playlistId", this.playlistId)
        result.set("elementId", this.elementId)
        result.set("standAlone", this.standAlone)
        return result
    }

companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): PlayerMultiLiveFragmentArgs {
        // The bundle may have to unmarshal Element objects, which needs this class's loader rather
        // than the framework default.
        bundle.setClassLoader(PlayerMultiLiveFragmentArgs::class.java.classLoader)
        // urn has no default, so a missing key or a null value throws instead of producing args.
        val __urn : String?
        if (bundle.containsKey("urn")) {
            __urn = bundle.getString("urn")
            if (__urn == null) {
                throw IllegalArgumentException("Argument \"urn\" is marked as non-null but was passed a null value.")
            }
        } else {
            throw IllegalArgumentException("Required argument \"urn\" is missing and does not have an android:defaultValue")
        }
        val __seekToPosition : Long?
        if (bundle.containsKey("seekToPosition")) {
            if (Parcelable::class.java.isAssignableFrom(Long::class.javaObjectType) || Serializable::class.java.isAssignableFrom(Long::class.javaObjectType)) {
                __seekToPosition = bundle.get("seekToPosition") as Long?
            } else {
                throw UnsupportedOperationException(Long::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        } else {
            __seekToPosition = null
        }
        val __chapterOnly : Boolean
        // A bundle has no null booleans, so only a missing key falls back to the default.
        if (bundle.containsKey("chapterOnly")) {
            __chapterOnly = bundle.getBoolean("chapterOnly")
        } else {
            __chapterOnly = false
        }
        val __isPush : Boolean
        if (bundle.containsKey("isPush")) {
            __isPush = bundle.getBoolean("isPush")
        } else {
            __isPush = false
        }
        val __debugMode : Boolean
        if (bundle.containsKey("debugMode")) {
            __debugMode = bundle.getBoolean("debugMode")
        } else {
            __debugMode = false
        }
        val __playlistElements : kotlin.Array<Element>?
        if (bundle.containsKey("playlistElements")) {
            // getParcelableArray returns a Parcelable array that cannot be cast to an Element
            // array as a whole, so each item is cast and a new array built. A null array stays
            // null, and any item that is not an Element throws ClassCastException.
            __playlistElements = bundle.getParcelableArray("playlistElements")?.map {
                it as Element
            }?.toTypedArray()
        } else {
            __playlistElements = null
        }
        val __isLive : Boolean
        if (bundle.containsKey("isLive")) {
            __isLive = bundle.getBoolean("isLive")
        } else {
            __isLive = false
        }
        val __displayShowName : Boolean
        if (bundle.containsKey("displayShowName")) {
            __displayShowName = bundle.getBoolean("displayShowName")
        } else {
            __displayShowName = true
        }
        val __playlistId : String?
        if (bundle.containsKey("playlistId")) {
            __playlistId = bundle.getString("playlistId")
            if (__playlistId == null) {
                throw IllegalArgumentException("Argument \"playlistId\" is marked as non-null but was passed a null value.")
            }
        } else {
            __playlistId = "0"
        }
        val __elementId : String?
        if (bundle.containsKey("elementId")) {
            __elementId = bundle.getString("elementId")
        } else {
            __elementId = null
        }
        val __standAlone : Boolean
        if (bundle.containsKey("standAlone")) {
            __standAlone = bundle.getBoolean("standAlone")
        } else {
            __standAlone = true
        }
        // Arguments are positional and must follow the constructor's declaration order.
        return PlayerMultiLiveFragmentArgs(__urn, __seekToPosition, __chapterOnly, __isPush, __debugMode, __playlistElements, __isLive, __displayShowName, __playlistId, __elementId, __standAlone)
    }

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PlayerMultiLiveFragmentArgs {
        // Same rules as fromBundle, but the handle can hold null for any key, so each boolean
        // rejects an explicit null instead of reading it as false.
        val __urn : String?
        if (savedStateHandle.contains("urn")) {
            __urn = savedStateHandle["urn"]
            if (__urn == null) {
                throw IllegalArgumentException("Argument \"urn\" is marked as non-null but was passed a null value")
            }
        } else {
            throw IllegalArgumentException("Required argument \"urn\" is missing and does not have an android:defaultValue")
        }
        val __seekToPosition : Long?
        if (savedStateHandle.contains("seekToPosition")) {
            if (Parcelable::class.java.isAssignableFrom(Long::class.javaObjectType) || Serializable::class.java.isAssignableFrom(Long::class.javaObjectType)) {
                __seekToPosition = savedStateHandle["seekToPosition"]
            } else {
                throw UnsupportedOperationException(Long::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        } else {
            __seekToPosition = null
        }
        val __chapterOnly : Boolean?
        if (savedStateHandle.contains("chapterOnly")) {
            __chapterOnly = savedStateHandle["chapterOnly"]
            if (__chapterOnly == null) {
                throw IllegalArgumentException("Argument \"chapterOnly\" of type boolean does not support null values")
            }
        } else {
            __chapterOnly = false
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
        val __debugMode : Boolean?
        if (savedStateHandle.contains("debugMode")) {
            __debugMode = savedStateHandle["debugMode"]
            if (__debugMode == null) {
                throw IllegalArgumentException("Argument \"debugMode\" of type boolean does not support null values")
            }
        } else {
            __debugMode = false
        }
        val __playlistElements : kotlin.Array<Element>?
        if (savedStateHandle.contains("playlistElements")) {
            // The array is read as Parcelable so that a plain Parcelable array restored from saved
            // state also works; an array written by toSavedStateHandle is already Element-typed
            // and still passes.
            __playlistElements = savedStateHandle.get<kotlin.Array<Parcelable>>("playlistElements")?.let { parcelables ->
                parcelables.map {
                    it as Element
                }.toTypedArray()
            }
        } else {
            __playlistElements = null
        }
        val __isLive : Boolean?
        if (savedStateHandle.contains("isLive")) {
            __isLive = savedStateHandle["isLive"]
            if (__isLive == null) {
                throw IllegalArgumentException("Argument \"isLive\" of type boolean does not support null values")
            }
        } else {
            __isLive = false
        }
        val __displayShowName : Boolean?
        if (savedStateHandle.contains("displayShowName")) {
            __displayShowName = savedStateHandle["displayShowName"]
            if (__displayShowName == null) {
                throw IllegalArgumentException("Argument \"displayShowName\" of type boolean does not support null values")
            }
        } else {
            __displayShowName = true
        }
        val __playlistId : String?
        if (savedStateHandle.contains("playlistId")) {
            __playlistId = savedStateHandle["playlistId"]
            if (__playlistId == null) {
                throw IllegalArgumentException("Argument \"playlistId\" is marked as non-null but was passed a null value")
            }
        } else {
            __playlistId = "0"
        }
        val __elementId : String?
        if (savedStateHandle.contains("elementId")) {
            __elementId = savedStateHandle["elementId"]
        } else {
            __elementId = null
        }
        val __standAlone : Boolean?
        if (savedStateHandle.contains("standAlone")) {
            __standAlone = savedStateHandle["standAlone"]
            if (__standAlone == null) {
                throw IllegalArgumentException("Argument \"standAlone\" of type boolean does not support null values")
            }
        } else {
            __standAlone = true
        }
        // Same positional order as in fromBundle.
        return PlayerMultiLiveFragmentArgs(__urn, __seekToPosition, __chapterOnly, __isPush, __debugMode, __playlistElements, __isLive, __displayShowName, __playlistId, __elementId, __standAlone)
    }
}
}
