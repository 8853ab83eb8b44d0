/*
 * Data-binding adapters that turn a DownloadManager status value into an icon, a visibility, a
 * percentage label and a row transparency. Each adapter casts the bound value to Int?, so layouts
 * must bind an Int or null, and any other type throws ClassCastException. Three adapters read null
 * as 0, meaning no state, while setDownloadImage and setDownloadPercent read it as STATUS_FAILED.
 * In the bit tests, the infix `and` binds tighter than `!=`, so each condition reads (value and
 * mask) != 0.
 */
package ch.rts.offline.utils

import android.app.DownloadManager
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import ch.rts.offline.R

// The state is a bit set: STATUS_SUCCESSFUL marks a finished download, STATUS_RUNNING a running one.
@BindingAdapter("player_download_image")
fun setDownloadButtonImage(imageView: ImageView, state: Any?) {
    val valueState: Int = (state as Int?) ?: 0

    // SUCCESSFUL is checked first, so a value with both bits set shows the done icon. A value of 0
    // (null or no state) matches neither bit and hides the image.
    when {
        (valueState and DownloadManager.STATUS_SUCCESSFUL != 0) -> {
            imageView.setImageResource(R.drawable.ic_download_done)
            imageView.visibility = View.VISIBLE
        }

        (valueState and DownloadManager.STATUS_RUNNING != 0) -> {
            imageView.setImageResource(R.drawable.anim_downloading)
            // The anim_downloading resource must inflate to an AnimationDrawable for this cast,
            // and start() is needed because frame animations do not run on their own.
            val drawable = imageView.drawable
            (drawable as AnimationDrawable).start()
            imageView.visibility = View.VISIBLE
        }

        else -> {
            imageView.visibility = View.GONE
        }
    }
}

@BindingAdapter(value = ["offline_state", "display_showName"])
fun setFlowVisibility(view: View, state: Any?, displayShowName: Boolean) {
    val valueState: Int = (state as Int?) ?: 0

    when {
        // displayShowName overrides the state and keeps the view visible even with no download.
        // Otherwise only running or successful downloads show it.
        displayShowName -> {
            view.visibility = View.VISIBLE
        }

        (valueState and DownloadManager.STATUS_SUCCESSFUL != 0) -> {
            view.visibility = View.VISIBLE
        }

        (valueState and DownloadManager.STATUS_RUNNING != 0) -> {
            view.visibility = View.VISIBLE
        }

        else -> {
            view.visibility = View.GONE
        }
    }
}

@BindingAdapter("download_image")
fun setDownloadImage(imageView: ImageView, state: Any?) {
    // Null defaults to STATUS_FAILED here, so a missing state shows the failure icon.
    val valueState: Int = (state as Int?) ?: DownloadManager.STATUS_FAILED

    // Running takes priority over the failure bits. A value with none of the listed bits, such as
    // STATUS_SUCCESSFUL, falls through to the done icon.
    when {
        (valueState and DownloadManager.STATUS_RUNNING != 0) -> {
            imageView.setImageResource(R.drawable.anim_downloading)
            val drawable = imageView.drawable
            (drawable as AnimationDrawable).start()
        }

        // Any of the bits STATUS_FAILED, STATUS_PAUSED or STATUS_PENDING shows the failure icon
        (valueState and (DownloadManager.STATUS_FAILED or DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_PENDING) != 0) -> {
            imageView.setImageResource(R.drawable.ic_download_fail)
        }

        else -> {
            imageView.setImageResource(R.drawable.ic_download_done)
        }
    }
}

@BindingAdapter("download_size", "download_bytes", "download_status")
fun setDownloadPercent(
    textView: TextView, downloadSize: Long, downloadedBytes: Long, downloadStatus: Any?
) {
    val context = textView.context
    val valueState = downloadStatus as Int? ?: DownloadManager.STATUS_FAILED

    // Statuses are compared for equality here, not as bits. The text is cleared for failed, paused
    // or pending downloads, for an unknown size of 0 or less, which also avoids dividing by zero,
    // and once the download is complete. Integer division truncates, so 199 of 200 bytes shows 99.
    when {
        (valueState == DownloadManager.STATUS_FAILED || valueState == DownloadManager.STATUS_PAUSED || valueState == DownloadManager.STATUS_PENDING || downloadSize <= 0 || downloadSize == downloadedBytes) -> {
            textView.text = ""
        }

        else -> {
            // With size 200 and 100 bytes done, this gives 100*100/200 = 50.
            textView.text = context.getString(
                R.string.downloads_label_percent, (downloadedBytes * 100) / downloadSize
            )
        }
    }
}

@BindingAdapter("item_status")
fun itemStatus(view: View, state: Any?) {
    val valueState: Int = (state as Int?) ?: 0

    // Zero (null or no state) and failed, paused or pending rows are drawn at half opacity.
    // Running, successful and any other value draw fully opaque.
    if (valueState == 0 || valueState and (DownloadManager.STATUS_FAILED or DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_PENDING) != 0) {
        view.alpha = 0.5f
    } else {
        view.alpha = 1.0f
    }
}
