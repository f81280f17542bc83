/*
 * Timer job that, when no flush is running and shouldFlush(1) returns true, claims the
 * controller's flushing flag and posts a CameraTask to its executor. It logs instead when a flush
 * is already underway.
 */
package queue;

import app.dispatch.CameraTask;

import config.QueueParts;

import java.util.TimerTask;

import util.DimensionHelper;

public final class FlushTask extends TimerTask {
    public final QueueController controller;

    public FlushTask(QueueController queueController) {
        this.controller = queueController;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        QueueController queueController = this.controller;
        boolean flushing = queueController.flushing.get();
        QueueParts queueParts = queueController.parts;
        if (flushing) {
            queueParts.logger.log("Queue is flushing.");
        } else if (queueController.shouldFlush(1)) {
            // getAndSet claims the flag atomically. If another thread set it after the earlier
            // get, this run logs and posts nothing, so each claim posts only one task.
            if (queueController.flushing.getAndSet(true)) {
                queueParts.logger.log("Queue is flushing.");
            } else {
                DimensionHelper.post(new CameraTask(queueController, 19), queueController.executor);
            }
        }
    }
}
