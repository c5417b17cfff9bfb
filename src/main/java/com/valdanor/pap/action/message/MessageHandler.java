/*
 * Runs repeating delayed retries on one background looper thread, shared through a lazily created
 * singleton. register stores a task and a zero count under the task's key, then posts a runnable
 * that calls the callback after each delay. The runnable reposts itself and bumps the count until
 * the key is cancelled or replaced, or the count passes the task's limit. The two concurrent maps
 * are the state shared between callers and the looper thread.
 */
package com.valdanor.pap.action.message;

import android.os.Handler;
import android.os.HandlerThread;

import com.valdanor.pap.util.PapLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageHandler extends HandlerThread {

    private static final String TAG = "a";

    private final Map<String, RetryTask> retryTasks;

    private final Map<String, Integer> retryCounts;

    private Handler handler;

    private static volatile MessageHandler instance;

    /**
     * Double-checked locking on the volatile field means only one thread creates the looper
     * thread.
     */
    public static MessageHandler getInstance() {
        if (instance == null) {
            synchronized (MessageHandler.class) {
                if (instance == null) {
                    instance = new MessageHandler();
                }
            }
        }
        return instance;
    }

    private MessageHandler() {
        super("PAP_ACTION_MESSAGE_HANDLER");

        // The thread must be started before getLooper(), which waits for the looper to exist.
        start();

        retryTasks = new ConcurrentHashMap<>();
        retryCounts = new ConcurrentHashMap<>();
        handler = new Handler(getLooper());
    }

    public void register(RetryTask task, RetryCallback<String> callback) {
        if (task == null)
            return;

        String key = task.getKey();
        // A second task under a key already registered is ignored, keeping the first task and its
        // count.
        if (retryTasks.containsKey(key))
            return;

        retryTasks.put(key, task);
        retryCounts.put(key, 0);

        scheduleRetry(key, callback);
    }

    /**
     * Already posted runnables are not removed; each one stops on its next run once its task is no
     * longer the one registered under the key.
     */
    public void cancel(String key) {
        retryTasks.remove(key);
        retryCounts.remove(key);
    }

    // Re-invokes the callback after each delay until the task is cancelled or its retry limit is passed
    private void scheduleRetry(final String key, final RetryCallback<String> callback) {
        if (!retryTasks.containsKey(key))
            return;

        final RetryTask task = retryTasks.get(key);
        if (task == null)
            return;

        final long delay = task.getDelay();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (callback == null)
                        return;

                    // Identity check: after cancel, or a cancel followed by a new register under
                    // the same key, this runnable sees a different or absent task and stops.
                    if (retryTasks.get(key) != task) {
                        handler.removeCallbacks(this);
                        return;
                    }

                    Integer count = retryCounts.get(key);
                    if (count == null)
                        count = 0;

                    // The count starts at 0 and is checked before the call, so the callback runs
                    // maxRetries + 1 times. With maxRetries 2 it runs at counts 0, 1 and 2, then
                    // stops at 3.
                    if (count > task.maxRetries) {
                        handler.removeCallbacks(this);
                        return;
                    }

                    callback.onRetry(key);

                    count += 1;
                    retryCounts.put(key, count);

                    PapLogger.i(TAG, String.format("%s retry count: %d", key, count));

                    // Reposting is the last step, so an exception from onRetry skips it and ends
                    // the retries after logging.
                    handler.postDelayed(this, delay);
                } catch (Exception e) {
                    PapLogger.e(e);
                }
            }
        }, delay);
    }

    public static class RetryTask {

        private long delayMillis;

        private int maxRetries;

        private String key;

        public RetryTask(long delay, int maxRetries, String key) {
            this.delayMillis = delay;
            this.maxRetries = maxRetries;
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public long getDelay() {
            return delayMillis;
        }
    }

}
