package kotlinx.android.synthetic.main.fragment_categorys.view

import android.view.View
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jalvevel.lite.R

// Accessors for the views of layout fragment_categorys inside a view, each found by its id.

val View._allProgress: ProgressBar
    get() = findViewById(R.id._allProgress)

val View._cardViewPager: ViewPager
    get() = findViewById(R.id._cardViewPager)

val View._tabAddressist: TabLayout
    get() = findViewById(R.id._tabAddressist)
