package app.frame;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

/**
 * Runs registered FrameTasks on Choreographer frames of the thread that posts the loop. Tasks are
 * kept in list order and run in that order each frame.
 */
public final class FrameScheduler {
    /**
     * A task with no entry runs on every frame. A task with an entry is skipped until uptime
     * passes the stored value.
     */
    public final SimpleArrayMap<FrameTask, Long> wakeTimes = new SimpleArrayMap<>();
    public final ArrayList<FrameTask> callbacks = new ArrayList<>();
    public final FrameClock clock = new FrameClock();
    public static final ThreadLocal<FrameScheduler> CURRENT = new ThreadLocal<>();

    /**
     * Set when the callback list holds null entries. They are removed after the
     * callbacks of a frame have run.
     */
    public boolean dirty = false;

    /**
     * The Choreographer loop we've posted to, or null if none has been created yet.
     */
    public ChoreographerLoop choreographerLoop = null;

    /**
     * Base class for loops that are driven by a frame clock.
     */
    public abstract static class ClockHolder {
        public final FrameClock owner;

        public ClockHolder(FrameClock owner) {
            this.owner = owner;
        }
    }

    /**
     * Posts frame callbacks to the Choreographer of the current thread.
     */
    public static final class ChoreographerLoop extends ClockHolder {
        /**
         * Choreographer.getInstance() is per thread and needs a Looper on the thread that builds
         * this loop.
         */
        public final Choreographer choreographer = Choreographer.getInstance();
        public final FrameCallbackImpl frameCallback = new FrameCallbackImpl();

        public ChoreographerLoop(FrameClock owner) {
            super(owner);
        }

        /**
         * Runs the due callbacks and posts itself to the choreographer again while
         * any callbacks remain.
         */
        final class FrameCallbackImpl implements Choreographer.FrameCallback {
            @Override
            public final void doFrame(long frameTimeNanos) {
                // Tasks get the uptime at the moment the callback runs, not frameTimeNanos.
                long frameTimeMs = SystemClock.uptimeMillis();
                FrameScheduler clock = owner.scheduler();
                long nowMs = SystemClock.uptimeMillis();
                // The size is read again on each pass, so tasks appended during the loop run in
                // this same frame.
                for (int i = 0; i < clock.callbacks.size(); i++) {
                    FrameTask cb = clock.callbacks.get(i);
                    if (cb != null) {
                        // If there is a delay, make sure the timer has expired
                        Long wakeTime = clock.wakeTimes.getOrDefault(cb, null);
                        boolean ready;
                        // A wake time equal to now still waits. With a wake time of 1000, now 1000
                        // skips the task, while now 1016 runs it and drops the entry.
                        if (wakeTime == null) {
                            ready = true;
                        } else if (wakeTime >= nowMs) {
                            // Not ready to be invoked yet
                            ready = false;
                        } else {
                            // The wake time has passed, so the record is no longer needed
                            clock.wakeTimes.remove(cb);
                            ready = true;
                        }
                        if (ready) {
                            cb.onFrame(frameTimeMs);
                        }
                    }
                }
                if (clock.dirty) {
                    // clear out the nulls
                    for (int i = clock.callbacks.size() - 1; i >= 0; i--) {
                        if (clock.callbacks.get(i) == null) {
                            clock.callbacks.remove(i);
                        }
                    }
                    clock.dirty = false;
                }
                // Posted callbacks fire once, so the loop re-posts only while tasks remain. An
                // empty list requests no further frames.
                if (clock.callbacks.size() > 0) {
                    if (clock.choreographerLoop == null) {
                        // Create the loop on first use
                        clock.choreographerLoop = new ChoreographerLoop(clock.clock);
                    }

                    ChoreographerLoop loop = clock.choreographerLoop;
                    loop.choreographer.postFrameCallback(loop.frameCallback);
                }
            }
        }
    }

    /**
     * The frame clock owned by this scheduler.
     */
    public final class FrameClock {
        FrameScheduler scheduler() {
            return FrameScheduler.this;
        }
    }

    /**
     * Callback run on each frame.
     */
    public interface FrameTask {
        /**
         * @param frameTimeMs uptime of the frame in milliseconds
         */
        boolean onFrame(long frameTimeMs);
    }
}
