/*
 * Keeps one ongoing call notification under a fixed id. onCreate creates the low-importance
 * channel and then publishes the running instance through getInstance. updateCallStatus and
 * updateNotification build and post the notification, and because the id never changes each post
 * replaces the one before. onDestroy clears the instance and cancels the notification.
 */
package com.vx.core.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Shows the ongoing call in a notification while a call screen is up.
 */
public class NotificationService extends Service {
    static final String CHANNEL_ID = "calls";
    public static final int NOTIFICATION_ID = 1;

    private static NotificationService instance;

    /** The running service, or null. */
    public static NotificationService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "Calls", NotificationManager.IMPORTANCE_LOW));
        // The instance is set only after the channel exists, so a caller that finds it non-null
        // can post straight away.
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is driven through startService,
        // stopService and the static instance.
        return null;
    }

    public void updateCallStatus(String status, String number) {
        updateNotification(status, number);
    }

    public void updateNotification(String title, String number) {
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_action_call)
                .setContentTitle(title)
                .setContentText(number)
                .setOngoing(true)
                .build();
        getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, notification);
    }
}
