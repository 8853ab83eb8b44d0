/*
 * Holds the tags pager's navigation arguments: a required event key and a page index that defaults
 * to 1. Both are stored under the keys "eventKey" and "index" when converted to a Bundle or a
 * SavedStateHandle. Reading them back throws IllegalArgumentException when eventKey is missing or
 * null and substitutes 1 when index is missing.
 */
package ch.rts.rtssport.fragments.tags

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TagsPagerFragmentArgs(
  val eventKey: String,
  val index: Int = 1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("eventKey", this.eventKey)
    result.putInt("index", this.index)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("eventKey", this.eventKey)
    result.set("index", this.index)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TagsPagerFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.classLoader = TagsPagerFragmentArgs::class.java.classLoader
      val __eventKey : String?
      if (bundle.containsKey("eventKey")) {
        __eventKey = bundle.getString("eventKey")
        if (__eventKey == null) {
          throw IllegalArgumentException("Argument \"eventKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventKey\" is missing and does not have an android:defaultValue")
      }
      val __index : Int
      if (bundle.containsKey("index")) {
        // getInt returns a primitive, so unlike the SavedStateHandle path there is no null check
        // for index.
        __index = bundle.getInt("index")
      } else {
        __index = 1
      }
      return TagsPagerFragmentArgs(__eventKey, __index)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TagsPagerFragmentArgs {
      val __eventKey : String?
      if (savedStateHandle.contains("eventKey")) {
        // A key that is present but holds null still passes contains, so the explicit null check
        // below is what rejects it.
        __eventKey = savedStateHandle["eventKey"]
        if (__eventKey == null) {
          throw IllegalArgumentException("Argument \"eventKey\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventKey\" is missing and does not have an android:defaultValue")
      }
      val __index : Int?
      if (savedStateHandle.contains("index")) {
        __index = savedStateHandle["index"]
        // A stored null index is rejected instead of falling back to 1, because only a missing key
        // gets the default.
        if (__index == null) {
          throw IllegalArgumentException("Argument \"index\" of type integer does not support null values")
        }
      } else {
        __index = 1
      }
      return TagsPagerFragmentArgs(__eventKey, __index)
    }
  }
}
