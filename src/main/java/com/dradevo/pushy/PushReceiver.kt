/*
 * Turns an incoming push broadcast that carries a stop or shipment offer into either a
 * high-importance notification or a directly launched offer screen. onReceive first requires a
 * non-empty authorization string from PrefManager. handlePushyIntent then parses the "data" JSON
 * with Gson according to the "type" extra and builds the intents for the offer. Next it reads the
 * static user setting and screen flags held by other classes to choose a path.
 * showNormalNotification is used unless settings exist, the notification type is not 0, the app is
 * in the foreground and neither the notes nor the add-stop screen is open, and a failed direct
 * launch also falls back to it.
 */
package com.dradevo.pushy

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.dradevo.MyApplication
import com.dradevo.R
import com.dradevo.bg_services.NotificationReceiver
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.AddStopDetail_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.mvvm.model.NewUnassignedShipmentOffer
import com.dradevo.mvvm.model.NewUnassignedStopOffer
import com.dradevo.mvvm.ui.unassignedshipmentoffer.NewUnassignedShipmentOfferActivity
import com.dradevo.mvvm.ui.unassignedstopoffer.NewUnassignedStopOfferActivity
import com.dradevo.pref_manager.PrefManager

import com.google.gson.Gson

class PushReceiver : BroadcastReceiver() {
    /**
     * Channel ID used both when registering the channel and when building each notification, so
     * the two always match on API 26 and above.
     */
    private val _CHANNELID by lazy { "offer-notification" }


    /**
     * Returns without any effect when the "data" extra is missing or the "type" extra is neither
     * "STOP-OFFER" nor "SHIPMENT-OFFER". Otherwise the parsed offer is attached to every intent as
     * the "stop" or "shipment" extra, so the offer screens receive the full object rather than
     * only its ID.
     */
    private fun handlePushyIntent(context: Context, intent: Intent) {
        val stopOrShipmentType = intent.getStringExtra("type")
        var jsonStr: String? = intent.getStringExtra("data")
        var title: String = ""
        val id: Int
        var message = ""
        var resultIntent: Intent? = null
        var tapResultIntent: Intent? = null
        var declineIntent: Intent? = null
        var stop: NewUnassignedStopOffer? = null
        var shipment: NewUnassignedShipmentOffer? = null

        if (jsonStr == null) return

        if (stopOrShipmentType == "STOP-OFFER") {
            stop = Gson().fromJson(jsonStr, NewUnassignedStopOffer::class.java)

            // A missing stopId falls back to 1, so every such offer shares notification ID 1 and a
            // later one replaces the earlier one in the shade. The ID is also used as the
            // PendingIntent request code.
            id = stop.stopId ?: 1
            title = context.getString(R.string.stop_unassign_notification_title)
            // fromHtml strips the markup down to plain text for the notification body, so
            // "<b>New</b> stop" becomes "New stop".
            message = Html.fromHtml(stop.notificationMessage, Html.FROM_HTML_MODE_LEGACY).toString()

            resultIntent = Intent(context, NewUnassignedStopOfferActivity::class.java)
            resultIntent.putExtra("stop", stop);

            tapResultIntent = Intent(context, NotificationReceiver::class.java)
            tapResultIntent.setAction("UNASSIGNED_STOP_ACCEPTED");
            tapResultIntent.putExtra("stop", stop);

            declineIntent = Intent(context, NotificationReceiver::class.java)
            declineIntent.setAction("UNASSIGNED_STOP_DECLINE");
            declineIntent.putExtra("stop", stop);

        } else if (stopOrShipmentType == "SHIPMENT-OFFER") {
            shipment = Gson().fromJson(jsonStr, NewUnassignedShipmentOffer::class.java)

            id = shipment.shipmentId
            title = context.getString(R.string.shipment_unassign_notification_title)
            message = Html.fromHtml(shipment.notificationMessage, Html.FROM_HTML_MODE_LEGACY).toString()

            resultIntent = Intent(context, NewUnassignedShipmentOfferActivity::class.java)
            resultIntent.putExtra("shipment", shipment);

            tapResultIntent = Intent(context, NotificationReceiver::class.java)
            tapResultIntent.setAction("UNASSIGNED_SHIPMENT_ACCEPTED");
            tapResultIntent.putExtra("shipment", shipment);

            declineIntent = Intent(context, NotificationReceiver::class.java)
            declineIntent.setAction("UNASSIGNED_SHIPMENT_DECLINE");
            declineIntent.putExtra("shipment", shipment);
        } else {
            return  //return from here because the type is not an offer type.
        }

        // No settings have been loaded, so a notification is posted instead of launching a screen.
        if (GeneralView_Setting.Companion.userSettingModel == null) {
            showNormalNotification(
                id,
                title,
                message,
                context,
                resultIntent,
                tapResultIntent,
                declineIntent
            )
            return
        }
        if (GeneralView_Setting.Companion.userSettingModel?.getStopNotificationType() == 0) {
            //Show normal notification no need to run the common activity to show the notification
            showNormalNotification(
                id,
                title,
                message,
                context,
                resultIntent,
                tapResultIntent,
                declineIntent
            )
            return
        }

        // Even with direct display enabled, a screen is launched only while the app is in the
        // foreground and neither the notes nor the add-stop screen is showing. Otherwise a
        // notification is posted.
        if (MyApplication.Companion.isInBackground || NotesActivity.isNoteActivityOpen || AddStopDetail_Activity.isAddStopOpen) {
            showNormalNotification(
                id,
                title,
                message,
                context,
                resultIntent,
                tapResultIntent,
                declineIntent
            )
            return
        }

        // A new intent is built here instead of reusing resultIntent because starting an activity
        // from a receiver's context needs FLAG_ACTIVITY_NEW_TASK.
        var intentResult: Intent? = null
        try {
            if (stopOrShipmentType == "STOP-OFFER") {
                intentResult = Intent(
                    context,
                    NewUnassignedStopOfferActivity::class.java
                ).apply {
                    putExtra("stop", stop)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            } else if (stopOrShipmentType == "SHIPMENT-OFFER") {
                intentResult = Intent(
                    context,
                    NewUnassignedShipmentOfferActivity::class.java
                ).apply {
                    putExtra("shipment", shipment)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            context.startActivity(intentResult as Intent)
        } catch (ignored: Exception) {
            showNormalNotification(
                id,
                title,
                message,
                context,
                resultIntent,
                tapResultIntent,
                declineIntent
            )
        }
    }

    /**
     * Posts the offer under the given id. The same id is the PendingIntent request code, so offers
     * with different ids keep separate tap intents.
     */
    private fun showNormalNotification(
        id: Int,
        title: String,
        message: String,
        context: Context,
        resultIntent: Intent?,
        tapResultIntent: Intent?,
        declineIntent: Intent?
    ) {
        var builder: NotificationCompat.Builder
        // Channel registration exists only on API 26+. Creating a channel whose ID already exists
        // keeps that channel and any settings the user changed, so repeating the call on each push
        // does not reset it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            val notificationChannelId = "Stop Offer"
            val importance: Int = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel =
                NotificationChannel(_CHANNELID, notificationChannelId, importance)

            notificationManager.createNotificationChannel(notificationChannel)
            builder = NotificationCompat.Builder(context, _CHANNELID)
        } else {
            builder = NotificationCompat.Builder(context, _CHANNELID)
        }

        builder.setColor(ContextCompat.getColor(context, R.color.color_cyan))
            .setSmallIcon(R.drawable.notification_icon)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentTitle(title)
            .setContentText(message)
            .setOngoing(false)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))


        // DEFAULT_ALL requests sound, vibration and lights on versions without channels. On API
        // 26+ the channel's settings govern these instead.
        builder.setDefaults(Notification.DEFAULT_ALL)


        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so a repeated offer id opens the newest offer data. FLAG_IMMUTABLE is
        // required when targeting API 31 and above.
        val pendingIntent = PendingIntent.getActivity(
            context,
            id,
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentIntent(pendingIntent)

        val notification: Notification = builder.build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        NotificationManagerCompat.from(context).notify(id, notification)
    }

    /**
     * Drops the push when PrefManager returns no stored authorization string or an empty one. Only
     * otherwise is the payload handled.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val prefManager =
            PrefManager(context)
        val apiBearerToken: String? = prefManager.get_API_Authorization()
        if (apiBearerToken == null || apiBearerToken.isEmpty()) return
        handlePushyIntent(context, intent)

    }
}
