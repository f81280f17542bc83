/*
 * Runs one table-wide delete through a DAO-like object as a Callable, and kind chooses the DAO
 * type and its statement. Each path opens an optional Sentry child span under the active span,
 * borrows the DAO's shared delete statement, runs it inside a Room transaction and returns
 * Kotlin's Unit. Cleanup is nested so that the transaction ends and the span finishes before the
 * statement goes back to its SharedSQLiteStatement, even when the delete throws.
 */
package app.db.statements;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvinor.base_local.AppDatabase_Impl;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteCallable implements Callable {
    /**
     * Chooses the branch in call(): 0 expects dao to be an EntryDao and every other value a
     * NotificationRouter, and a mismatched pair fails with ClassCastException.
     */
    public final int kind;
    public final Object dao;

    public DeleteCallable(Object dao, int kind) {
        this.kind = kind;
        this.dao = dao;
    }

    // Kind 0 clears the location table, any other kind the notification table.
    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                ISpan parentSpan = Sentry.getSpan();
                // With no active span there is no tracing: span stays null and each span call
                // below is skipped.
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.LocationDao") : null;
                EntryDao entryDao = (EntryDao) this.dao;
                RoomDatabase roomDatabase = (AppDatabase_Impl) entryDao.database;
                SharedSQLiteStatement deleteStatement = entryDao.deleteStatement;
                // acquire hands out the statement compiled from the shared statement's query, and
                // the outer finally must release it so it can be reused.
                SupportSQLiteStatement statement = deleteStatement.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // The count of deleted rows is discarded, so callers only get Unit.
                        statement.executeUpdateDelete();
                        // Without this mark endTransaction rolls back, so an exception from the
                        // delete leaves the table unchanged and the span finishes without the OK
                        // status.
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
                } finally {
                    deleteStatement.release(statement);
                }
            }
            default: {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.NotificationDao") : null;
                NotificationRouter notificationRouter = (NotificationRouter) this.dao;
                RoomDatabase roomDatabase = (AppDatabase_Impl) notificationRouter.primary;
                // The shared statement here must be an EntityDeleteStatement, so the index it was
                // built with decides which SQL runs.
                SharedSQLiteStatement deleteStatement = (EntityDeleteStatement) notificationRouter.extra;
                SupportSQLiteStatement statement = deleteStatement.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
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
                } finally {
                    deleteStatement.release(statement);
                }
            }
        }
    }
}
