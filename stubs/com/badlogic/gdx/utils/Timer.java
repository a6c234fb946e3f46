// Stand-in for libGDX's Timer, written from the game's calls; the backend's frame loop runs the tasks.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/** Runs tasks after a delay and then at an interval, on the render thread. */
public class Timer {
    private static final Set<Timer> timers = Collections.newSetFromMap(new WeakHashMap<>());

    private final List<Task> tasks = new ArrayList<>();
    private float time;

    public abstract static class Task implements Runnable {
        private Timer timer;
        private float next, interval;
        private int repeats;

        /** Cancel. */
        public void cancel() {
            if (timer != null) {
                timer.tasks.remove(this);
                timer = null;
            }
        }
    }

    public Timer() {
        timers.add(this);
    }

    /** Runs the task after the delay, then {@code repeatCount} more times (-1: forever) at the interval. */
    public Task scheduleTask(Task task, float delaySeconds, float intervalSeconds, int repeatCount) {
        task.cancel();
        task.timer = this;
        task.next = time + delaySeconds;
        task.interval = intervalSeconds;
        task.repeats = repeatCount;
        tasks.add(task);
        return task;
    }

    /** Advances every timer by the frame's time and runs the tasks that are due; called by the backend. */
    public static void update(float delta) {
        for (Timer timer : new ArrayList<>(timers)) {
            timer.tick(delta);
        }
    }

    private void tick(float delta) {
        time += delta;
        for (Task task : new ArrayList<>(tasks)) {
            while (task.timer == this && task.next <= time) {
                if (task.repeats == 0) {
                    task.cancel();
                } else {
                    if (task.repeats > 0) {
                        task.repeats--;
                    }
                    task.next += task.interval;
                }
                task.run();
                if (task.interval <= 0) {
                    break;
                }
            }
        }
    }
}
