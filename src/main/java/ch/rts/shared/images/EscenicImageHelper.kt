package ch.rts.shared.images

import android.util.DisplayMetrics

import kotlin.math.abs

class EscenicImageHelper {
    companion object{
        // available ratios on Escenic
        const val ESCENIC_RATIO_VIGNETTE = 1.0f
        /**
         * Neighbouring ratios are at least 0.16 apart (4:3 = 1.333 vs 3:2 = 1.5), so the 0.04
         * tolerance in matchingRatio can match at most one of them.
         */
        const val ESCENIC_RATIO_4_3 = 4f / 3
        const val ESCENIC_RATIO_16_9 = 16f / 9
        const val ESCENIC_RATIO_3_2 = 3f / 2
        const val ESCENIC_RATIO_PROMO = 5f / 2
        const val ESCENIC_RATIO_PORTRAIT = 5f / 7
        const val ESCENIC_RATIO_BANNER = 3.2096775f

        /**
         * list of all available ratios from Escenic
         */
        val ESCENIC_RATIOS = floatArrayOf(
                ESCENIC_RATIO_16_9,
                ESCENIC_RATIO_PROMO,
                ESCENIC_RATIO_BANNER,
                ESCENIC_RATIO_3_2,
                ESCENIC_RATIO_4_3,
                ESCENIC_RATIO_VIGNETTE,
                ESCENIC_RATIO_PORTRAIT
        )

        /**
         * Target widths sent as `w`; requests snap to these so fewer distinct bitmap sizes land in
         * Glide's caches.
         */
        const val XSMALL = 320
        const val SMALL = 640
        const val MEDIUM = 960
        const val LARGE = 1280
        const val HD = 1920

        /**
         * width ranges mapped to a fixed set of widths,
         * we just want to make sure we have the best glide bitmap pool re-use
         * each entry is: (resulting width, largest requested width mapped to it)
         */
        private val ESCENIC_WIDTH_STEPS = arrayOf(
            // with desktops, tablets
            intArrayOf(XSMALL, 320 + 100), // with mobile accounted for, 420 -> 320
            intArrayOf(SMALL, 640 + 100),
            intArrayOf(MEDIUM, 960 + 80),
            intArrayOf(LARGE, 1280 + 161),
            intArrayOf(HD, Int.MAX_VALUE) // default/last
        )

        /**
         * For low bandwidth case.
         */
        private val ESCENIC_WIDTH_STEPS_LOW_BANDWIDTH = arrayOf(
                intArrayOf(XSMALL, 320 + 150),
                intArrayOf(SMALL, 640 + 140),
                intArrayOf(MEDIUM, Int.MAX_VALUE) // default/last
        )

        /**
         * finds the matching Escenic available ratio from source
         *
         * @param sourceRatio origin ratio
         * @return corresponding ratio from list of available ratios
         */
        @JvmStatic
        fun matchingRatio(sourceRatio: Float): Float {
            for (ratio in ESCENIC_RATIOS) {
                // Example: 1000 / 560 = 1.786 is within 0.04 of 16/9 = 1.778, so 16/9 is returned.
                if (abs(sourceRatio - ratio) < .04f) {
                    return ratio
                }
            }
            // No close match returns the input unchanged, including Infinity when the height was
            // 0.
            return sourceRatio
        }

        @JvmStatic
        fun matchingWidth(width: Int): Int {
            return matchingSize(width)
        }

        /**
         * finds the first Escenic available width from source
         * this will allow Glide to correctly "cluster" the bitmap caches into a more contained number of the available sizes (see ESCENIC_WIDTH_STEPS)
         *
         * @param size requested width
         * @return first witdth that matches range in width steps
         */
        @JvmStatic
        fun matchingSize(size: Int): Int {
            var matchedSize = size
            // walk down from the largest step while the size still fits in the step's range
            for (i in (ESCENIC_WIDTH_STEPS.size - 1).downTo(0)) {
                // Upper bounds must stay ascending. 500 passes the bounds 1441, 1040 and 740 and
                // stops at 420, so it gives 640. 420 gives 320, 2000 gives 1920, and 0 or a
                // negative value gives 320.
                if (size > ESCENIC_WIDTH_STEPS[i][1]) {
                    break
                }
                matchedSize = ESCENIC_WIDTH_STEPS[i][0]
            }
            return matchedSize
        }

        @JvmStatic
        fun getBestPresentationRatioForContext(metrics: DisplayMetrics): Float {
            var ratio = ESCENIC_RATIO_16_9
            try {
                // Float division does not throw. A zero height gives Infinity, or NaN for 0/0, and
                // both fall through to the banner ratio.
                val aspectRatio = metrics.widthPixels.toFloat() / metrics.heightPixels.toFloat()
                // Below 1 uses 16:9, from 1 up to but not including 1.5 uses promo, and 1.5 or
                // more uses banner.
                if (aspectRatio < 1) {
                    // portrait
                    ratio = ESCENIC_RATIO_16_9
                } else if (aspectRatio < 1.5) {
                    ratio = ESCENIC_RATIO_PROMO
                } else {
                    ratio  = ESCENIC_RATIO_BANNER
                }

            } catch (ex: Exception) {
                // nothing
            }

            return ratio
        }
    }
}
