/*
 * Posts a notification that opens a routed activity when tapped. startNotify passes the builder
 * from NotificationUtils.notify to showNotification. That function resolves a route path through
 * RouterHelper and PostcardChecks, then builds an explicit Intent to the resolved class with the
 * model's app context. It wraps the Intent in a PendingIntent and sets the icon, title, text and
 * auto-cancel.
 */
package ru.lanrivo.bsmonitoring.viewmodel

import android.app.PendingIntent
import android.content.Intent

import com.blankj.utilcode.util.NotificationUtils

import ru.lanrivo.bsmonitoring.R

import android.app.Notification.Builder as CompatNotificationBuilder
import unnamed.PostcardChecks
import unnamed.RouterHelper

/**
 * This file decodes only the range [0,12) of this table, with key 8047.
 */
private val encodedStrings = shortArrayOf(
    8000, 7939, 7950, 7962, 7937, 7948, 7943, 8000,
    7938, 7950, 7942, 7937, 5919, 5917, 5900, 5937,
    5910, 5899, 5900, 5913, 5910, 5915, 5917, 5968,
    5969, 5974, 5914, 5901, 5905, 5908, 5916, 5968,
    5930, 5911, 5901, 5900, 14174, 5889, 5928, 5913,
    5900, 5904, 5974, 5940, 5913, 5901, 5910, 5915,
    5904, 5917, 5898, 5974, 5928, 5945, 5951, 5949,
    5927, 5941, 5945, 5937, 5942, 5969, 4432, 4434,
    4447, 4447, 4371, 4423, 4444, 4371, 4372, 4417,
    4438, 4416, 4422, 4446, 4438, 4372, 4371, 4433,
    4438, 4437, 4444, 4417, 4438, 4371, 4372, 4442,
    4445, 4421, 4444, 4440, 4438, 4372, 4371, 4420,
    4442, 4423, 4443, 4371, 4432, 4444, 4417, 4444,
    4422, 4423, 4442, 4445, 4438
)

// Decodes the XOR-encoded characters of encodedStrings in [start, end) with the given key.
private fun decrypt(start: Int, end: Int, key: Int) = String(
    CharArray(end - start) { i ->
        (encodedStrings[start + i].toInt() xor key).toChar()
    }
)

internal fun startNotify(
    notifyId: Int,
    model: BsMonitoringEcoViewModel,
    title: String?,
    content: String?
) {
    // Posting again with the same notifyId replaces the shown notification instead of adding a
    // second one.
    NotificationUtils.notify(notifyId) { builder ->
        showNotification(model, title, content, builder)
    }
}

private fun showNotification(
    model: BsMonitoringEcoViewModel,
    title: String?,
    content: String?,
    builder: CompatNotificationBuilder
) {
    val postcard = RouterHelper.getInstance().build(decrypt(0, 12, 8047))
    // Resolves the route so that the postcard's destination activity is known
    PostcardChecks.complete(postcard)
    // The destination is read only after complete has resolved the route, so it holds the activity
    // class for the Intent.
    val destination = postcard.destination
    val intent = Intent(model.getAppContext(), destination)
    // Every call uses request code 1 and the same target. FLAG_UPDATE_CURRENT therefore reuses one
    // PendingIntent and refreshes its extras. FLAG_IMMUTABLE is required when targeting Android 12
    // or later.
    val pendingResult = PendingIntent.getActivity(model.getAppContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    // setAutoCancel(true) removes the notification once the user taps it.
    builder.setSmallIcon(R.mipmap.ic_launcher_cgm)
        .setContentTitle(title)
        .setContentText(content)
        .setContentIntent(pendingResult)
        .setAutoCancel(true)
}
