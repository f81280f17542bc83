/*
 * Two helpers for WorkManager work specs. checkContentUriWorkerLimit adds the number of entries in
 * the continuation's list that pass it.b.j.b() to a database count of workspec rows with content
 * URI triggers. It throws IllegalArgumentException through require when the sum exceeds
 * configuration.j. withConstraintTrackingWorker returns the spec unchanged unless constraints.e or
 * constraints.f is set. In that case it returns a copy that runs ConstraintTrackingWorker and
 * stores the original worker class name in its input data.
 */
package app.core

import android.database.Cursor
import android.os.Build
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.workers.ConstraintTrackingWorker

fun checkContentUriWorkerLimit(workDatabase: WorkDatabase, configuration: p3.b_2, continuation: q3.n_2) {
    // Below API 24 the function returns at once and never throws.
    if (Build.VERSION.SDK_INT < 24) return
    val queue = mutableListOf(continuation)
    var newWorkerCount = 0
    while (!queue.isEmpty()) {
        val current = queue.removeLast()
        val list: List<p3.B_2> = current.d
        newWorkerCount += if (list.isEmpty()) 0
        else list.count { it.b.j.b() }
    }
    // When no new entry is counted, the database is not queried at all.
    if (newWorkerCount == 0) return
    val currentSdk: y3.o = workDatabase.w()
    val span = io.sentry.H0_2.c()
    val createActivity = span?.y("db.sql.room", "androidx.work.impl.model.WorkSpecDao")
    var existingWorkerCount = 0
    // A row counts only when its content_uri_triggers value has nonzero length and its state is
    // not 2, 3 or 5.
    val string = "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
    val dataClass = b3.x_2.j(0, string)
    val impl = currentSdk.S as WorkDatabase_Impl
    impl.b()
    val query: Cursor = H5.b3_2.c(impl, dataClass)
    // An empty cursor leaves the count at 0. The cleanup calls sit in finally, so they run even if
    // reading the count throws.
    try {
        if (query.moveToFirst()) existingWorkerCount = query.getInt(0)
    } finally {
        query.close()
        createActivity?.A()
        dataClass.k()
    }
    val limit = configuration.j
    // Example: with a limit of 8 and 6 rows already stored, 3 new entries give 9 and throw, while
    // 2 give exactly 8 and pass.
    require(existingWorkerCount + newWorkerCount <= limit) {
        "Too many workers with contentUriTriggers are enqueued:\n" +
                "contentUriTrigger workers limit: " + limit +
                ";\n" +
                "already enqueued count: " + existingWorkerCount +
                ";\n" +
                "current enqueue operation count: " + newWorkerCount + ".\n" +
                "To address this issue you can: \n" +
                "1. enqueue less workers or batch some of workers with content uri triggers together;\n" +
                "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                "Please beware that workers with content uri triggers immediately occupy slots in " +
                "JobScheduler so no updates to content uris are missed."
    }
}

fun withConstraintTrackingWorker(
    workSpec: y3.m_2,
): y3.m_2 {
    val constraints = workSpec.j
    val className = ConstraintTrackingWorker::class.java.name
    // A spec that already names ConstraintTrackingWorker is returned as it is, so it is never
    // wrapped twice.
    if (className == workSpec.c) return workSpec
    if (constraints.e || constraints.f) {
        val intent = p3.k_2(0)
        val keys = workSpec.e.a
        intent.c(keys)
        // ARGUMENT_CLASS_NAME carries the original worker class name, while the returned copy
        // names ConstraintTrackingWorker as the class to run.
        intent.a.put("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", workSpec.c)
        val data = intent.a()
        return y3.m_2.b(workSpec, ConstraintTrackingWorker::class.java.name, data)
    } else {
        return workSpec
    }
}
