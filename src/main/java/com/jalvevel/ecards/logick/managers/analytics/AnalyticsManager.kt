/*
 * Turns each user action into one analytics event name plus string attributes and forwards it
 * through YandexAnalytics, which initAnalytics activates with the application. Every public
 * function funnels into the private send. send converts each attribute value to text and passes
 * null instead of an empty map when there are none. Cards are described by the card helper as the
 * id followed by the original link, or by the text when there is no link. The nested CardPaywall
 * object groups the paywall screen's events under a shared name prefix.
 */
package com.jalvevel.ecards.logick.managers.analytics

import com.jalvevel.ecards.App
import com.jalvevel.ecards.models.CardModel
import com.jalvevel.ecards.models.CategoryModel
import com.jalvevel.ecards.models.SectionCards

/**
 * One named event per user action, with the values it is given as attributes, sent through
 * YandexAnalytics.
 */
object AnalyticsManager {

    fun initAnalytics() {
        // Activates with the application object, so it does not depend on any activity being
        // alive.
        YandexAnalytics.active(App.instance)
    }

    private fun send(eventName: String, vararg attributes: Pair<String, Any?>) {
        // String templates turn a null value into the text "null" and an enum into its toString,
        // so a section arrives as its key: LIFESTYLE gives "lifestyle". With duplicate keys,
        // associate keeps the last pair.
        YandexAnalytics.send(eventName, if (attributes.isEmpty()) null else attributes.associate { it.first to "${it.second}" })
    }

    /**
     * For example, a card with id 7, no original link and txt "Hi" gives "7 Hi".
     */
    private fun card(card: CardModel) = "${card.id} ${card.linkOriginal ?: card.txt}"

    fun startSession() = send("start_session")

    fun dialogLaterUserTapYes() = send("dialog_later_user_tap_yes")

    fun dialogLaterUserTapNo() = send("dialog_later_user_tap_no")

    fun galleryMenuTap() = send("gallery_menu_tap")

    fun updateSection(section: SectionCards) = send("update_section", "section" to section)

    fun updateCategory(section: SectionCards, category: CategoryModel) =
        send("update_category", "section" to section, "category" to category.name)

    fun updateCategoryFirst(section: SectionCards, category: CategoryModel) =
        send("update_category_first", "section" to section, "category" to category.name)

    fun endList(section: SectionCards, categoryName: String, page: Int) =
        send("end_list", "section" to section, "category" to categoryName, "page" to page)

    fun popularCardOpen(section: String, card: CardModel) =
        send("popular_card_open", "section" to section, "card" to card(card))

    fun openCard(section: SectionCards, categoryName: String, card: CardModel) =
        send("open_card", "section" to section, "category" to categoryName, "card" to card(card))

    fun popularCardVisible(section: String, card: CardModel) =
        send("popular_card_visible", "section" to section, "card" to card(card))

    fun popularCardSend(section: String, card: CardModel) =
        send("popular_card_send", "section" to section, "card" to card(card))

    /**
     * The string that reaches analytics is card_send_tap, whatever the function is called.
     */
    fun cardSendTab(section: String, categoryName: String, card: CardModel) =
        send("card_send_tap", "section" to section, "category" to categoryName, "card" to card(card))

    fun addFavoriteTap(section: String, categoryName: String, card: CardModel) =
        send("add_favorite_tap", "section" to section, "category" to categoryName, "card" to card(card))

    fun removeFavoriteTap(section: String, categoryName: String, card: CardModel) =
        send("remove_favorite_tap", "section" to section, "category" to categoryName, "card" to card(card))

    fun cardCloseTap() = send("card_close_tap")

    fun favoriteCardTap(card: CardModel) = send("favorite_card_tap", "card" to card(card))

    fun favoriteCloseTap() = send("favorite_close_tap")

    fun menuPremTap() = send("menu_prem_tap")

    fun menuFavoriteTap() = send("menu_favorite_tap")

    fun menuRatingTap() = send("menu_rating_tap")

    fun menuCloseTap() = send("menu_close_tap")

    fun menuPolicyTap(url: String) = send("menu_policy_tap", "url" to url)

    fun showRating() = send("show_rating")

    /**
     * The float arrives as its Kotlin text, so 4.0f becomes "4.0".
     */
    fun sendRate(rating: Float) = send("send_rate", "rating" to rating)

    fun cancelRate() = send("cancel_rate")

    /**
     * path and content may be null; they then arrive as the text "null".
     */
    fun sendIn(section: String, categoryName: String, path: String?, content: String?, app: String) =
        send("send_in", "section" to section, "category" to categoryName, "path" to path, "content" to content, "app" to app)

    /**
     * The billing response code is sent as decimal text, so 0 becomes "0".
     */
    fun subsAcknowledgePurchase(responseCode: Int) = send("subs_acknowledge_purchase", "response_code" to responseCode)

    /**
     * These events share the card_paywall_ prefix and pass no attributes, so send hands
     * YandexAnalytics null parameters.
     */
    object CardPaywall {

        fun show() = send("card_paywall_show")

        fun tapWatchAds() = send("card_paywall_tap_watch_ads")

        fun tapBuySubscription() = send("card_paywall_tap_buy_subscription")

        fun subscriptionOk() = send("card_paywall_subscription_ok")

        fun paymentTransactionFailed() = send("card_paywall_payment_transaction_failed")
    }
}
