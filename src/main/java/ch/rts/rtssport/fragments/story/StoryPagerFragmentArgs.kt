/*
 * Turns the story screen's single articleId argument into a Bundle or a SavedStateHandle, and
 * back. When the key is absent, reading gives the default "0". When the key is present but holds
 * null, reading throws IllegalArgumentException. Both write methods store the value under the same
 * "articleId" key that fromBundle and fromSavedStateHandle read.
 */
package ch.rts.rtssport.fragments.story

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class StoryPagerFragmentArgs(
  val articleId: String = "0"
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("articleId", this.articleId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("articleId", this.articleId)
    return result
  }

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun fromBundle(bundle: Bundle): StoryPagerFragmentArgs = StoryPagerFragmentArgs(
    bundle.apply { classLoader = StoryPagerFragmentArgs::class.java.classLoader }.run {
     // An absent key and a null value are handled differently: the first falls back to "0", the
     // second throws.
     if (!containsKey("articleId")) {
       "0"
     } else {
       getString("articleId") ?: throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value.")
     }
    })

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StoryPagerFragmentArgs =
        StoryPagerFragmentArgs(savedStateHandle.run {
      if (!contains("articleId")) {
        "0"
      } else {
        get<String?>("articleId") ?: throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value")
      }
    })
  }
}
