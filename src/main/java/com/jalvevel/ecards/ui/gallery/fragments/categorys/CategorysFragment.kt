/*
 * Shows the categories of one card section as tabbed pages and decides which page loads its cards.
 * newInstance stores the section in the arguments, and onCreateView wires the pager, tabs and
 * listeners before reading it back and asking CategorysManager for that section's categories. The
 * load callback fills both mListCategory and the adapter in the same order, then starts the first
 * page. Each later page change updates analytics and the activity title, clears the page held in
 * mCurrentFragment and starts the new one.
 */
package com.jalvevel.ecards.ui.gallery.fragments.categorys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.managers.analytics.AnalyticsManager
import com.jalvevel.ecards.logick.managers.categorys.CategorysManager
import com.jalvevel.ecards.models.CategoryModel
import com.jalvevel.ecards.models.SectionCards
import com.jalvevel.ecards.ui.gallery.fragments.cards.CardsFragment

import kotlinx.android.synthetic.main.fragment_categorys.view.*

import java.text.SimpleDateFormat
import java.util.Date

class CategorysFragment: Fragment() {

    private lateinit var mView: View
    /**
     * Holds the same categories in the same order as the adapter, so a pager position indexes
     * both.
     */
    private val mListCategory = ArrayList<CategoryModel>()
    /**
     * The page last told to startLoad; it is cleared before the next page is started.
     */
    private var mCurrentFragment: CardsFragment? = null

    /**
     * The default applies only until onCreateView replaces it with the section from the arguments.
     */
    private var mSection = SectionCards.LIFESTYLE

    companion object {
        private const val KEY_SECTION = "KEY_SECTION"
        fun newInstance(section: SectionCards): CategorysFragment {
            val newFragment = CategorysFragment()
            val args = Bundle()
            // The section travels as its toString text and is turned back by SectionCards.create,
            // so the two must agree.
            args.putString(KEY_SECTION, section.toString())
            newFragment.arguments = args
            return newFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view can only be built when a parent container is passed, since container is forced
        // non-null.
        mView = LayoutInflater.from(container!!.context)
            .inflate(R.layout.fragment_categorys, container, false)
        initUi()
        // This must be set before loadCategory runs, since the page listener and the analytics
        // calls read mSection.
        mSection = SectionCards.create(arguments!!.getString(KEY_SECTION)!!)
        loadCategory(mSection)
        return mView
    }

    private fun initUi(){
        mView._cardViewPager.adapter = CategoryListAdapter(childFragmentManager)
        // The pages live in this fragment's own manager, which is new each time the fragment is
        // added again, so the pager keeps no saved state that would name pages of an old manager.
        mView._cardViewPager.isSaveEnabled = false
        // Tab labels come from the adapter's getPageTitle, that is, the category names.
        mView._tabAddressist.setupWithViewPager(mView._cardViewPager)
        addListenerTabSelector()
        addListenerSwipePager()
    }

    private fun addListenerTabSelector(){
        // Removing first means repeated calls leave a single registration.
        mView._tabAddressist.removeOnTabSelectedListener(mOnTabSelectedListener)
        mView._tabAddressist.addOnTabSelectedListener(mOnTabSelectedListener)
    }

    private fun addListenerSwipePager(){
        mView._cardViewPager.removeOnPageChangeListener(mOnPageChangeListener)
        mView._cardViewPager.addOnPageChangeListener(mOnPageChangeListener)
    }

    private val mOnTabSelectedListener = object: TabLayout.OnTabSelectedListener{

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
        }
    }

    private val mOnPageChangeListener = object : androidx.viewpager.widget.ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        // The initial page does not fire this, so loadCategory starts page 0 itself and this
        // handles every later change.
        override fun onPageSelected(position: Int) {
            setTitlePosition(position)
            AnalyticsManager.updateCategory(mSection, mListCategory[position])
            if(mSection == SectionCards.HOLIDAY && activity != null){
                // In a Holiday section the title shows the category's date, for example day 25
                // with month 11 gives "25 December" in an English locale, since the month is
                // 0-based.
                activity!!.title = "${mListCategory[position].day} ${strFromMonth(mListCategory[position].month)}"
            } else if(activity != null) {
                activity!!.title = getString(R.string.app_name)
            }
            mCurrentFragment?.clear()
            // instantiateItem hands back the fragment the adapter already holds for this position
            // and only builds one if there is none.
            mCurrentFragment = mView._cardViewPager.adapter!!.instantiateItem(mView._cardViewPager, mView._cardViewPager.currentItem) as CardsFragment
            mCurrentFragment?.startLoad()
        }
    }

    private fun setCategory(categorys: Array<CategoryModel>){
        (mView._cardViewPager?.adapter as? CategoryListAdapter)?.setCategorys(categorys)
    }

    private fun setTitlePosition(position: Int = 0){
    }

    private fun cancelCategoryProgressBar(){
        // Visibility is only written when it actually changes.
        if(mView._allProgress.visibility != View.GONE) mView._allProgress.visibility = View.GONE
    }

    private fun showCategoryProgressBar(){
        if(mView._allProgress.visibility != View.VISIBLE) mView._allProgress.visibility = View.VISIBLE
    }

    private fun showError(mess: String){
    }

    private fun strFromMonth(month: Int): String? {
        // "MMMM" gives the full month name in the device's default locale.
        val sdf = SimpleDateFormat("MMMM")
        // Day set to 1 so that months shorter than the current day don't roll over
        return sdf.format(Date().apply { this.date = 1; this.month = month }.time)
    }

    private fun loadCategory(section: SectionCards){
        // The title is reset first, so Lifestyle and Birthday keep the app name while Holiday
        // later overwrites it.
        if(activity != null) activity!!.title = getString(R.string.app_name)
        when(section){
            SectionCards.HOLIDAY -> {
                showCategoryProgressBar()
                // The callback brings either an error message or the categories; when both are
                // null, nothing is shown and the progress bar is simply hidden.
                CategorysManager.INSTANCE.loadHoliday { mess, categorys ->
                    // An answer that comes after the user has left this section is dropped.
                    if (!isAdded) return@loadHoliday
                    cancelCategoryProgressBar()

                    if(mess != null) showError(mess)
                    else {
                        categorys?.let {
                            mListCategory.clear()
                            mListCategory.addAll(it)
                            setCategory(it)
                            setTitlePosition()
                            // At least one category must arrive, as index 0 is read here.
                            val categoryModel = mListCategory[0]
                            AnalyticsManager.updateCategoryFirst(section, categoryModel)
                            if(activity != null) activity!!.title =  "${categoryModel.day} ${strFromMonth(categoryModel.month)}"
                            // After the first fill currentItem is 0, so this starts loading the
                            // first page.
                            mCurrentFragment = mView._cardViewPager.adapter!!.instantiateItem(mView._cardViewPager, mView._cardViewPager.currentItem) as CardsFragment
                            mCurrentFragment?.startLoad()
                        }
                    }
                }
            }
            SectionCards.LIFESTYLE -> {
                showCategoryProgressBar()
                CategorysManager.INSTANCE.loadLifestyle { mess, categorys ->
                    // An answer that comes after the user has left this section is dropped.
                    if (!isAdded) return@loadLifestyle

                    cancelCategoryProgressBar()

                    if(mess != null) showError(mess)
                    else {
                        // Unlike Holiday, this leaves the title as the app name set at the start.
                        categorys?.let {
                            setTitlePosition()
                            mListCategory.clear()
                            mListCategory.addAll(it)
                            setCategory(it)
                            AnalyticsManager.updateCategoryFirst(section, mListCategory[0])
                            mCurrentFragment = mView._cardViewPager.adapter!!.instantiateItem(mView._cardViewPager, mView._cardViewPager.currentItem) as CardsFragment
                            mCurrentFragment?.startLoad()
                        }
                    }
                }
            }
            SectionCards.BIRTHDAY -> {
                showCategoryProgressBar()
                CategorysManager.INSTANCE.loadBirthday { mess, categorys ->
                    // An answer that comes after the user has left this section is dropped.
                    if (!isAdded) return@loadBirthday
                    cancelCategoryProgressBar()

                    if(mess != null) showError(mess)
                    else {
                        categorys?.let {
                            setTitlePosition()
                            mListCategory.clear()
                            mListCategory.addAll(it)
                            setCategory(it)
                            val categoryModel = mListCategory[0]
                            AnalyticsManager.updateCategoryFirst(section, categoryModel)
                            // Same start-up as the other sections: the current page, position 0,
                            // begins loading its cards.
                            mCurrentFragment = mView._cardViewPager.adapter!!.instantiateItem(mView._cardViewPager, mView._cardViewPager.currentItem) as CardsFragment
                            mCurrentFragment?.startLoad()
                        }
                    }
                }
            }
        }
    }
}
