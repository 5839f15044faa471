/*
 * Shows one section and category of cards in a two-column staggered grid, fetched page by page
 * from CardsManager. The arguments set by newInstance are read in onViewCreated. startLoad posts a
 * loadCards call, and the adapter's end callback calls loadCards again for each further page.
 * mPage, isLoading and isLoadEnd stop overlapping requests and stop paging after an empty page, or
 * after page 0 for holiday sections; clear resets them. Tapping a card opens CardActivity, or
 * CardPaywallActivity for a locked card, with the card, section name and category name as extras.
 */
package com.jalvevel.ecards.ui.gallery.fragments.cards

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.jalvevel.ecards.R
import com.jalvevel.ecards.databinding.FragmentCardsBinding
import com.jalvevel.ecards.logick.managers.AppodealManager
import com.jalvevel.ecards.logick.managers.CardsManager
import com.jalvevel.ecards.logick.managers.analytics.AnalyticsManager
import com.jalvevel.ecards.models.CardModel
import com.jalvevel.ecards.models.CategoryModel
import com.jalvevel.ecards.models.SectionCards
import com.jalvevel.ecards.ui.CardActivity
import com.jalvevel.ecards.ui.CardPaywallActivity
import com.jalvevel.ecards.ui.viewBindingWithBinder

class CardsFragment : Fragment(R.layout.fragment_cards) {

    private val binding by viewBindingWithBinder(FragmentCardsBinding::bind)

    /**
     * The adapter is built on first access, which is initListCards in onViewCreated. Its Glide
     * builder comes from Glide.with(this), so image requests follow this fragment's lifecycle.
     */
    private val adapter by lazy {
        CardsAdapter(Glide.with(this).asDrawable()).apply {
            onClickItemListner = ::onClickCardItem
            onEndedListner = ::onEndPages
        }
    }

    private val cardsManager = CardsManager.instance

    private var mSection = SectionCards.LIFESTYLE
    private var mCategoryId = -1
    private var mCategoryName = ""

    /**
     * Starts at -1 because loadCards increments before requesting, so the first request asks for
     * page 0.
     */
    private var mPage = -1
    private var isLoadEnd = false
    private var isLoading = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, so it must come
        // from newInstance.
        val section = requireArguments().getString(KEY_SECTION)
        // getInt gives 0 when the key is absent.
        mCategoryId = requireArguments().getInt(KEY_CATEGORY_ID)
        mCategoryName = requireArguments().getString(KEY_CATEGORY_NAME) ?: ""
        mSection = SectionCards.create(section ?: "")
        binding.rvCards.initListCards()
    }

    private fun loadCards() {
        // While a page is on its way, binding the last row again asks for no further page.
        if (isLoading) return
        // mPage advances on every call that gets past isLoading, including calls made after the
        // list has ended.
        mPage++

        // Holiday sections only load a single page
        if (mSection == SectionCards.HOLIDAY && mPage > 0) {
            // After the end, every later call still meets the holiday condition, so this check
            // logs endList only once. For example, the call for page 1 logs and ends, and the call
            // for page 2 returns silently.
            if (!isLoadEnd) {
                AnalyticsManager.endList(mSection, mCategoryName, mPage)
            }
            isLoadEnd = true
        }
        if (isLoadEnd) return

        isLoading = true
        // isLoading is cleared before the result is checked, so paging can resume after an error.
        // An empty page marks the end but is still passed to addCards.
        cardsManager.load(mSection, mCategoryId, mPage) { err, models ->
            isLoading = false
            if (err != null) {
                showError(err)
            } else if (models != null) {
                if (models.isEmpty()) {
                    if (!isLoadEnd) {
                        AnalyticsManager.endList(mSection, mCategoryName, mPage)
                    }
                    isLoadEnd = true
                }
                addCards(models)
            } else {
                showUnknownError()
            }
        }
        // Show an interstitial every third page
        if (mPage != 0 && mPage % 3 == 0) AppodealManager.showInterstitial(requireActivity())
    }

    private fun showError(err: String) {}

    private fun showUnknownError() {}

    private fun RecyclerView.initListCards() {
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        adapter = this@CardsFragment.adapter
    }

    private fun addCards(cards: Array<CardModel>) {
        // The section is passed as its string form, the same form used for analytics in
        // onClickCardItem.
        adapter.addItems("$mSection", cards)
    }

    private fun onClickCardItem(card: CardModel) {
        // A locked card opens the paywall instead of the card.
        if (!card.locked) {
            AnalyticsManager.popularCardOpen("$mSection", card)
            AnalyticsManager.openCard(mSection, mCategoryName, card)
            startActivity(
                Intent(requireActivity(), CardActivity::class.java).putCardExtras(card)
            )
        } else {
            AnalyticsManager.CardPaywall.show()
            startActivity(
                Intent(requireActivity(), CardPaywallActivity::class.java).putCardExtras(card)
            )
        }
    }

    private fun onEndPages() {
        loadCards()
    }

    fun startLoad() {
        // Posting defers loadCards to a later turn of the main loop, so it runs after the caller
        // has returned.
        Handler(Looper.getMainLooper()).post { loadCards() }
    }

    /**
     * Resets paging and the end mark so the next loadCards requests page 0 again.
     */
    fun clear() {
        mPage = -1
        isLoadEnd = false
        isLoading = false
        adapter.clear()
    }

    private fun Intent.putCardExtras(cardModel: CardModel) = apply {
        putExtra(CardActivity.EXTRA_CARD_MODEL, cardModel)
        putExtra(CardActivity.EXTRA_SECTION_NAME, mSection.name)
        putExtra(CardActivity.EXTRA_CATEGORY_NAME, mCategoryName)
    }

    companion object {
        private const val LOG_TAG = "CardsFragment"

        private const val KEY_SECTION = "KEY_SECTION"
        private const val KEY_CATEGORY_ID = "KEY_CATEGORY_ID"
        private const val KEY_CATEGORY_NAME = "KEY_CATEGORY_NAME"

        /**
         * The section is stored as its string form and turned back into a SectionCards value by
         * SectionCards.create in onViewCreated.
         */
        fun newInstance(categoryModel: CategoryModel): CardsFragment {
            return CardsFragment().apply {
                arguments = bundleOf(
                    KEY_SECTION to categoryModel.section.toString(),
                    KEY_CATEGORY_ID to categoryModel.id,
                    KEY_CATEGORY_NAME to categoryModel.name
                )
            }
        }
    }

}
