/*
 * Hosts three card-section fragments behind a bottom navigation bar and swaps the chosen one into
 * the _cont container. The toolbar opens the menu screen, and a banner ad is shown or destroyed on
 * each resume according to AppodealManager.isShowAd. The fragments are built once in onCreate and
 * kept in mSectionFragments, so switching sections reuses one instance per section. When ads are
 * on, onCreate may also open the payment screen on a growing interval: each time it opens, the
 * interval in days doubles and the show time resets.
 */
package com.jalvevel.ecards.ui.gallery

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.appodeal.ads.BannerCallbacks
import com.appodeal.ads.BannerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalvevel.ecards.DisplayHelper
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.managers.AppodealManager
import com.jalvevel.ecards.logick.managers.UserManager
import com.jalvevel.ecards.logick.managers.analytics.AnalyticsManager
import com.jalvevel.ecards.models.SectionCards
import com.jalvevel.ecards.ui.MenuActivity
import com.jalvevel.ecards.ui.PaymentActivity
import com.jalvevel.ecards.ui.gallery.fragments.categorys.CategorysFragment
import com.tenjin.android.TenjinSDK

class GalleryActivity : AppCompatActivity() {
    /**
     * Only read in onCreate. updateSection does not assign it, so the bottom bar starts on
     * nav_lifestyle.
     */
    private var mSection: SectionCards = SectionCards.LIFESTYLE
    /**
     * updateSection dereferences this map with !!, so every section it is given needs an entry.
     * onCreate puts all three.
     */
    private val mSectionFragments: HashMap<SectionCards, Fragment> = HashMap<SectionCards, Fragment>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        AppodealManager.initInterstitial(this)

        mSectionFragments.put(SectionCards.LIFESTYLE, CategorysFragment.newInstance(SectionCards.LIFESTYLE));
        mSectionFragments.put(SectionCards.HOLIDAY, CategorysFragment.newInstance(SectionCards.HOLIDAY));
        mSectionFragments.put(SectionCards.BIRTHDAY, CategorysFragment.newInstance(SectionCards.BIRTHDAY));

        // The listener is installed before selectedItemId is set below, so that assignment also
        // goes through updateSection.
        initUi()
        updateSection(SectionCards.LIFESTYLE)

        findViewById<BottomNavigationView>(R.id._bottomBar).selectedItemId = when (mSection) {
            SectionCards.LIFESTYLE -> R.id.nav_lifestyle
            SectionCards.HOLIDAY -> R.id.nav_holidays
            else -> R.id.nav_birthday
        }

        findViewById<Toolbar>(R.id._toolbar).setNavigationOnClickListener {
            AnalyticsManager.galleryMenuTap()
            startActivity(Intent(this, MenuActivity::class.java))
        }

        //show payment
        if (AppodealManager.isShowAd()) {
            // The elapsed milliseconds are divided by 86,400,000 and truncate to whole days.
            // Example: daysShowPayment 3, last shown 5 days ago: 5 - 1 = 4 > 3, so payment opens
            // and the interval becomes 6. The next time needs days - 1 > 6, that is 8 or more
            // days.
            val diff: Long = System.currentTimeMillis() - UserManager.getInstance().datePaymentShow
            val days = diff / (1000 * 60 * 60 * 24)
            if (days - 1 > UserManager.getInstance().daysShowPayment) {
                // An interval of 0 stays 0 when doubled, so payment would then open whenever 2 or
                // more days have passed.
                UserManager.getInstance().daysShowPayment *= 2
                UserManager.getInstance().datePaymentShow = System.currentTimeMillis()
                startActivity(Intent(this, PaymentActivity::class.java))
            }
        }
    }

    /**
     * Both setTitle overrides write to the toolbar, so titles set by fragments show there.
     */
    override fun setTitle(title: CharSequence?) {
        findViewById<Toolbar>(R.id._toolbar).setTitle(title)
    }

    override fun setTitle(titleId: Int) {
        findViewById<Toolbar>(R.id._toolbar).setTitle(titleId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume so the banner follows the current isShowAd state, for example after
        // returning from the payment screen.
        checkBanner()
        TenjinSDK.getInstance(this, "YOUR_TENJIN_API_KEY").connect()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    private fun checkBanner() {
        if (AppodealManager.isShowAd()) {
            findViewById<BannerView>(R.id.appodeal_banner_view)!!.visibility = View.VISIBLE
            AppodealManager.showBanner(this, BannerListener(), findViewById<BannerView>(R.id.appodeal_banner_view).id)
        } else {
            AppodealManager.destroyBanner()
            // INVISIBLE keeps the banner's layout space, while destroyBanner releases the ad.
            findViewById<BannerView>(R.id.appodeal_banner_view)!!.visibility = View.INVISIBLE
        }

    }

    inner class BannerListener : BannerCallbacks {
        override fun onBannerLoaded(height: Int, precache: Boolean) {
            // The height from the callback is treated as dp and converted to pixels. invalidate
            // and requestLayout make the new height take effect.
            findViewById<BannerView>(R.id.appodeal_banner_view)!!.layoutParams.height = DisplayHelper.dpToPx(height)
            findViewById<BannerView>(R.id.appodeal_banner_view)!!.invalidate()
            findViewById<BannerView>(R.id.appodeal_banner_view)!!.requestLayout()

        }

        override fun onBannerFailedToLoad() {
        }

        override fun onBannerShown() {}
        override fun onBannerShowFailed() {}
        override fun onBannerClicked() {}
        override fun onBannerExpired() {}


    }

    private fun initUi() {
        findViewById<BottomNavigationView>(R.id._bottomBar).setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_birthday -> {
                    updateSection(SectionCards.BIRTHDAY)
                }
                R.id.nav_holidays -> {
                    updateSection(SectionCards.HOLIDAY)
                }
                R.id.nav_lifestyle -> {
                    updateSection(SectionCards.LIFESTYLE)
                }
            }

            // Returning true marks the tapped item as selected, even for an id outside the three
            // handled above, which leaves the section unchanged.
            true
        }
    }

    private fun updateSection(section: SectionCards) {
        AnalyticsManager.updateSection(section)
        val fragment = mSectionFragments.get(section)!!

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // The fragment is tagged with the section name. commit is asynchronous, so the swap
        // happens after this method returns.
        transaction.replace(R.id._cont, fragment, section.toString())


        transaction.commit()
    }
}
