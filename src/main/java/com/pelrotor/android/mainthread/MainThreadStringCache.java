/*
 * Caches one string in a static field and, on a miss, posts a FetchTask with the context and queue
 * to the main looper, then blocks the calling thread until a value arrives through the queue.
 */
package com.pelrotor.android.mainthread;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.SynchronousQueue;

public final class MainThreadStringCache {
    public static final Fetcher fetcher = new Fetcher();
    private static String cachedValue;

    public static final String getCachedValue() {
        return cachedValue;
    }

    public static final void setCachedValue(String value) {
        cachedValue = value;
    }

    public static final class Fetcher {
        private Fetcher() {
        }

        public final String fetchValue(Context context) {
            // A null cache means nothing has been stored yet, so setCachedValue(null) makes the
            // next call fetch again.
            if(getCachedValue() != null) {
                return getCachedValue();
            }

            // The value is produced on the main thread and handed back through the queue
            SynchronousQueue<String> queue = new SynchronousQueue<>();
            new Handler(Looper.getMainLooper()).post(new FetchTask(context, queue));
            try {
                // take() blocks until the posted task hands over a value.
                setCachedValue(queue.take());
            } catch (InterruptedException e) {
                // The InterruptedException itself propagates undeclared, and the cache stays
                // unchanged.
                throw rethrowUnchecked(e);
            }
            return getCachedValue();
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the checked exception escapes without being
            // wrapped.
            throw (T) thrown;
        }
    }
}
