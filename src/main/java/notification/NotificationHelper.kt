package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.weather.util.WeatherUtils
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.activity.MainActivity
import com.weather.forecast.daily.tools.api.response.Weather

/**
 * The weather page's notifications (alerts, the server's alarm and event notices, the ongoing current
 * weather), posted on the channel "weather".
 */
object NotificationHelper {
    private const val CHANNEL = "weather"
    const val ONGOING_ID = 1
    const val ALARM_ID = 2

    private fun manager(context: Context): NotificationManager {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        return manager
    }

    /** A tap opens MainActivity as a scene launch from [src]. */
    private fun builder(context: Context, icon: Int, title: String, text: String, src: String = "weather"): NotificationCompat.Builder {
        val launch = Intent(context, MainActivity::class.java).putExtra("from", "scene").putExtra("src", src)
        return NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, src.hashCode(), launch, PendingIntent.FLAG_IMMUTABLE))
    }

    /** A weather alert; each text keeps its own notification. */
    @JvmStatic
    fun sendNotification(context: Context, text: String, icon: Int) {
        manager(context).notify(
            text.hashCode(),
            builder(context, icon, context.getString(R.string.app_name), text).build()
        )
    }

    /** A server alert with its description. */
    @JvmStatic
    fun showAlarm(context: Context, event: String, describe: String) {
        manager(context).notify(
            ALARM_ID,
            builder(context, R.drawable.ic_alert_white, event, describe)
                .setStyle(NotificationCompat.BigTextStyle().bigText(describe))
                .setPriority(NotificationCompat.PRIORITY_HIGH).build()
        )
    }

    /** A server alert that came without description or origin: only its event. */
    @JvmStatic
    fun showEventNotice(context: Context, event: String) {
        manager(context).notify(ALARM_ID, builder(context, R.drawable.ic_alert_white, event, event).build())
    }

    /** The ongoing notification with the current weather. */
    @JvmStatic
    fun refreshNotification(context: Context) {
        val weather = Weather.instance
        if (weather.cityName.isEmpty()) return
        manager(context).notify(
            ONGOING_ID,
            builder(
                context, WeatherUtils.weatherIconRes(weather.weather.id, WeatherUtils.currentDayPeriod()),
                weather.cityName, "${weather.temp()}° ${weather.weather.describe}", "permanent"
            )
                .setOngoing(true).setAutoCancel(false).setOnlyAlertOnce(true).build()
        )
    }
}
