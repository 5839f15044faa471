/*
 * Shows a rate-us dialog whose star bar and cancel button both record the outcome in UserManager
 * and AnalyticsManager and then dismiss it. A user rating above 4 marks the user as having rated
 * and opens the app_url page. A lower user rating only marks it. Cancel and teardown both stamp
 * the current time into dateShowingRatingBar, so that time is refreshed however the dialog closes.
 */
package com.jalvevel.ecards.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.fragment.app.DialogFragment
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.managers.UserManager
import com.jalvevel.ecards.logick.managers.analytics.AnalyticsManager
import java.util.Date

class DialogRatingFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AnalyticsManager.showRating()
        val builder = AlertDialog.Builder(context!!)
        builder.setView(createRatingBar()).setTitle(R.string.rate_us)
        return builder.create()
    }

    /**
     * create rating bar
     */
    private fun createRatingBar(): View {
        val view = activity!!.layoutInflater.inflate(R.layout.fragment_dialog_rating, null)
        view.findViewById<AppCompatRatingBar>(R.id._ratingBar).setOnRatingBarChangeListener { ratingBar: RatingBar?, rating: Float, fromUser: Boolean ->
            if (fromUser) {
                // The check is strictly above 4, so exactly 4.0 goes to userSetRating. Both
                // branches set stateRating to true and differ only in opening the store.
                if (rating > 4f) {
                    launchPlayMarket()
                } else {
                    userSetRating()
                }
            }
            // These three steps also run when fromUser is false, so a rating change not made by
            // the user still thanks, reports and dismisses.
            Toast.makeText(context, R.string.thanks_for_rate, Toast.LENGTH_SHORT).show()
            AnalyticsManager.sendRate(rating)
            dismiss()
        }

        // Cancel stamps the time here through remindLater, and onDestroy stamps it again after
        // dismiss.
        view.findViewById<Button>(R.id._btnCancel)!!.setOnClickListener {
            remindLater()
            AnalyticsManager.cancelRate()
            dismiss()
        }

        return view
    }

    /**
     * create a new reminder
     */
    private fun remindLater() {
        setNewTimeRating()
    }

    /**
     * user update rating
     */
    private fun userSetRating() {
        UserManager.getInstance().stateRating = true
    }

    /**
     * launch market
     */
    private fun launchPlayMarket() {
        userSetRating()
        startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.app_url))))
    }

    /**
     * update date last rating
     */
    override fun onDestroy() {
        // Runs on every teardown, including after a rating, so dateShowingRatingBar always ends at
        // the moment the dialog went away.
        setNewTimeRating()
        super.onDestroy()
    }

    private fun setNewTimeRating() {
        UserManager.getInstance().dateShowingRatingBar = Date().time
    }

}
