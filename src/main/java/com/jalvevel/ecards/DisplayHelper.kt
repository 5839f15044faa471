/*
 * Converts between dp and pixels and reports screen size, reading App's current display metrics on
 * every call so results follow configuration changes.
 */
package com.jalvevel.ecards

import kotlin.math.roundToInt

class DisplayHelper {
    companion object {

        val widthPixels: Int
            get() {
                val displayMetrics = App.instance.resources.displayMetrics

                // The Resources metrics follow the current configuration, so width and height swap
                // on rotation.
                return displayMetrics.widthPixels
            }

        val heightPixels: Int
            get() {
                val displayMetrics = App.instance.resources.displayMetrics

                return displayMetrics.heightPixels
            }

        fun dpToPx(dp: Int): Int {
            val displayMetrics = App.instance.resources.displayMetrics
            // Rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5, which rounds to 28
            // px.
            return (dp * displayMetrics.density).roundToInt()
        }

        fun pxToDp(px: Int): Int {
            val displayMetrics = App.instance.resources.displayMetrics
            // At density 2.75, 100 px gives 36.36, which rounds to 36 dp.
            return (px / displayMetrics.density).roundToInt()
        }
    }
}
