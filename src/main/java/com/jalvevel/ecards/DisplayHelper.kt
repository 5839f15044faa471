package com.jalvevel.ecards

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.roundToInt

class DisplayHelper {
    companion object {

        val widthPixels: Int
            get() {
                val displayMetrics = App.instance.resources.displayMetrics
                val metrics = DisplayMetrics()

                val windowManager = App.instance.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getMetrics(metrics)

                windowManager.defaultDisplay.getMetrics(DisplayMetrics())

                // Only the Resources metrics are returned. They follow the current configuration,
                // so width and height swap on rotation.
                return displayMetrics.widthPixels
            }

        val heightPixels: Int
            get() {
                val displayMetrics = App.instance.resources.displayMetrics
                val metrics = DisplayMetrics()

                val windowManager = App.instance.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getMetrics(metrics)

                windowManager.defaultDisplay.getMetrics(DisplayMetrics())

                return displayMetrics.heightPixels
            }

        /**
         * Rounds to the nearest pixel, with halves rounding up: at density 1.5, 3 dp gives 4.5,
         * which becomes 5 px.
         */
        fun dpToPx(dp: Int): Int {
            val displayMetrics = App.instance.resources.displayMetrics
            val px = (dp * displayMetrics.density).roundToInt()
            return px
        }

        fun pxToDp(px: Int): Int {
            val displayMetrics = App.instance.resources.displayMetrics
            // density is a Float, so this is float division: at density 1.5, 5 px gives 3.33,
            // which becomes 3 dp.
            val dp = (px / displayMetrics.density).roundToInt()
            return dp
        }
    }
}
