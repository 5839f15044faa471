/*
 * Feeds a ViewPager one CardsFragment page per category, all read from a single list that
 * setCategorys fills, so page count, pages and tab titles stay in step; only the page on screen is
 * resumed.
 */
package com.jalvevel.ecards.ui.gallery.fragments.categorys

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.jalvevel.ecards.models.CategoryModel
import com.jalvevel.ecards.ui.gallery.fragments.cards.CardsFragment

class CategoryListAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val mCategorys = ArrayList<CategoryModel>()

    /**
     * Appends rather than replaces, so a second call adds to the pages already there, then asks
     * the pager to rebuild.
     */
    fun setCategorys(categorys: Array<CategoryModel>){
        mCategorys.addAll(categorys)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        return try {
            CardsFragment.newInstance(mCategorys[position])
        } catch (e: NullPointerException){
            CardsFragment.newInstance(CategoryModel())
        }
    }

    override fun getCount(): Int {
        return mCategorys.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mCategorys[position].name
    }
}
