/*
 * Keeps the app's user flags, counters, timestamps and tokens in one Android SharedPreferences
 * file and exposes each entry as a typed property or get/set pair on the companion object. Each
 * getter reads one entry and falls back to a fixed default when the entry was never written.
 * Setters write one entry each: most use commit(), which blocks until the file is written, and
 * others use apply(), which updates memory at once and writes to disk later. Two read-only flags,
 * isShowRatingBar and isCompleteDayAfterInstall, are derived by comparing stored timestamps with
 * the current clock. Stored keys come either from the private Key enum or from string literals
 * written inline.
 */
package com.jalvevel.ecards.logick

import android.content.Context
import android.content.SharedPreferences

import com.jalvevel.ecards.App

import java.util.Date

/**
 * Has no instance members; all state lives in the companion, so callers use UserPersisten.name
 * without creating an instance.
 */
class UserPersisten {

    companion object {
        /**
         * All values live in the private preferences file "Wizl"; renaming it leaves earlier
         * values unread. The file is opened on first use of this companion, so App.instance
         * must already return the running application by then.
         */
        private val mPref: SharedPreferences = App.instance.baseContext.getSharedPreferences("Wizl", Context.MODE_PRIVATE)

        /**
         * Reads 1 until a value has been stored.
         */
        var notifyId: Int
            get() = mPref.getInt(Key.NOTIFY_ID.key, 1)
            set(id) {
                // Each setter of this form takes a fresh editor and then locks on the Key
                // constant, so two writes to the same key run their commits one after another,
                // while writes to different keys don't wait on each other. commit() returns only
                // once the file has been written, so a call made on the main thread holds it for
                // the disk write.
                val editor = mPref.edit()
                synchronized(Key.NOTIFY_ID) {
                    editor.putInt(Key.NOTIFY_ID.key, id)
                    editor.commit()
                }
            }

        /**
         * Reads -1 until a value has been stored.
         */
        var adChogort: Int
            get() = mPref.getInt(Key.AD_CHOGORT.key, -1)
            set(id) {
                val editor = mPref.edit()
                synchronized(Key.AD_CHOGORT) {
                    editor.putInt(Key.AD_CHOGORT.key, id)
                    editor.commit()
                }
            }

        /**
         * A Long entry that reads -1 until a value has been stored.
         */
        var session: Long
            get() = mPref.getLong(Key.SESSION.key, -1)
            set(num) {
                val editor = mPref.edit()
                synchronized(Key.SESSION) {
                    editor.putLong(Key.SESSION.key, num)
                    editor.commit()
                }
            }

        var testPreview: Int
            get() = mPref.getInt(Key.TEST_PREVIEW.key, -1)
            set(id) {
                val editor = mPref.edit()
                synchronized(Key.TEST_PREVIEW) {
                    editor.putInt(Key.TEST_PREVIEW.key, id)
                    editor.commit()
                }
            }

        var isAcceptAll: Boolean
            get() = mPref.getBoolean(Key.IS_ACCEPT_ALL.key, false)
            set(bol) {
                val editor = mPref.edit()
                synchronized(Key.IS_ACCEPT_ALL) {
                    editor.putBoolean(Key.IS_ACCEPT_ALL.key, bol)
                    editor.commit()
                }
            }

        var isPremium: Boolean
            get() = mPref.getBoolean(Key.IS_PREMIUM.key, false)
            set(bol) {
                val editor = mPref.edit()
                synchronized(Key.IS_PREMIUM) {
                    editor.putBoolean(Key.IS_PREMIUM.key, bol)
                    editor.commit()
                }
            }

        /**
         * The key is an inline literal rather than a Key constant, and the lock is on that string
         * literal; the entry reads true until it is written.
         */
        var isReleasePushwoosh: Boolean
            get() = mPref.getBoolean("isReleasePushwoosh", true)
            set(id) {
                val editor = mPref.edit()
                synchronized("isReleasePushwoosh") {
                    editor.putBoolean("isReleasePushwoosh", id)
                    editor.commit()
                }
            }

        /**
         * Under SharedPreferences rules, writing null removes the entry, so the getter then
         * returns its null default again.
         */
        var authToken: String?
            get() = mPref.getString(Key.AUTHORIZATION.key, null)
            set(string) {
                val editor = mPref.edit()
                synchronized(Key.AUTHORIZATION) {
                    editor.putString(Key.AUTHORIZATION.key, string)
                    editor.commit()
                }
            }

        /**
         * A String entry despite its "is" name; writing null removes it, so later reads fall back
         * to the getter's default.
         */
        var isNewUser: String?
            get() = mPref.getString(Key.IS_NEW_USER.key, "")
            set(string) {
                val editor = mPref.edit()
                synchronized(Key.IS_NEW_USER) {
                    editor.putString(Key.IS_NEW_USER.key, string)
                    editor.commit()
                }
            }

        /**
         * Reads true until a value has been stored.
         */
        var dialogLaterUser: Boolean
            get() = mPref.getBoolean(Key.DIALOG_LATER_USER.key, true)
            set(bol) {
                val editor = mPref.edit()
                synchronized(Key.DIALOG_LATER_USER) {
                    editor.putBoolean(Key.DIALOG_LATER_USER.key, bol)
                    editor.commit()
                }
            }

        /**
         * Reads true until a value has been stored.
         */
        var isFirstShare: Boolean
            get() = mPref.getBoolean(Key.IS_FIRST_SHARE.key, true)
            set(bol) {
                val editor = mPref.edit()
                synchronized(Key.IS_FIRST_SHARE) {
                    editor.putBoolean(Key.IS_FIRST_SHARE.key, bol)
                    editor.commit()
                }
            }

        var visibilityDebuggingMenu: Boolean
            get() = mPref.getBoolean(Key.VISIBILITY_DEBUGGING_MENU.key, false)
            set(bol) {
                val editor = mPref.edit()
                synchronized(Key.VISIBILITY_DEBUGGING_MENU) {
                    editor.putBoolean(Key.VISIBILITY_DEBUGGING_MENU.key, bol)
                    editor.commit()
                }
            }

        var isTestServer: Boolean
            get() = mPref.getBoolean(Key.IS_TEST_SERVER.key, false)
            set(bol) {
                val editor = mPref.edit()
                synchronized(Key.IS_TEST_SERVER) {
                    editor.putBoolean(Key.IS_TEST_SERVER.key, bol)
                    editor.commit()
                }
            }

        /**
         * Stored under COUNT_SENDS_CARD_1, so the key on disk does not match the property name; it
         * reads 0 until a value has been stored. Raising it takes a separate get and set by the
         * caller.
         */
        var countSendsCard: Int
            get() = mPref.getInt(Key.COUNT_SENDS_CARD_1.key, 0)
            set(num) {
                val editor = mPref.edit()
                synchronized(Key.COUNT_SENDS_CARD_1) {
                    editor.putInt(Key.COUNT_SENDS_CARD_1.key, num)
                    editor.commit()
                }
            }

        var isShowStartPayWall: Boolean
            get() = mPref.getBoolean(Key.IS_SHOW_START_PAYWALL.key, true)
            set(bol) {
                val editor = mPref.edit()
                synchronized(Key.IS_SHOW_START_PAYWALL) {
                    editor.putBoolean(Key.IS_SHOW_START_PAYWALL.key, bol)
                    editor.commit()
                }
            }

        var isSendAnalitycs: Boolean
            get() = mPref.getBoolean(Key.IS_SEND_ANALITYCS.key, true)
            set(bol) {
                val editor = mPref.edit()
                synchronized(Key.IS_SEND_ANALITYCS) {
                    editor.putBoolean(Key.IS_SEND_ANALITYCS.key, bol)
                    editor.commit()
                }
            }

        /**
         * Not locked, and written with apply(): a read in the same process sees the new value at
         * once, while the disk write happens later. The default of 1 means that before any write,
         * isShowRatingBar depends only on isStateRating.
         */
        var dateShowingRatingBar: Long
            get() = mPref.getLong("dateShowingRatingBar", 1)
            set(time) {
                val editor = mPref.edit()
                editor.putLong("dateShowingRatingBar", time)
                editor.apply()
            }

        /**
         * Written with apply() and without a lock; once true, it keeps isShowRatingBar false
         * whatever the stored date.
         */
        var isStateRating: Boolean
            get() = mPref.getBoolean("isStateRating", false)
            set(state) {
                val editor = mPref.edit()
                editor.putBoolean("isStateRating", state)
                editor.apply()
            }

        /**
         * True only while isStateRating is false and more than 172,800,000 ms (48 hours) have
         * passed since dateShowingRatingBar. Example: with a stored value of 1,000, the result is
         * true at 172,801,001 ms and false at 172,801,000 ms, because the comparison is strict.
         */
        val isShowRatingBar: Boolean
            get() = !isStateRating && Date().time - dateShowingRatingBar > 172800000L


        /**
         * Stored as a single String; writing null removes the entry.
         */
        var registeredPushDevices: String?
            get() = mPref.getString(Key.REGISTERED_PUSH.key, "")
            set(string) {
                val editor = mPref.edit()
                synchronized(Key.REGISTERED_PUSH) {
                    editor.putString(Key.REGISTERED_PUSH.key, string)
                    editor.commit()
                }
            }

        /**
         * The caller's string is used directly as the preference key, so it shares the file's key
         * space with every other entry here; the result is 0 when that key was never written.
         */
        fun getTimeAppSens(app: String): Long {
            return mPref.getLong(app, 0)
        }

        /**
         * Locks on the argument object itself and commits synchronously; the string must not match
         * any other key in this file, or it overwrites that entry.
         */
        fun setTimeAppSens(app: String, time: Long) {
            val editor = mPref.edit()
            synchronized(app) {
                editor.putLong(app, time)
                editor.commit()
            }
        }

        /**
         * A read-only property paired with the setter function below it; it reads true until that
         * function has been called.
         */
        val isShowInvitePro: Boolean
            get() = mPref.getBoolean("isShowInvitePro", true)

        /**
         * Written with apply() and without a lock.
         */
        fun setShowInvitePro(isfirst: Boolean) {
            val editor = mPref.edit()
            editor.putBoolean("isShowInvitePro", isfirst)
            editor.apply()
        }


        /**
         * Reads "none" when the entry is absent, which includes after null has been written,
         * because a null write removes the entry.
         */
        val firebaseInstanceId: String?
            get() = mPref.getString("firebaseInstanceId", "none")

        fun setFirebaseInstanceId(id: String?) {
            val editor = mPref.edit()
            synchronized("firebaseInstanceId") {
                editor.putString("firebaseInstanceId", id)
                // Here apply() runs inside the lock, so the lock covers only putting the change in
                // memory; the disk write finishes after the lock is released.
                editor.apply()
            }
        }

        /**
         * Reads false until setFollowViberBot has stored a value.
         */
        val isFollowViberBot: Boolean
            get() = mPref.getBoolean("isFollowViberBot", false)

        fun setFollowViberBot(isFollow: Boolean) {
            val editor = mPref.edit()
            synchronized("isFollowViberBot") {
                editor.putBoolean("isFollowViberBot", isFollow)
                editor.apply()
            }
        }


        /**
         * Stored under "timeAfterUpdate", not under the property name, and reads 1 until it is
         * set; renaming the property is harmless, but changing the literal orphans the stored
         * value.
         */
        var timeAfterUpdateForInteviewAskAboutNewMainWindow: Long
            get() = mPref.getLong("timeAfterUpdate", 1)
            set(time) {
                val editor = mPref.edit()
                synchronized("timeAfterUpdate") {
                    editor.putLong("timeAfterUpdate", time)
                    editor.commit()
                }
            }

        /**
         * Reads true until it is set; written with apply().
         */
        var isShowInterviewAboutNewMainWindow: Boolean
            get() = mPref.getBoolean("isShowInterviewAboutNewMainWindow", true)
            set(bol) {
                val editor = mPref.edit()
                synchronized("isShowInterviewAboutNewMainWindow") {
                    editor.putBoolean("isShowInterviewAboutNewMainWindow", bol)
                    editor.apply()
                }
            }


        /**
         * Reads false until it is set; written with apply().
         */
        var isUserInLTVCohort: Boolean
            get() = mPref.getBoolean("isUserInLTVCohort", false)
            set(bol) {
                val editor = mPref.edit()
                synchronized("isUserInLTVCohort") {
                    editor.putBoolean("isUserInLTVCohort", bol)
                    editor.apply()
                }
            }

        /**
         * Reads true until it is set; written with apply().
         */
        var isShowInterviewAboutResultBaby: Boolean
            get() = mPref.getBoolean("isShowInterviewAboutResultBaby", true)
            set(bol) {
                val editor = mPref.edit()
                synchronized("isShowInterviewAboutResultBaby") {
                    editor.putBoolean("isShowInterviewAboutResultBaby", bol)
                    editor.apply()
                }
            }


        /**
         * A Long entry that reads 0 until a value has been stored.
         */
        var abTestMainWindow: Long
            get() = mPref.getLong("abTestMainWindow", 0)
            set(num) {
                val editor = mPref.edit()
                synchronized("abTestMainWindow") {
                    editor.putLong("abTestMainWindow", num)
                    editor.apply()
                }
            }

        /**
         * Read by isCompleteDayAfterInstall; the default of 0 makes that check true until an
         * install time is stored.
         */
        var dateInstallThisApp: Long
            get() = mPref.getLong("dateInstallThisApp", 0)
            set(dateInstall) {
                val editor = mPref.edit()
                synchronized("dateInstallThisApp") {
                    editor.putLong("dateInstallThisApp", dateInstall)
                    editor.apply()
                }
            }

        /**
         * A Long entry that reads 0 until a value has been stored; written with apply().
         */
        var datePaymentShow: Long
            get() = mPref.getLong("datePaymentShow", 0)
            set(time) {
                val editor = mPref.edit()
                synchronized("datePaymentShow") {
                    editor.putLong("datePaymentShow", time)
                    editor.apply()
                }
            }

        /**
         * Reads 1 until a value has been stored; written with apply().
         */
        var daysShowPayment: Int
            get() = mPref.getInt("daysShowPayment", 1)
            set(num) {
                val editor = mPref.edit()
                synchronized("daysShowPayment") {
                    editor.putInt("daysShowPayment", num)
                    editor.apply()
                }
            }

        val isCompleteDayAfterInstall: Boolean
            get() {
                // Before dateInstallThisApp is set it reads 0, so the result is true on any real
                // clock. 86,400,000 fits in an Int, and the comparison promotes it to Long. Example:
                // installed at 1,700,000,000,000 ms, this turns true only after 1,700,086,400,000
                // ms; exactly one day later is still false because the test is strict.
                val oneDay = 24 * 60 * 60 * 1000
                return System.currentTimeMillis() - dateInstallThisApp > oneDay
            }

        /**
         * The stored key begins with a capital A, unlike the property name; it must stay spelled
         * exactly this way for earlier values to be found.
         */
        var abTestMainWindowWithContent: Long
            get() = mPref.getLong("AbTestMainWindowWithContent", 0)
            set(num) {
                val editor = mPref.edit()
                synchronized("AbTestMainWindowWithContent") {
                    editor.putLong("AbTestMainWindowWithContent", num)
                    editor.apply()
                }
            }



        /**
         * A Long entry that reads 0 until a value has been stored; written with apply().
         */
        var abTestInterstitial: Long
            get() = mPref.getLong("abTestInterstitial", 0)
            set(num) {
                val editor = mPref.edit()
                synchronized("abTestInterstitial") {
                    editor.putLong("abTestInterstitial", num)
                    editor.apply()
                }
            }
        /**
         * A Long entry that reads 0 until a value has been stored; written with apply().
         */
        var abTestIconSharing: Long
            get() = mPref.getLong("abTestIconSharing", 0)
            set(num) {
                val editor = mPref.edit()
                synchronized("abTestIconSharing") {
                    editor.putLong("abTestIconSharing", num)
                    editor.apply()
                }
            }


        /**
         * A Long counter that reads 0 until a value has been stored; written with apply().
         */
        var countOpenCard: Long
            get() = mPref.getLong("countOpenCard", 0)
            set(num) {
                val editor = mPref.edit()
                synchronized("countOpenCard") {
                    editor.putLong("countOpenCard", num)
                    editor.apply()
                }
            }



        /**
         * Read-only in this class: no setter here writes INSTANT_APP_OPEN_COUNTER, so the value is
         * -1 unless the entry already exists in the file.
         */
        val instantAppOpenCounter: Int
            get() = mPref.getInt(Key.INSTANT_APP_OPEN_COUNTER.key, -1)


        /**
         * Read-only in this class; null unless the INSTANT_APP_OPEN_DATA entry already exists in
         * the file.
         */
        val instantAppOpenData: String?
            get() = mPref.getString(Key.INSTANT_APP_OPEN_DATA.key, null)


    }

    /**
     * Each constant carries the string actually stored in the preferences file. Entries are found
     * by that string, not by the constant's name, so renaming a constant keeps stored data
     * readable, but editing its string does not.
     */
    private enum class Key constructor(val key: String) {
        VERSION_NAME("VERSION_NAME"),
        INSTANT_APP_OPEN_COUNTER("INSTANT_APP_OPEN_COUNTER"),
        INSTANT_APP_OPEN_DATA("INSTANT_APP_OPEN_DATA"),
        IS_FIRST_SHARE_FOR_ANALITIC("IS_FIRST_SHARE_FOR_ANALITIC"),
        IS_BAY_CARD("IS_BAY_CARD"),
        FIRST_TIME("FIRST_TIME"),
        IS_TEST_SERVER("IS_TEST_SERVER"),
        IS_SHOW_ANALITICS("IS_SHOW_ANALITICS"),
        VISIBILITY_DEBUGGING_MENU("VISIBILITY_DEBUGGING_MENU"),
        SENDS("SENDS"),
        NUM_ADV_PLAT("NUM_ADV_PLAT"),
        IS_SHOW_RATING("IS_SHOW_RATING"),
        SESSION("SESSION"),
        AD_CHOGORT("AD_CHOGORT"),
        NOTIFY_ID("NOTIFY_ID"),
        FEEDBACK_PHONE_DATE_TIME("FEEDBACK_PHONE_DATE_TIME"),
        IS_OLD_USER("IS_OLD_USER"),
        STR_PRICE("STR_PRICE"),
        IS_PREMIUM("IS_PREMIUM"),
        /**
         * The stored key begins with the Cyrillic capital Te (U+0422), not a Latin T. Typing the
         * key with a Latin T would address a different entry.
         */
        TEST_PREVIEW("\u0422EST_PREVIEW"),
        IS_ACCEPT_ALL("IS_ACCEPT_ALL"),
        AUTHORIZATION("AUTHORIZATION"),
        API_URL("API_URL"),
        IS_FIRST_SHARE("IS_FIRST_SHARE"),
        DIALOG_LATER_USER("DIALOG_LATER_USER"),
        IS_NEW_USER("IS_NEW_USER"),
        SESSION_MAIN_ACTIVITY("SESSION_MAIN_ACTIVITY"),
        IS_FIRST_START_Analytics("IS_FIRST_START_Analytics"),
        IS_FIRST_START("IS_FIRST_START"),
        TEXT_IMG("TEXT_IMG"),
        IS_TAP_TEXT("IS_TAP_TEXT"),
        IS_RATING("IS_RATING"),
        IS_DATE_RATING("IS_DATE_RATING"),
        FIRST_SESION_TIME("FIRST_SESION_TIME"),
        LOAD_DATE("LOAD_DATE"),
        IS_SHOW_INTERVIEW("IS_SHOW_INTERVIEW"),
        TIME_SHOW_INTERVIEW("TIME_SHOW_INTERVIEW"),
        COUNT_SENDS_CARD_1("COUNT_SENDS_CARD_1"),
        IS_SHOW_START_PAYWALL("IS_SHOW_START_PAYWALL"),
        IS_SHOW_DIALOG_AD("IS_SHOW_DIALOG_AD"),
        IS_HAVE_AUTHOR_CARD("IS_HAVE_AUTHOR_CARD"),
        VERSION_AB("VERSION_AB"),
        IS_SEND_ANALITYCS("IS_SEND_ANALITYCS"),
        REGISTERED_PUSH("REGISTERED_PUSH"),
        INSTANCE_DATE("INSTANCE_DATE"),
        IS_SHOW_INTERVIEW_FEATURE("IS_SHOW_INTERVIEW_FEATURE")
    }

}
