// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry here serves.
// A plain image view: the gallery only sets its image and a click listener, so no zoom.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr)
