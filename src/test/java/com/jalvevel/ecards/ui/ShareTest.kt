/*
 * Checks sharing from the card screen. addSender registers apps with Robolectric's package manager
 * shadow so the share sheet has targets. The first test shares a downloaded card. The sheet, an
 * AppListFragment tagged AppShareList, gets the saved file's path as an argument and lists the
 * apps by their recorded send times, most recent first. A tap sends the file as a content URI to
 * the chosen app, counts the send and updates that app's time. The other tests check that a failed
 * download opens no sheet, and that a text sheet survives a recreate while the rating dialog waits
 * until the sheet is dismissed.
 */
package com.jalvevel.ecards.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.GridView
import com.jalvevel.ecards.App
import com.jalvevel.ecards.AppHost
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.UserPersisten
import com.jalvevel.ecards.logick.net.Api
import com.jalvevel.ecards.models.CardModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @Before
    fun setUp() {
        AppHost.start()
        UserPersisten.dateInstallThisApp = System.currentTimeMillis()
    }

    /** An installed app that takes ACTION_SEND of type. */
    private fun addSender(app: ComponentName, type: String) = shadowOf(App.instance.packageManager).run {
        addActivityIfNotPresent(app)
        setApplicationIcon(app.packageName, ColorDrawable())
        // The filter makes the activity match ACTION_SEND for the given MIME type.
        addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_SEND, type))
    }

    @Test
    fun shareSavesTheImageAndSendsItToTheChosenAppRecentFirst() {
        val apps = listOf(ComponentName("com.example.older", "com.example.older.Send"), ComponentName("com.example.recent", "com.example.recent.Send"))
        apps.forEach { addSender(it, "image/*") }
        // Older gets the lower time, so the sheet must list recent first, which is the reverse of
        // apps.
        UserPersisten.setTimeAppSens("com.example.older", 1000)
        UserPersisten.setTimeAppSens("com.example.recent", 2000)

        val activity = Robolectric.buildActivity(CardActivity::class.java, AppHost.cardIntent(AppHost.goodMorningCard())).setup().get()

        activity.findViewById<View>(R.id._shareBt).performClick()
        var sheet: AppListFragment? = null
        // Assigns sheet inside the condition, so the fragment found is kept once its view exists.
        assertTrue(AppHost.waitUntil(10000) {
            sheet = activity.supportFragmentManager.findFragmentByTag("AppShareList") as AppListFragment?
            sheet?.view != null
        })
        val file = File(sheet!!.requireArguments().getString(AppListFragment.EXTRA_PATCH)!!)
        // The image is written to the app's external pictures directory and must not be empty.
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), file.parentFile)
        assertTrue(file.length() > 0)

        val grid = sheet!!.requireView().findViewById<GridView>(R.id.activityAppList_GridView_list)
        val listed = (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as AppListFragment.ModelApp).componentName }
        // Recent, with time 2000, comes before older, with time 1000.
        assertEquals(apps.reversed(), listed)

        // Position 0 is recent, so the send must go to apps[1].
        grid.performItemClick(null, 0, 0)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(apps[1], sent.component)
        // The file goes out as EXTRA_STREAM through a content URI under the provider's pictures
        // path, with the file's own name.
        assertEquals(Uri.parse("content://com.jalvevel.lite.my.package.name.provider/pictures/${file.name}"), sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals(1, UserPersisten.countSendsCard)
        // The chosen app's send time must move past its seeded 2000.
        assertTrue(UserPersisten.getTimeAppSens("com.example.recent") > 2000)
    }

    @Test
    fun aCardThatFailsToDownloadOpensNoSheet() {
        // A still card and an animated card, both at paths named missing, whose download is
        // expected to fail.
        for (card in listOf(CardModel(1, "${Api.PHOTO_HOST}/images/missing.png"), CardModel(2, "${Api.PHOTO_HOST}/images/missing.gif", isAnim = true))) {
            val activity = Robolectric.buildActivity(CardActivity::class.java, AppHost.cardIntent(card)).setup().get()
            activity.findViewById<View>(R.id._shareBt).performClick()
            // No sheet may appear within 3 seconds.
            assertFalse(AppHost.waitUntil(3000) { activity.supportFragmentManager.findFragmentByTag("AppShareList") != null })
            // The empty pictures directory is checked only for the still card.
            if (!card.isAnim) assertEquals(0, activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.list()!!.size)
        }
    }

    @Test
    fun textSheetListsTextAppsAndOutlivesARotationAfterThreeSends() {
        val app = ComponentName("com.example.chat", "com.example.chat.Send")
        addSender(app, "text/plain")
        val controller = Robolectric.buildActivity(CardActivity::class.java, AppHost.cardIntent(CardModel(1, "${Api.PHOTO_HOST}/images/red.png"))).setup()
        // Shown directly with a text instead of through the share button.
        AppListFragment.newInstanceText("Happy birthday").show(controller.get().supportFragmentManager, "AppShareList")
        val sheet = { controller.get().supportFragmentManager.findFragmentByTag("AppShareList") }
        assertTrue(AppHost.waitUntil { sheet()?.view != null })
        val grid = sheet()!!.requireView().findViewById<GridView>(R.id.activityAppList_GridView_list)
        // Only the text/plain app is listed.
        assertEquals(listOf(app), (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as AppListFragment.ModelApp).componentName })

        // With the rating due, a rotation ends the sheet after the activity has saved its state.
        UserPersisten.countSendsCard = 3
        // recreate rebuilds the activity; the sheet must come back with a view, and no rating
        // fragment may be added yet.
        controller.recreate()
        assertTrue(AppHost.waitUntil { sheet()?.view != null })
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("rate"))
        (sheet() as AppListFragment).dismiss()
        assertTrue(AppHost.waitUntil { controller.get().supportFragmentManager.findFragmentByTag("rate") != null })
    }
}
