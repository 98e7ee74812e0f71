/*
 * Captures a latch, a task index and a callback so that the static TaskRunner.countDown can later
 * run as a plain Runnable, for example on another thread.
 */
package app.util.concurrent;

import java.util.concurrent.CountDownLatch;

public final class CountDownTask implements Runnable {
    public final TaskRunner runner;
    public final CountDownLatch latch;
    public final int taskIndex;
    public final TaskRunner.Callback callback;

    public CountDownTask(TaskRunner taskRunner, CountDownLatch countDownLatch, int i, TaskRunner.Callback callback2) {
        this.runner = taskRunner;
        this.latch = countDownLatch;
        this.taskIndex = i;
        this.callback = callback2;
    }

    @Override
    public final void run() {
        CountDownLatch countDownLatch = this.latch;
        int i = this.taskIndex;
        TaskRunner.Callback callback2 = this.callback;
        // All work goes to the static helper with the three stored values, and the instance holds
        // no mutable state of its own.
        TaskRunner.countDown(countDownLatch, i, callback2);
    }
}
