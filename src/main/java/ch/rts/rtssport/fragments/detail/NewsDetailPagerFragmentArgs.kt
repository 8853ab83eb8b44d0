/*
 * Holds the three navigation arguments of the news detail pager and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "origin", "viewModelKey" and "selectedItemId".
 * toBundle and toSavedStateHandle write all three values, including a null viewModelKey.
 * fromBundle and fromSavedStateHandle read them back by the same rules: origin must be present and
 * non-null, viewModelKey falls back to null, and selectedItemId falls back to "-1" when absent but
 * is rejected when present as null. Because this is a data class, a value written out and read
 * back compares equal to the original.
 */
package ch.rts.rtssport.fragments.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * origin has no default, so every caller must supply it; the other two defaults are repeated by
 * both read methods.
 */
data class NewsDetailPagerFragmentArgs(
    val origin: String,
    val viewModelKey: String? = null,
    val selectedItemId: String = "-1"
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("origin", this.origin)
        result.putString("viewModelKey", this.viewModelKey)
        result.putString("selectedItemId", this.selectedItemId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("origin", this.origin)
        result.set("viewModelKey", this.viewModelKey)
        result.set("selectedItemId", this.selectedItemId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsDetailPagerFragmentArgs {
            // The bundle's class loader is set before any read so stored values are unparcelled
            // with this class's loader.
            bundle.classLoader = NewsDetailPagerFragmentArgs::class.java.classLoader
            val __origin : String?
            if (bundle.containsKey("origin")) {
                __origin = bundle.getString("origin")
                // A key that is present but holds null is rejected just like a missing key, so
                // origin is never null in the result.
                if (__origin == null) {
                    throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
            }
            val __viewModelKey : String?
            if (bundle.containsKey("viewModelKey")) {
                __viewModelKey = bundle.getString("viewModelKey")
            } else {
                // Both a missing key and a stored null give a null viewModelKey, so this argument
                // never throws.
                __viewModelKey = null
            }
            val __selectedItemId : String?
            if (bundle.containsKey("selectedItemId")) {
                __selectedItemId = bundle.getString("selectedItemId")
                // Unlike a missing key, an explicit null selectedItemId is an error rather than a
                // fallback to the default.
                if (__selectedItemId == null) {
                    throw IllegalArgumentException("Argument \"selectedItemId\" is marked as non-null but was passed a null value.")
                }
            } else {
                // This must stay equal to the constructor default so that fromBundle and direct
                // construction agree.
                __selectedItemId = "-1"
            }
            return NewsDetailPagerFragmentArgs(__origin, __viewModelKey,
                    __selectedItemId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                NewsDetailPagerFragmentArgs {
            // This applies the same checks and defaults as fromBundle, but reads from a
            // SavedStateHandle, so both sources yield the same instance.
            val __origin : String?
            if (savedStateHandle.contains("origin")) {
                __origin = savedStateHandle["origin"]
                if (__origin == null) {
                    throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
            }
            val __viewModelKey : String?
            if (savedStateHandle.contains("viewModelKey")) {
                __viewModelKey = savedStateHandle["viewModelKey"]
            } else {
                __viewModelKey = null
            }
            val __selectedItemId : String?
            if (savedStateHandle.contains("selectedItemId")) {
                __selectedItemId = savedStateHandle["selectedItemId"]
                if (__selectedItemId == null) {
                    throw IllegalArgumentException("Argument \"selectedItemId\" is marked as non-null but was passed a null value")
                }
            } else {
                __selectedItemId = "-1"
            }
            return NewsDetailPagerFragmentArgs(__origin, __viewModelKey, __selectedItemId)
        }
    }
}
