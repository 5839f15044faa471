/*
 * Wraps AppMetrica setup and event reporting in companion functions. The three activation
 * functions differ only in which API key they pass. Each one builds a config with location
 * tracking turned off, activates the SDK for the App's context and turns on automatic activity
 * tracking. send then forwards named events to whatever SDK instance was activated.
 */
package com.jalvevel.ecards.logick.managers.analytics

import android.util.Log
import com.jalvevel.ecards.App
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

class YandexAnalytics {

    companion object {
        private const val LOG_TAG = "YandexAnalytics"

        private const val API_KEY = "00000000-0000-0000-0000-000000000000"
        private const val API_KEY_TEST = "YOUR_APPMETRICA_TEST_API_KEY"
        private const val API_KEY_SERVER_TEST = "YOUR_APPMETRICA_SERVER_TEST_API_KEY"

        fun active(app: App) {

            // The key given here is the only thing that sets this function apart from activeTest
            // and activeServerTest.
            val config = YandexMetricaConfig.newConfigBuilder(API_KEY).withLocationTracking(false).build()
            // Инициализация AppMetrica SDK.
            YandexMetrica.activate(app.applicationContext, config)
            // Отслеживание активности пользователей.
            YandexMetrica.enableActivityAutoTracking(app)

            Log.d(LOG_TAG, "YandexMetrica active")
        }

        fun activeTest(app: App) {

            val config = YandexMetricaConfig.newConfigBuilder(API_KEY_TEST).withLocationTracking(false).build()
            // Инициализация AppMetrica SDK.
            YandexMetrica.activate(app.applicationContext, config)
            // Отслеживание активности пользователей.
            YandexMetrica.enableActivityAutoTracking(app)

            Log.d(LOG_TAG, "YandexMetrica active Test")
        }

        /**
         * This does the same setup with the server test key but, unlike the other two, writes no
         * log line.
         */
        fun activeServerTest(app: App) {

            val config = YandexMetricaConfig.newConfigBuilder(API_KEY_SERVER_TEST).withLocationTracking(false).build()
            // Инициализация AppMetrica SDK.
            YandexMetrica.activate(app.applicationContext, config)
            // Отслеживание активности пользователей.
            YandexMetrica.enableActivityAutoTracking(app)
        }

        /**
         * A null map reports only the event name. Any non-null map, even an empty one, goes
         * through the attributes overload.
         */
        fun send(eventName: String, attributes: Map<String, Any>?) {
            if (attributes == null)
                YandexMetrica.reportEvent(eventName)
            else
                YandexMetrica.reportEvent(eventName, attributes)
        }
    }

}
