/*
 * Application class that stores itself and a "Weather" preferences file in companion fields, then
 * does the rest of its setup only in the main process: shared task pools and threads, an unlock
 * receiver, event tracking, the media SDK and a remote config fetch. On each unlock the receiver
 * picks a time-of-day slot and either launches AlarmActivity with that slot's type or hands off to
 * sendWeatherAlert. Both companion fields are lateinit, so they must not be read before onCreate
 * has assigned them, and instanceOrNull exists for callers that may run earlier.
 */
package com.weather.forecast.daily.tools

import android.app.ActivityManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixdazo.app.sdk.videosdk.network.VideoAPI
import com.weather.forecast.daily.tools.activity.AlarmActivity
import com.weather.forecast.daily.tools.activity.AlarmAlert2Activity
import com.weather.forecast.daily.tools.api.response.Weather
import com.weather.forecast.daily.tools.manager.SettingConfig
import config.RemoteConfigCallbacks
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import launch.LaunchHelper
import app.media.MediaSdk
import app.media.RemoteCallback
import notification.NotificationUtils
import task.MemInfo
import task.TaskExecutor
import task.TaskPools
import task.ThreadFactories
import tracker.EventTracker
import app.weather.util.WeatherUtils

class App : Application() {

    /**
     * Only delegates to super; declaring it public widens the protected ContextWrapper method.
     */
    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    companion object {
        lateinit var instance: App

        /**
         * Holds per-day flags whose keys end in the date formatted as yyyyMMdd, read by the unlock
         * receiver below.
         */
        lateinit var preferences: SharedPreferences

        /** The application once onCreate has set it, else null. */
        val instanceOrNull: App?
            get() = if (::instance.isInitialized) instance else null

        @JvmStatic
        fun sendWeatherAlert(context: App) {
            if (SettingConfig.instance.notificationSwitch) {
                if (Weather.instance.wind.speed > 15) {
                    // randomChance(50) picks between a plain notification and the full
                    // AlarmAlert2Activity card. The card's type extra is 2 for wind, 0 for UV and
                    // 1 for visibility.
                    if (WeatherUtils.randomChance(50)) {
                        val content = context.getString(R.string.alert_stormy)
                        NotificationUtils.show(context, content, R.drawable.ic_forecast_wind)
                    } else {
                        // The event is logged only on the activity path, not when a plain
                        // notification is shown.
                        WeatherUtils.logEvent("Weather_notification_weather_card_push", null)
                        LaunchHelper.start(
                            context,
                            Intent(context, AlarmAlert2Activity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("type", 2)
                        )
                    }
                } else if (Weather.instance.uvi.toDouble() > 5) {
                    if (WeatherUtils.randomChance(50)) {
                        val content = context.getString(R.string.alert_uv)
                        NotificationUtils.show(context, content, R.drawable.ic_main_uv)
                    } else {
                        WeatherUtils.logEvent("Weather_notification_weather_card_push", null)
                        LaunchHelper.start(
                            context,
                            Intent(context, AlarmAlert2Activity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("type", 0)
                        )
                    }
                } else if (Weather.instance.visibility < 3000) {
                    if (WeatherUtils.randomChance(50)) {
                        val content = context.getString(R.string.alert_visibility)
                        NotificationUtils.show(context, content, R.drawable.ic_main_visibility)
                    } else {
                        WeatherUtils.logEvent("Weather_notification_weather_card_push", null)
                        LaunchHelper.start(
                            context,
                            Intent(context, AlarmAlert2Activity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("type", 1)
                        )
                    }
                }
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        // instance and preferences are set before the process check, so they are available in
        // every process of the app, while everything below runs only in the main one.
        instance = this
        preferences = getSharedPreferences("Weather", Context.MODE_PRIVATE)

        com.blankj.utilcode.util.LogUtils.getConfig().setLogSwitch(false)


        var processName = ""
        val activityManager = this.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Finds this process's name by matching its pid. If nothing matches, processName stays
        // empty, the comparison below fails and onCreate returns early.
        for (appProcess in activityManager.runningAppProcesses) {
            if (appProcess.pid == android.os.Process.myPid()) {
                processName = appProcess.processName
            }
        }
        if (processName == packageName) {
            // 首次初始化任务线程池（需在主线程）
            if (TaskPools.executor == null) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    throw IllegalStateException("ensureUiThread: thread check failed")
                }
                val corePoolSize = Math.max(2, 2)
                // The main executor gets core size 2 and maximum TaskPools.poolSize.
                TaskPools.executor = TaskExecutor(LinkedBlockingQueue(), corePoolSize, TaskPools.poolSize, 2)
                val threadFactory: ThreadFactory = ThreadFactories.defaultFactory
                val backgroundCorePoolSize = Math.max(2, 2)
                // A value of -1 marks the size in megabytes as not yet computed, and memTotalKb 0
                // marks the file as not yet read.
                if (MemInfo.totalMemMb == -1) {
                    if (MemInfo.memTotalKb == 0L) {
                        // 从 /proc/meminfo 读取总内存（kB）
                        var stream: FileInputStream? = null
                        var reader: InputStreamReader? = null
                        var bufferedReader: BufferedReader? = null
                        try {
                            stream = FileInputStream("/proc/meminfo")
                            reader = InputStreamReader(stream)
                            bufferedReader = BufferedReader(reader)
                            // Reads until end of file, an empty line or the MemTotal line,
                            // whichever comes first.
                            while (true) {
                                val line = bufferedReader.readLine()
                                if (line == null || line.isEmpty()) {
                                    break
                                }
                                if (line.startsWith("MemTotal:")) {
                                    // For "MemTotal:        3875200 kB", the text after the
                                    // 9-character prefix, trimmed, is "3875200 kB". Cutting at the
                                    // first space leaves 3875200. A line with no space makes
                                    // indexOf return -1, substring throws, and the catch leaves
                                    // the value at 0.
                                    val value = line.substring(9).trim()
                                    MemInfo.memTotalKb = value.substring(0, value.indexOf(' ')).toLong()
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            // 读取失败时总内存保持为 0
                        } finally {
                            // All three are closed in finally, whether reading finished or threw.
                            MemInfo.closeQuietly(stream)
                            MemInfo.closeQuietly(reader)
                            MemInfo.closeQuietly(bufferedReader)
                        }
                    }
                    // Integer division: 3875200 kB gives 3784 MB. A failed read gives 0, which
                    // counts as under 300 and selects 3 threads below.
                    MemInfo.totalMemMb = (MemInfo.memTotalKb / 1024L).toInt()
                }
                // 内存小于 300MB 时使用较小的线程池
                val backgroundPoolSize = if (MemInfo.totalMemMb < 300) 3 else 4
                // Builds the background executor with core size 2 and a maximum of 3 or 4 taken
                // from the memory check.
                TaskExecutor(LinkedBlockingQueue(), backgroundCorePoolSize, backgroundPoolSize, 4)
                TaskPools.mainHandler = Handler(Looper.getMainLooper())
                val workerThread = HandlerThread("internal")
                TaskPools.workerThread = workerThread
                // Java thread priorities run from 1 to 10 with 5 as normal, so 4 sits just below
                // normal. It has to be set before start.
                workerThread.priority = 4
                // start must come before the looper is read on the next line, because
                // HandlerThread.getLooper returns null for a thread that has not started.
                workerThread.start()
                Handler(workerThread.looper)
            }
        } else {
            return
        }

        /** 注册解锁事件 */
        val filter = IntentFilter(Intent.ACTION_USER_PRESENT)
        // ACTION_USER_PRESENT is delivered after the user unlocks the device, and this receiver is
        // registered at runtime on the application.
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                // Locale.US keeps the date digits ASCII whatever the device locale is, so the
                // preference keys stay stable.
                val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
                val today = simpleDateFormat.format(System.currentTimeMillis())
                var hour = calendar.get(Calendar.HOUR_OF_DAY)
                // Slots cover every hour exactly once: 5–11 morning (type 0), 12–17 afternoon
                // (type 1), and 18–23 plus 0–4 night (type 2).
                if (hour in 5..11) {
                    // The card launches only when the slot's tip setting is on and that day's flag
                    // is absent or false. Otherwise control falls through to sendWeatherAlert.
                    if (!preferences.getBoolean(
                            "weather_card_push_morning_$today",
                            false
                        ) && SettingConfig.instance.tipMorning
                    ) {
                        WeatherUtils.logEvent("Weather_notification_common_card_push", null)
                        LaunchHelper.start(
                            this@App,
                            Intent(
                                this@App, AlarmActivity::class.java
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("type", 0)
                        )
                    } else {
                        sendWeatherAlert(this@App)
                    }
                } else if (hour in 12..17) {
                    if (!preferences.getBoolean(
                            "weather_card_push_afternoon_$today",
                            false
                        ) && SettingConfig.instance.tipAfternoon
                    ) {
                        WeatherUtils.logEvent("Weather_notification_common_card_push", null)
                        LaunchHelper.start(
                            this@App,
                            Intent(
                                this@App, AlarmActivity::class.java
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("type", 1)
                        )
                    } else {
                        sendWeatherAlert(this@App)
                    }
                } else if (hour in 18..23 || hour in 0..4) {
                    if (!preferences.getBoolean(
                            "weather_card_push_night_$today",
                            false
                        ) && SettingConfig.instance.tipNight
                    ) {
                        WeatherUtils.logEvent("Weather_notification_common_card_push", null)
                        LaunchHelper.start(
                            this@App,
                            Intent(
                                this@App, AlarmActivity::class.java
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("type", 2)
                        )
                    } else {
                        sendWeatherAlert(this@App)
                    }
                }
            }

        }, filter)

        // The tracker is created disabled; its events go through EventLogger to
        // WeatherUtils.logEvent.
        EventTracker.instance = EventTracker(this, EventTracker.Options().apply {
            this.enabled = false
            this.logger = EventLogger()
        })

        /**
         *  初始化sdk
         */
        val config = MediaSdk.Config().apply {
            sandbox = true
            appId = "YOUR_APP_ID"
            apiKey = "YOUR_API_KEY"
        }
        MediaSdk.application = this
        MediaSdk(this, config)
        MediaSdk.preferences = getSharedPreferences("VideoSDK", Context.MODE_PRIVATE)

        VideoAPI.remote().emit(RemoteCallback())
        MediaSdk.enabled = false

        // fetchAndActivate runs asynchronously. onCreate returns without waiting, and the listener
        // runs later whether the fetch succeeds or fails.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener(RemoteConfigCallbacks.onComplete)
    }


}
