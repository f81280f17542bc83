/*
 * Writes a list of entities through a DAO's insert adapter as a Callable, and kind chooses the DAO
 * type. Both paths start an optional Sentry child span, run the whole insert inside one Room
 * transaction, mark it successful and return Kotlin's Unit. The finally block ends the transaction
 * before finishing the span. The list is stored by reference at construction, so the entities
 * written are the ones it holds when call() runs.
 */
package app.db.statements;

import androidx.room.RoomDatabase;

import com.selvinor.base_local.AppDatabase_Impl;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateListCallable implements Callable {
    /**
     * 0 requires dao to be an EntryDao and any other value a NotificationRouter, or the casts in
     * call() throw ClassCastException.
     */
    public final int kind;
    public final Object dao;
    public final ArrayList entities;

    public UpdateListCallable(Object dao, ArrayList entities, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entities = entities;
    }

    // Kind 0 writes location rows, any other kind notification rows, inside one transaction.
    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.LocationDao") : null;
                EntryDao entryDao = (EntryDao) this.dao;
                RoomDatabase roomDatabase = (AppDatabase_Impl) entryDao.database;
                // One transaction around every insert makes the list all-or-nothing. If insert
                // throws partway, setTransactionSuccessful is skipped and endTransaction rolls
                // back the rows this call already wrote.
                roomDatabase.beginTransaction();
                try {
                    entryDao.insertAdapter.insert(this.entities);
                    roomDatabase.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    Unit unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    // Ending the transaction before finishing the span keeps the commit or
                    // rollback inside the traced time.
                    roomDatabase.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
            default: {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.NotificationDao") : null;
                NotificationRouter notificationRouter = (NotificationRouter) this.dao;
                RoomDatabase roomDatabase = (AppDatabase_Impl) notificationRouter.primary;
                // The router's secondary must be an EntityInsertAdapter, and it receives the same
                // list the location branch would pass to its adapter.
                roomDatabase.beginTransaction();
                try {
                    ((EntityInsertAdapter) notificationRouter.secondary).insert(this.entities);
                    roomDatabase.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    Unit unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    roomDatabase.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }
    }
}
