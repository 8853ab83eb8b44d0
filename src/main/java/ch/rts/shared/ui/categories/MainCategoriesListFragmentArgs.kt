/*
 * Holds the navigation arguments for the category list fragment. Only title is required;
 * categoryType defaults to "appNav" and screen to "MAIN". toBundle and toSavedStateHandle write
 * all three values under the same key names the fragment reads. fromBundle and
 * fromSavedStateHandle read them back with the same default and null rules.
 */
package ch.rts.shared.ui.categories

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * title comes first in the constructor and has no default, so callers must always supply it.
 */
data class MainCategoriesListFragmentArgs(
  val title: String,
  val categoryType: String = "appNav",
  val screen: String = "MAIN"
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("categoryType", this.categoryType)
    result.putString("screen", this.screen)
    result.putString("title", this.title)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("categoryType", this.categoryType)
    result.set("screen", this.screen)
    result.set("title", this.title)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MainCategoriesListFragmentArgs {
      // Setting the class loader makes any unparcelling of the bundle use this class's loader.
      bundle.classLoader = MainCategoriesListFragmentArgs::class.java.classLoader
      val __categoryType : String?
      if (bundle.containsKey("categoryType")) {
        __categoryType = bundle.getString("categoryType")
        if (__categoryType == null) {
          throw IllegalArgumentException("Argument \"categoryType\" is marked as non-null but was passed a null value.")
        }
      } else {
        __categoryType = "appNav"
      }
      val __screen : String?
      if (bundle.containsKey("screen")) {
        __screen = bundle.getString("screen")
        if (__screen == null) {
          throw IllegalArgumentException("Argument \"screen\" is marked as non-null but was passed a null value.")
        }
      } else {
        __screen = "MAIN"
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        // title has no default, so a bundle without the key fails here.
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      // Positional order is title, categoryType, screen, matching the constructor rather than the
      // order the values were read.
      return MainCategoriesListFragmentArgs(__title, __categoryType, __screen)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MainCategoriesListFragmentArgs {
      val __categoryType : String?
      if (savedStateHandle.contains("categoryType")) {
        // The stored value is read through the handle's generic getter and typed by the declared
        // String? variable.
        __categoryType = savedStateHandle["categoryType"]
        if (__categoryType == null) {
          throw IllegalArgumentException("Argument \"categoryType\" is marked as non-null but was passed a null value")
        }
      } else {
        __categoryType = "appNav"
      }
      val __screen : String?
      if (savedStateHandle.contains("screen")) {
        __screen = savedStateHandle["screen"]
        if (__screen == null) {
          throw IllegalArgumentException("Argument \"screen\" is marked as non-null but was passed a null value")
        }
      } else {
        __screen = "MAIN"
      }
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        // As in fromBundle, a missing title throws instead of taking a default.
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return MainCategoriesListFragmentArgs(__title, __categoryType, __screen)
    }
  }
}
