/*
 * Shows a bottom sheet grid of apps that can receive either a card file or a plain text, and hands
 * the item to the app the user taps. The arguments set by newInstance or newInstanceText decide
 * which list builder onCreateView runs, and each builder also assigns shareIntent, which the click
 * handler later aims at the tapped app's component. onCreate takes the save and send listeners
 * from the parent fragment or else the activity, and the optional lambdas registered through the
 * two setters run next to them. Send times stored per package through UserManager set the list
 * order, and a send counter in UserPersisten lets onDestroy show a rating dialog.
 */
package com.jalvevel.ecards.ui

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.UserPersisten
import com.jalvevel.ecards.logick.managers.UserManager
import com.jalvevel.ecards.logick.managers.analytics.AnalyticsManager
import com.jalvevel.ecards.ui.dialog.DialogRatingFragment

import java.io.File
import java.util.Date

/**
 * The host, meaning the parent fragment if there is one and otherwise the activity, must implement
 * both nested listener interfaces, because onCreate casts it with "as" and a host that does not
 * implement them throws ClassCastException.
 */
class AppListFragment : BottomSheetDialogFragment() {

    private lateinit var shareIntent: Intent
    private lateinit var appList: GridView
    /**
     * Both lambdas default to no-ops, so the click handler can invoke them even when no setter was
     * called.
     */
    private var mOnSaveListner: (path: String) -> Unit = {}
    private var mOnSendingApplicationListner: (packageName: String) -> Unit = {}
    private lateinit var listenerBtnSave: ListenerBtnSave
    private lateinit var listenerSendingApplication: ListenerSendingInApplication
    /**
     * Set in onCreateView from the arguments and read only by the click handler for analytics.
     */
    private lateinit var mCategory: String
    private lateinit var mSection: String

    /**
     * Uses commitAllowingStateLoss, so the sheet can still be added after the host has saved its
     * state. Any exception from the transaction is turned into a short toast instead of reaching
     * the caller.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e:Exception){
            Toast.makeText(context, "Error send",Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A parent fragment takes precedence over the activity. The same choice is made for each
        // of the two listeners.
        if(parentFragment == null){
            listenerBtnSave = activity as ListenerBtnSave
        }else{
            listenerBtnSave = parentFragment as ListenerBtnSave
        }
        if(parentFragment == null){
            listenerSendingApplication = activity as ListenerSendingInApplication
        }else{
            listenerSendingApplication = parentFragment as ListenerSendingInApplication
        }
    }

    override fun onDestroy() {
        // The rating dialog appears only after more than two sends, counted at the end of the send
        // branch of the click handler. It is shown before super.onDestroy() while fragmentManager
        // is still reachable, and not once the host has saved its state (the restored sheet
        // shows it when it ends).
        if (UserPersisten.countSendsCard > 2 && UserPersisten.isShowRatingBar && !fragmentManager!!.isStateSaved){
            DialogRatingFragment().show(fragmentManager!!, "rate")
        }
        super.onDestroy()
    }

    /**
     * timeSend holds the last send time stored for the package, or 0 by default. A larger value
     * means a more recent send, and both list builders sort on it.
     */
    class ModelApp(
        val icon: Drawable,
        val label: String,
        val componentName: ComponentName,
        val timeSend: Long = 0
    )

    companion object {
        const val EXTRA_PATCH = "EXTRA_PATCH"
        const val EXTRA_SECTION = "EXTRA_SECTION"
        const val EXTRA_CATEGORY = "EXTRA_CATEGORY"
        const val EXTRA_CONTENT = "EXTRA_CONTENT"

        private const val LOG_TAG = "AppListActivity"

        private fun getDirectoryPictures() : File {
            val file =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            if (!file.exists()) {
                file.mkdirs()
            }
            return file

        }

        /**
         * Stores the file's absolute path, and onCreateView takes the presence of that path as the
         * signal to list apps that accept the file.
         */
        fun newInstance(section : String,category : String,content: String ,file: File): AppListFragment {
            val fragment = AppListFragment()
            fragment.arguments = bundleOf(
                EXTRA_PATCH to file.absolutePath,
                EXTRA_SECTION to section,
                EXTRA_CATEGORY to category,
                EXTRA_CONTENT to content
            )
            return fragment
        }

        /**
         * Puts only the text in the arguments. With no path, onCreateView lists text receivers and
         * the save branch cannot resolve a file.
         */
        fun newInstanceText(text: String): AppListFragment {
            val fragment = AppListFragment()
            val args = Bundle()
            args.putString(EXTRA_CONTENT, text)
            fragment.arguments = args
            return fragment
        }
    }


    @SuppressLint("QueryPermissionsNeeded")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.fragment_app_list, container, false)
        // A text share (newInstanceText) has no category or section; they read as empty.
        mCategory = arguments?.getString(EXTRA_CATEGORY) ?: ""
        mSection = arguments?.getString(EXTRA_SECTION) ?: ""
        val pathFile = arguments?.getString(EXTRA_PATCH)
        val content = arguments?.getString(EXTRA_CONTENT)
        appList = view.findViewById(R.id.activityAppList_GridView_list)
        // If there is neither a path nor content, content!! throws, so one of the two factories
        // must have been used.
        val list : List<ModelApp> = if(pathFile != null){
            getList(File(pathFile))
        }else{
            getListForText(content!!)
        }
        val apps = AppAdapter(list)
        appList.adapter = apps
        appList.setOnItemClickListener { parent, view, position, id ->
            if (list[position].label.contentEquals(resources.getString(R.string.save_label))) {
                try {
                    // In text mode pathFile is null, so pathFile!! throws a NullPointerException.
                    // The catch below turns that into the error toast. The host listener runs
                    // before the registered lambda.
                    val file = File(pathFile!!)
                    listenerBtnSave.onClickButtonSave(pathFile)
                    mOnSaveListner.invoke(pathFile)
                    // The success toast and dismiss run after the scan, on the main thread, so the
                    // sheet stays open until the file has been scanned.
                    MediaScannerConnection.scanFile(
                        activity!!,
                        arrayOf(file.toString()),
                        null
                    ) { _, _ ->
                        activity?.runOnUiThread {
                            Toast.makeText(context,
                                getString(R.string.saved_card), Toast.LENGTH_SHORT)
                                .show()
                            dismiss()
                        }
                    }
                } catch (eNPException: NullPointerException) {
                    Toast.makeText(context,
                        getString(R.string.error_saved_card), Toast.LENGTH_SHORT).show()
                }
                AnalyticsManager.sendIn(mSection,mCategory, pathFile, content, "gallery")
            } else {
                // The entry comes from the adapter's item list, which is the same list the click
                // handler indexes.
                val modelApp = apps.getItem(position) as ModelApp
                val componentName = modelApp.componentName
                listenerSendingApplication.onSend(componentName.packageName)
                mOnSendingApplicationListner.invoke(componentName.packageName)
                // Records the current time for this package, so the next time the sheet opens this
                // app sorts first.
                UserManager.getInstance().setTimeAppSens(componentName.packageName, Date().time)
                if(componentName.packageName == "org.telegram.messenger"){
                    // This changes shareIntent itself, so later sends from this sheet keep this
                    // type.
                    shareIntent.type = "application/binary"
                }
                // setComponent aims the share intent straight at the tapped activity, so no system
                // chooser appears.
                startActivity(shareIntent.setComponent(componentName))
                dismiss()
                AnalyticsManager.sendIn(mSection,mCategory, pathFile, content, componentName.packageName)
                // onDestroy reads this count and needs it to be above 2 before it offers the
                // rating dialog.
                UserPersisten.countSendsCard++
            }
        }

        return view
    }

    /**
     * Replaces any lambda set before, so only one save callback is kept.
     */
    fun onSaveListner(onSaveListner: (path: String) -> Unit){
        mOnSaveListner = onSaveListner
    }

    /**
     * Replaces any lambda set before, so only one send callback is kept.
     */
    fun onSendingApplicationListner(onSendingApplicationListner: (packageName: String) -> Unit){
        mOnSendingApplicationListner = onSendingApplicationListner
    }


    /**
     * Item ids are the positions. A recycled convertView is reused, and its icon and label are
     * always overwritten.
     */
    class AppAdapter(val items: List<ModelApp>) : BaseAdapter() {

        /**
         * A new row is inflated only when there is no view to recycle, which requires a non-null
         * parent.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            val view: View =
                convertView ?: LayoutInflater.from(parent!!.context)
                    .inflate(R.layout.item_icon_app, parent, false)
            val app = getItem(position) as ModelApp
            val mImage = view.findViewById<ImageView>(R.id._appImg)
            val mText = view.findViewById<TextView>(R.id._appTxt)
            mImage.setImageDrawable(app.icon)
            mText.text = app.label
            return view
        }

        override fun getItem(position: Int): Any {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return items.size
        }

    }

    /**
     * Wraps the file in a FileProvider content URI and takes the MIME type from the file
     * extension. FileProvider throws IllegalArgumentException if no provider is declared with this
     * authority or if the file lies outside its configured paths. The read-grant flag lets the
     * receiving app open the URI.
     */
    private fun getList(file: File): List<ModelApp> {

        val map  = MimeTypeMap.getSingleton()
        // shareIntent is built here and reused by the click handler; both list builders must assign
        // it before any click.
        shareIntent = ShareCompat.IntentBuilder(this.requireActivity())
            .setStream(
                FileProvider.getUriForFile(
                    requireContext(),
                    activity!!.applicationContext.packageName + ".my.package.name.provider", file
                )
            )
            .setType(map.getMimeTypeFromExtension(file.extension))
            .intent.apply {
                flags =
                    (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)

            }

        val manager = activity!!.packageManager

        // Flags 0 return every activity that can handle the share intent, and each one becomes a
        // ModelApp with its icon, label and component.
        val list = manager.queryIntentActivities(shareIntent, 0)
        val apps = list.map {
                ModelApp(
                    manager.getApplicationIcon(it.activityInfo.packageName),
                    it.activityInfo.loadLabel(manager).toString(),
                    ComponentName(
                        it.activityInfo.packageName,
                        it.activityInfo.name
                    ),
                    UserManager.getInstance().getTimeAppSens(it.activityInfo.packageName)
                )
            }
        // Send times of 500, 0 and 900 come out as 900, 500, 0. Kotlin's sort is stable, so apps
        // with equal times, such as never-used apps at 0, keep their query order.
        return apps
            .sortedByDescending { app ->
                app.timeSend
            }
    }
    /**
     * Builds a plain ACTION_SEND text/plain intent without the new-task or URI-grant flags that
     * the file case sets.
     */
    private fun getListForText(text: String): ArrayList<ModelApp> {
        val intent = Intent(Intent.ACTION_SEND)
        val appList = ArrayList<ModelApp>()

        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        shareIntent = intent
        val manager = activity!!.packageManager
        val resolveInfos = manager.queryIntentActivities(intent,0)

        for (resolveInfo in resolveInfos){
            appList.add(
                ModelApp(manager.getApplicationIcon(resolveInfo.activityInfo.packageName),
                    resolveInfo.activityInfo.loadLabel(manager).toString(),
                    ComponentName(
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name
                    ), UserManager.getInstance().getTimeAppSens(resolveInfo.activityInfo.packageName)
                )
            )
        }
        // Bubble sort: most recently used apps first
        for (index in 1 until appList.size){
            for (jIndex in 1 until appList.size){
                if(appList[jIndex].timeSend > appList[jIndex-1].timeSend){
                    val tmp = appList[jIndex]
                    appList[jIndex] = appList[jIndex-1]
                    appList[jIndex-1] = tmp
                }
            }
        }
        return appList
    }

    /**
     * The host receives the path of the file being saved, before the media scan runs.
     */
    interface ListenerBtnSave{
        fun onClickButtonSave(path : String)
    }
    /**
     * The host receives the package name of the app chosen to receive the item.
     */
    interface ListenerSendingInApplication{
        fun onSend(app : String)
    }
}
