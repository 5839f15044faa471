/*
 * Sets up process-wide services when the application starts, unless it is running in the metrics
 * library's own process. onCreate builds the Room database, starts analytics and registers a
 * BillingManager in ServiceLocator. It then re-queries subscriptions each time the app process
 * reaches STARTED and sets the user's premium flag from the result. The instance is published in
 * init through Holder, so the companion's instance works once the framework has constructed App. A
 * single Volley queue is created on first use of requestQueue and shared afterwards.
 */
package com.jalvevel.ecards

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.multidex.MultiDex
import androidx.room.Room
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.jalvevel.ecards.logick.ServiceLocator
import com.jalvevel.ecards.logick.managers.BillingManager
import com.jalvevel.ecards.logick.managers.UserManager
import com.jalvevel.ecards.logick.managers.analytics.AnalyticsManager
import com.jalvevel.ecards.logick.repository.AppDatabase
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStreamReader
import kotlin.text.Charsets
import kotlinx.coroutines.launch

class App : Application() {

    /**
     * Filled in by init; reading instance before construction throws, because the lateinit field
     * is still unset.
     */
    private object Holder { lateinit var instance: App }

    init {
        Holder.instance = this
    }

    companion object {

        private const val LOG_TAG = "App"

        var page = 0

        val instance: App by lazy {
            Holder.instance
        }
    }

    /**
     * Assigned only in onCreate after the metrics-process check, so reading it in that process
     * throws.
     */
    lateinit var database: AppDatabase

    private var mRequestQueue: RequestQueue? = null

    override fun onCreate() {
        super.onCreate()

        // Skip app initialization in the metrics library's own process
        if (processNameCompat.contains(":Metrica")) {
            return
        }

        Log.d(LOG_TAG, "onCreate")

        database = Room.databaseBuilder(
            applicationContext,
            AppDatabase::class.java,
            "application_db"
        ).build()

        AnalyticsManager.initAnalytics()

        val billingManager = BillingManager(applicationContext)
        ServiceLocator.billingManager = billingManager
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // Runs the query each time the process enters STARTED and cancels it when it drops
            // below, so premium status is refreshed whenever the app returns to the foreground.
            ProcessLifecycleOwner.get().lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                billingManager.querySubscriptions(
                    {
                        UserManager.getInstance().setPremium(true)
                    },
                    {
                        UserManager.getInstance().setPremium(false)
                    }
                )
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // Installed after super.attachBaseContext so that the base context is available to it.
        MultiDex.install(this)
    }

    @Suppress("DEPRECATION")
    private val processNameCompat: String
        get() {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return getProcessName()
            }

            try {
                val fis = FileInputStream("/proc/" + Process.myPid() + "/cmdline")
                // The cmdline file holds the process name and may be followed by NUL bytes; the
                // contains check in onCreate still matches.
                return BufferedReader(InputStreamReader(fis, Charsets.UTF_8))
                    .use { it.readText() }
            } catch (e: FileNotFoundException) {
                Log.e(LOG_TAG, "getProcessNameCompat", e)
            }

            // fall back to the running process list
            val pid = Process.myPid()
            val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            return manager.runningAppProcesses.first { process -> process.pid == pid }.processName
        }


    val requestQueue: RequestQueue
        get() {

            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(applicationContext)
            }

            return mRequestQueue!!
        }
}
