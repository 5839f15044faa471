/*
 * A singleton facade over UserPersisten that holds no fields of its own. Each property and method
 * reads or writes the matching UserPersisten value directly. The instance is created on the first
 * getInstance call. The two cohort flags compare the stored adChogort against fixed codes.
 */
package com.jalvevel.ecards.logick.managers

import com.jalvevel.ecards.logick.UserPersisten

/**
 * The screens' view of the stored user state; every value lives in UserPersisten.
 */
class UserManager private constructor() {

    companion object {
        private const val LITE_CHOGORT = 1
        private const val FULL_CHOGORT = 2

        /**
         * by lazy initializes under synchronization by default, so concurrent first calls still
         * share one instance.
         */
        private val sInstance: UserManager by lazy { UserManager() }

        fun getInstance(): UserManager = sInstance
    }

    /**
     * Counts the app's sessions: the first one turns the stored -1 into 0.
     */
    fun newSession() {
        UserPersisten.session = UserPersisten.session + 1
    }

    var dateInstallThisApp: Long
        get() = UserPersisten.dateInstallThisApp
        set(value) {
            UserPersisten.dateInstallThisApp = value
        }

    var dialogLaterUser: Boolean
        get() = UserPersisten.dialogLaterUser
        set(value) {
            UserPersisten.dialogLaterUser = value
        }

    var newUser: String?
        get() = UserPersisten.isNewUser
        set(value) {
            UserPersisten.isNewUser = value
        }

    fun setPremium(isPremium: Boolean) {
        UserPersisten.isPremium = isPremium
    }

    /**
     * True only when adChogort is exactly 1. Any stored value other than 1 or 2 makes both cohort
     * flags false.
     */
    val isLiteChogort: Boolean
        get() = UserPersisten.adChogort == LITE_CHOGORT

    val isFullChogort: Boolean
        get() = UserPersisten.adChogort == FULL_CHOGORT

    var stateRating: Boolean
        get() = UserPersisten.isStateRating
        set(value) {
            UserPersisten.isStateRating = value
        }

    var dateShowingRatingBar: Long
        get() = UserPersisten.dateShowingRatingBar
        set(value) {
            UserPersisten.dateShowingRatingBar = value
        }

    var datePaymentShow: Long
        get() = UserPersisten.datePaymentShow
        set(value) {
            UserPersisten.datePaymentShow = value
        }

    var daysShowPayment: Int
        get() = UserPersisten.daysShowPayment
        set(value) {
            UserPersisten.daysShowPayment = value
        }

    /**
     * Per-app times are keyed by whatever app string the caller passes; this class adds no default
     * of its own.
     */
    fun getTimeAppSens(app: String): Long = UserPersisten.getTimeAppSens(app)

    fun setTimeAppSens(app: String, time: Long) {
        UserPersisten.setTimeAppSens(app, time)
    }
}
