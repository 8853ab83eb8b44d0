package ch.rts.offline.utils

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import ch.rts.offline.R

// The state is a bit set: 8 marks a finished download, 2 a running one.
@BindingAdapter("player_download_image")
fun setDownloadButtonImage(imageView: ImageView, state: Any?) {
    // A null state counts as 0, so no bit is set and the image is hidden.
    val valueState: Int = (state as Int?) ?: 0

    when {
        (valueState and 8 != 0) -> {
            imageView.setImageResource(R.drawable.ic_download_done)
            imageView.visibility = View.VISIBLE
        }

        (valueState and 2 != 0) -> {
            imageView.setImageResource(R.drawable.anim_downloading)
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
        // A shown name keeps the view visible whatever the state.
        displayShowName -> {
            view.visibility = View.VISIBLE
        }

        (valueState and 8 != 0) -> {
            view.visibility = View.VISIBLE
        }

        (valueState and 2 != 0) -> {
            view.visibility = View.VISIBLE
        }

        else -> {
            view.visibility = View.GONE
        }
    }
}

@BindingAdapter("download_image")
fun setDownloadImage(imageView: ImageView, state: Any?) {
    // Null defaults to 16 here, so a missing state shows the failure icon.
    val valueState: Int = (state as Int?) ?: 16

    when {
        (valueState and 2 != 0) -> {
            imageView.setImageResource(R.drawable.anim_downloading)
            val drawable = imageView.drawable
            (drawable as AnimationDrawable).start()
        }

        // Any of the bits 16, 4 or 1 shows the failure icon
        (valueState and 0x15 != 0) -> {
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
    val valueState = downloadStatus as Int? ?: 16

    when {
        (valueState == 16 || valueState == 4 || valueState == 1 || downloadSize <= 0 || downloadSize == downloadedBytes) -> {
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
    val isValueState: Int = (state as Int?) ?: 0

    // An unknown state (0) and the failure bits both dim the item to half opacity.
    if (isValueState == 0 || isValueState and 0x15 != 0) {
        view.alpha = 0.5f
    } else {
        view.alpha = 1.0f
    }
}
