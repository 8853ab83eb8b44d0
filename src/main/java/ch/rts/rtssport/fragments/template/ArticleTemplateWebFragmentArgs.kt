/*
 * Carries the three navigation arguments an article-template web screen is opened with: an article
 * id, an immersive flag and a push flag. The data class converts them to a Bundle or a
 * SavedStateHandle, and the companion factories read them back from either container. All four
 * conversions use the same string keys, so a value written by one side is found by the other. A
 * missing key falls back to the same default the constructor uses, while a key that is present but
 * holds null is rejected with an IllegalArgumentException.
 */
package ch.rts.rtssport.fragments.template

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * The defaults ("0", false, false) are the values the companion readers substitute when a key is
 * absent, so building this class with no arguments matches reading an empty Bundle.
 */
data class ArticleTemplateWebFragmentArgs(
        val articleId: String = "0",
        val isImmersive: Boolean = false,
        val isPush: Boolean = false
) : NavArgs {
    /**
     * The keys written here must stay identical to those fromBundle checks, or a round trip would
     * silently fall back to the defaults.
     */
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
            __outBundle.putString("articleId", this.articleId)
            __outBundle.putBoolean("isImmersive", this.isImmersive)
            __outBundle.putBoolean("isPush", this.isPush)
        return __outBundle
    }

    /**
     * Uses the same keys as toBundle, so fromSavedStateHandle can restore what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
            __outSavedStateHandle.set("articleId", this.articleId)
            __outSavedStateHandle.set("isImmersive", this.isImmersive)
            __outSavedStateHandle.set("isPush", this.isPush)
        return __outSavedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleTemplateWebFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(ArticleTemplateWebFragmentArgs::class.java.classLoader)
            val __articleId : String
            // containsKey separates an absent key, which yields "0", from a key mapped to null,
            // which throws because articleId is non-null.
            if (bundle.containsKey("articleId")) {
                __articleId = bundle.getString("articleId") ?: throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value.")
            } else {
                __articleId = "0"
            }
            val __isImmersive : Boolean
            if (bundle.containsKey("isImmersive")) {
                // Only reached when the key exists; getBoolean itself would return false for a
                // missing key, but the explicit branch keeps the default visible.
                __isImmersive = bundle.getBoolean("isImmersive")
            } else {
                __isImmersive = false
            }
            val __isPush : Boolean
            if (bundle.containsKey("isPush")) {
                __isPush = bundle.getBoolean("isPush")
            } else {
                __isPush = false
            }
            return ArticleTemplateWebFragmentArgs(__articleId, __isImmersive, __isPush)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ArticleTemplateWebFragmentArgs {
            // The handle's typed get returns a nullable value, so each argument is read into a
            // nullable local, and an explicit null is rejected rather than defaulted.
            val __articleId : String?
            if (savedStateHandle.contains("articleId")) {
                __articleId = savedStateHandle["articleId"]
                if (__articleId == null) {
                    throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value")
                }
            } else {
                __articleId = "0"
            }
            val __isImmersive : Boolean?
            if (savedStateHandle.contains("isImmersive")) {
                __isImmersive = savedStateHandle["isImmersive"]
                if (__isImmersive == null) {
                    throw IllegalArgumentException("Argument \"isImmersive\" of type boolean does not support null values")
                }
            } else {
                __isImmersive = false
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
            // The null checks above let these nullable locals be passed to non-null parameters.
            return ArticleTemplateWebFragmentArgs(__articleId, __isImmersive, __isPush)
        }
    }
}
