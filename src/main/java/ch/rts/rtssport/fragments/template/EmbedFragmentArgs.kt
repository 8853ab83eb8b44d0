/*
 * Holds the embed screen's two navigation arguments and converts them to and from a Bundle under
 * the keys "articleId" and "embedId"; absent keys fall back to the constructor defaults, so
 * toBundle followed by fromBundle returns an equal object.
 */
package ch.rts.rtssport.fragments.template

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmbedFragmentArgs(
    val articleId: String = "0",
    val embedId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("articleId", this.articleId)
        result.putString("embedId", this.embedId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmbedFragmentArgs {
            bundle.classLoader = EmbedFragmentArgs::class.java.classLoader
            val __articleId : String
            if (bundle.containsKey("articleId")) {
                // A key that is present but holds null is rejected, whereas a missing key falls
                // back to "0".
                __articleId = bundle.getString("articleId") ?: throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value.")
            } else {
                __articleId = "0"
            }
            val __embedId : String?
            if (bundle.containsKey("embedId")) {
                __embedId = bundle.getString("embedId")
            } else {
                __embedId = null
            }
            return EmbedFragmentArgs(__articleId, __embedId)
        }
    }
}
