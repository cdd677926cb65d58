package com.pelrotor.android.mainthread;

import android.content.Context;
import android.webkit.WebSettings;

import java.util.concurrent.SynchronousQueue;

/**
 * Runs on the main thread: makes the device's default WebView user-agent string and hands it to
 * the thread waiting on the queue.
 */
public class FetchTask implements Runnable {

    private final Context context;
    private final SynchronousQueue<String> queue;

    public FetchTask(Context context, SynchronousQueue<String> queue) {
        this.context = context;
        this.queue = queue;
    }

    @Override
    public void run() {
        try {
            // A SynchronousQueue holds nothing, so put blocks this thread until the waiting thread
            // takes the string.
            queue.put(WebSettings.getDefaultUserAgent(context));
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the thread's owner; the string is then never handed
            // over.
            Thread.currentThread().interrupt();
        }
    }
}
