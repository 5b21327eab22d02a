/*
 * Runs at process start. Before anything else it puts a CrashHandler in front of whatever default
 * handler was already set, then fills the static fields that other classes read. Last, it starts a
 * background thread, and onCreate returns without waiting for it.
 */
package com.lanledor.chat.app;

import android.app.Application;

import java.io.File;

import app.chat.ui3.AppText;
import app.chat.ui3.ChatMemberLoader;
import app.chat.ui3.CrashHandler;
import app.chat.ui3.ResourceDecodeFunction;
import app.chat.ui3.RunnableTask;
import app.chat.ui3.SharedCache;
import app.chat.ui3.TextFormatter;

/**
 * Application bootstrap: installs the app-wide crash handler, sets the global
 * singletons and starts crash-history loading on a background thread.
 */
public final class ChatOperiaApp extends Application {

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        File appPrivateDir = getFilesDir();
        // The earlier default handler is read first so it can be handed to the new CrashHandler
        // instead of being lost.
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(appPrivateDir, previousHandler));

        AppText.appContext = getApplicationContext();
        // These static assignments happen on the main thread before the loader thread starts.
        ChatMemberLoader.cachedState = new TextFormatter(0);
        SharedCache.handler = new ResourceDecodeFunction(9);

        // Named "crash-history" and given this Application so the task has a context. It runs in
        // parallel with the rest of startup.
        Thread loader = new Thread(new RunnableTask(7, this), "crash-history");
        loader.start();
    }
}
