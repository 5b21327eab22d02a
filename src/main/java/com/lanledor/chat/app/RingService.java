/*
 * Drives the incoming-call ring through start commands. A plain start builds the call
 * notification, goes foreground and schedules a one-second tick, while the "decline" and
 * "withdraw" actions end or keep the ring. Its state is ringStartTime, where 0 means not ringing,
 * plus the provisional flag, and stopRinging resets both. Call state comes from the shared
 * ChatSessionManager in ReminderHelper.clientInstance, which may be null, so every use checks it
 * first.
 */
package com.lanledor.chat.app;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.call.CallPhase;
import app.call.CallPhase2;
import app.chat.ui3.ChatMemberLoader;
import app.chat.ui3.ChatSessionManager;
import app.chat.ui3.Photo;
import app.chat.ui3.RefreshTask;
import app.chat.ui3.ReminderHelper;
import app.util.Helpers;

/**
 * Foreground service that shows the incoming-call notification and rings while an
 * inbound call is unanswered.
 */
@SuppressLint({"MissingPermission", "ForegroundServiceType"})
public final class RingService extends Service {

    // Posts to the main looper, so ringTick runs on the main thread.
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RefreshTask ringTick = new RefreshTask(6, this);
    // Wall-clock millis when ringing began. 0 means not ringing, and several branches test for it.
    public long ringStartTime;
    public boolean provisional;

    // Static and volatile so a value written on another thread is seen here. It is passed to the
    // notification builder.
    public static volatile Photo pendingCall;
    public static volatile long declinedAt;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one with no action falls through to the plain ring start, with default
        // extras.
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            switch (action) {
                case "decline":
                    // A declined provisional ring records when it was declined.
                    if (provisional) {
                        declinedAt = System.currentTimeMillis();
                    }
                    // Stop the ringtone and decline the group call's or the conference's invitation while it is still only invited, or the 1:1 call that rings.
                    {
                        ChatSessionManager cm = ReminderHelper.clientInstance;
                        if (cm != null) {
                            cm.callTimeout.cancel();
                            if (cm.groupCalls().getSession().getPhase() == CallPhase2.INVITED) {
                                cm.groupCalls().hangUp();
                            } else if (cm.getCallSignaler().getSession().getPhase() == CallPhase2.INVITED) {
                                cm.getCallSignaler().hangUp();
                            } else if (cm.getCallManager().current().getPhase() == CallPhase.INCOMING) {
                                cm.getCallManager().hangUp();
                            }
                        }
                    }
                    stopRinging();
                    return START_NOT_STICKY;
                // Ends the ring only when no invitation is pending and the ring is provisional. A
                // confirmed ring that is already running is left going.
                case "withdraw":
                    {
                        ChatSessionManager cm = ReminderHelper.clientInstance;
                        if (cm != null && cm.hasPendingInvitation()) {
                            // An invitation is still pending: only clear the provisional flag.
                            provisional = false;
                            return START_NOT_STICKY;
                        }
                        if (provisional) {
                            stopRinging();
                            return START_NOT_STICKY;
                        }
                        // The service was started but never began ringing, so it just stops
                        // itself.
                        if (ringStartTime == 0L) {
                            stopSelf();
                            return START_NOT_STICKY;
                        }
                        return START_NOT_STICKY;
                    }
            }
        }

        boolean provisionalLaunch = intent != null && intent.getBooleanExtra("provisional", false);
        // A provisional start is ignored while a ring is already running, so it cannot replace a
        // confirmed ring.
        if (provisionalLaunch && ringStartTime != 0L) {
            return START_NOT_STICKY;
        }
        provisional = provisionalLaunch;

        String callerTitle = "Northwind Messenger";
        if (intent != null) {
            String extra = intent.getStringExtra("title");
            if (extra != null) {
                callerTitle = extra;
            }
        }

        boolean video = intent != null && intent.getBooleanExtra("video", false);

        ReminderHelper.createNotificationChannels(this);
        Notification notification = Helpers.buildIncomingCallNotification(this, callerTitle, video, pendingCall);

        // When the service cannot go foreground, post the notification on its own and stop.
        if (!ChatMemberLoader.startForegroundCompat(this, 3, notification, 4)) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) {
                nm.notify(3, notification);
            }
            stopSelf();
            return START_NOT_STICKY;
        }

        // The original start time is kept on repeated starts, so a second start does not reset it.
        if (ringStartTime == 0L) {
            ringStartTime = System.currentTimeMillis();
        }
        if (provisionalLaunch) {
            ReminderHelper.quaternaryInstance.startRinging(this);
        }
        ChatSessionManager cm = ReminderHelper.clientInstance;
        if (cm != null) {
            cm.setSessionActive("ring", true);
        }
        // Removing the tick before posting it keeps at most one pending; for example, two quick
        // starts still give one tick one second later.
        handler.removeCallbacks(ringTick);
        handler.postDelayed(ringTick, 1000L);
        return START_NOT_STICKY;
    }

    // Ends the ring: cancels the tick, frees the "ring" session flag, removes the foreground
    // notification and stops the service.
    public final void stopRinging() {
        handler.removeCallbacks(ringTick);
        // Silence the ringtone unless an invitation is still pending.
        ChatSessionManager cm = ReminderHelper.clientInstance;
        if (cm == null || !cm.hasPendingInvitation()) {
            ReminderHelper.quaternaryInstance.stopRinging();
        }
        provisional = false;
        // Clearing the start time lets a later provisional start pass the check in onStartCommand.
        ringStartTime = 0L;
        ChatSessionManager c = ReminderHelper.clientInstance;
        if (c != null) {
            c.setSessionActive("ring", false);
        }
        // STOP_FOREGROUND_REMOVE also takes down the incoming-call notification.
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Cancels the tick so it cannot run against a destroyed service.
        handler.removeCallbacks(ringTick);
        super.onDestroy();
    }
}
