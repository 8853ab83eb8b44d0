package ch.rts.shared.extensions

import android.content.Context
import android.util.TypedValue
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow
import timber.log.Timber

fun Int.dpToPixels(context: Context) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics)
        .toInt()

@JvmName("dpToPixelsOf")
fun dpToPixels(dp: Int, context: Context) = dp.dpToPixels(context)

fun Float.dpToPixels(context: Context) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)
        .toInt()

fun Number.timber(prefix: String = "") = Timber.d("$prefix:$this")

fun Long?.readableFileSize(): String {
    if (this == null) return "-"
    val units = arrayOf("o", "Ko", "Mo", "Go", "To")

    // keep the unit index inside the table (0 bytes or values beyond To)
    val digitGroups = (log10(toDouble()) / log10(1024.0)).toInt().coerceIn(0, units.lastIndex)

    // Divides by 1024 per unit step, e.g. 1536 gives 1 digit group and prints "1.5 Ko".
    return DecimalFormat("#,##0.#").format(this.toDouble() / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
}

/**
 * Takes a video aspect ratio returned from API as double (ex. 0.5625)
 * and returns an aspect ratio as fraction (ex. 16:9)
 */
fun Double?.convertDecimalRatioToFraction(): String {
    if (this == null) return "16:9"
    val ratio = this

    if (ratio < 0) return "16:9"

    // The expansion builds the inverse fraction num/den and prints den:num, so 0.5625 yields 9/16
    // and returns "16:9".
    var f0: Double = ratio
    var num = 1.0; var lastnum = 0.0
    var den = 0.0; var lastden = 1.0

    // continued fraction expansion until the fraction is close enough to the ratio
    while (true) {
        val c = floor(f0)
        val newNum = lastnum + c * num
        val newDen = lastden + c * den
        lastnum = num
        f0 = 1 / (f0 - c)
        // Tolerance is relative to the ratio, so small ratios need proportionally closer
        // fractions.
        if (!(abs(ratio - newNum / newDen) > 1e-6 * ratio)) {
            return "${newDen.toInt()}:${newNum.toInt()}"
        }
        num = newNum
        lastden = den
        den = newDen
    }
}

@JvmName("convertDecimalRatioToFractionOf")
fun convertDecimalRatioToFraction(ratio: Double?) = ratio.convertDecimalRatioToFraction()
