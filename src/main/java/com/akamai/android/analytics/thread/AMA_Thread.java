package com.akamai.android.analytics.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.akamai.android.analytics.sdkutils.AMA_Logger;

/**
 * Custom HandlerThread class
 */

public class AMA_Thread extends HandlerThread {

    private static final String TAG = AMA_Thread.class.getSimpleName();
    protected AMA_ThreadEventListener listener;
    private Handler handler;
    private AMA_Logger akamaiLogger;

    private int totalQueued;
    private int totalCompleted;


    AMA_Thread(String threadName) {
        super(threadName);
    }

    public AMA_Thread(AMA_ThreadEventListener listener, String threadName, AMA_Logger logger) {
        super(threadName);
        this.listener = listener;
        this.akamaiLogger = logger;
    }

    /**
     * This method is used to create an instance of type Handler
     * bound to this thread's looper
     */
    synchronized void prepareHandler() {
        // Synchronized so that concurrent first posts create a single handler.
        if (handler == null) {
            // getLooper() waits until the started thread has created its looper, so start() must
            // come before the first handler is made.
            handler = new Handler(getLooper()) {
                @Override
                public void dispatchMessage(Message msg) {
                    super.dispatchMessage(msg);
                    synchronized (AMA_Thread.this) {
                        totalCompleted++;
                    }
                    signalUpdate();
                }
            };
        }
    }

    /**
     * This method generates a quit message to the thread's message queue
     */
    public void requestStop() {
        if (handler != null) {
            if (handler.getLooper() != null) {
                // Messages already due still run, while delayed ones are dropped, and later posts
                // are refused.
                handler.getLooper().quitSafely();
                akamaiLogger.debug("QuitSafely is called on looper");
            } else {
                akamaiLogger.warn("handler.getLooper() is null");
            }
        } else {
            akamaiLogger.warn("Event is not handled because handler is null");
            quitSafely();
        }
    }

    /**
     * This method removes all pending messages in the message queue and
     * appends the quit message to the message queue
     */
    public void requestImmediateStop() {
        if (handler != null) {
            akamaiLogger.debug("Immediately Quitting the looper");
            if (handler.getLooper() != null) {
                // Unlike quitSafely(), this drops every pending message, including ones already
                // due.
                handler.getLooper().quit();
                akamaiLogger.debug("Quit is called on looper");
            } else {
                akamaiLogger.warn("handler.getLooper() is null");
            }
        } else {
            akamaiLogger.warn("Event is not handled because handler is null");
            quit();
        }
    }


    /**
     * This method posts a Runnable to be run on this thread
     *
     * @param runnable task to run
     */
    public void triggerEventOnThread(Runnable runnable) {
        if (handler == null) {
            // The handler is made lazily on the first post, so the thread must already be started.
            prepareHandler();
        }
        // After the looper quits, post() returns false and the runnable never runs.
        synchronized (this) {
            if (handler.post(runnable)) {
                totalQueued++;
            }
        }
    }

    public void postDelayed(Runnable runnable, long delayInMilis) {
        if (handler == null) {
            prepareHandler();
        }
        synchronized (this) {
            if (handler.postDelayed(runnable, delayInMilis)) {
                totalQueued++;
            }
        }
    }

    /**
     * This method is used to perform a remove action on
     * pending Tasks in the message queue
     *
     * @param task task to remove
     */
    public void removeCallbacks(Runnable task) {
        if (handler != null) {
            akamaiLogger.debug("Removing the callback from the queue");
            // This only affects queued entries matched by identity; a task already running is not
            // interrupted.
            handler.removeCallbacks(task);
        } else {
            akamaiLogger.warn("Event is not handled because handler is null");
        }
    }

    /**
     * @return count of Tasks given to thread
     */
    public synchronized int getTotalQueued() {
        return totalQueued;
    }

    /**
     * @return count of the Tasks completed/called on thread
     */
    public synchronized int getTotalCompleted() {
        return totalCompleted;
    }


    /**
     * This method notifies the listener of a thread update
     */
    private void signalUpdate() {
        if (listener != null) {
            listener.handleThreadUpdateCallback();
        }
    }
}
