package com.lanledor.chat.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.dispatch.DispatchTask

/**
 * Registers for push again after the phone starts or the app is updated (the token may have
 * changed while the app was not running); the work runs off the main thread in DispatchTask kind 19.
 */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val label = when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> "arranque"
            Intent.ACTION_MY_PACKAGE_REPLACED -> "actualización"
            else -> return
        }
        Thread(DispatchTask(context.applicationContext, label, goAsync(), 19), "boot-push").start()
    }

    companion object {
        /** Receiver-wide state; none is kept, the work reads it only to load this class. */
        @JvmField
        val flags = 0
    }
}
