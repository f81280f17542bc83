/*
 * Runs one parameterised update through a DAO's shared statement as a Callable. The token and
 * timestamp are bound to the statement's first and second placeholders before the transaction
 * starts. The update then runs inside a Room transaction under an optional Sentry child span, and
 * the statement is released last.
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

public final class ZendeskUpdateCallable implements Callable {
    public final ZendeskDaoImpl dao;
    public final String token;
    /**
     * Bound as a long at placeholder 2, after the token at placeholder 1, so the statement's SQL
     * must take them in that order.
     */
    public final long updatedAt;

    public ZendeskUpdateCallable(ZendeskDaoImpl dao, String token, long updatedAt) {
        this.dao = dao;
        this.token = token;
        this.updatedAt = updatedAt;
    }

    // Runs the bound update in a transaction and returns the number of changed rows.
    @Override // java.util.concurrent.Callable
    public final Object call() {
        Integer result;
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.ZendeskDao") : null;
        ZendeskDaoImpl zendeskDao = this.dao;
        RoomDatabase roomDatabase = (AppDatabase_Impl) zendeskDao.database;
        SharedSQLiteStatement zendeskStatement = (ZendeskStatement) zendeskDao.statement;
        SupportSQLiteStatement statement = zendeskStatement.acquire();
        statement.bindString(1, this.token);
        statement.bindLong(2, this.updatedAt);
        try {
            roomDatabase.beginTransaction();
            try {
                // executeUpdateDelete returns how many rows changed, for example 0 when nothing
                // matched, and the count is boxed here as the Integer result.
                result = Integer.valueOf(statement.executeUpdateDelete());
                roomDatabase.setTransactionSuccessful();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
            } finally {
                roomDatabase.endTransaction();
                if (span != null) {
                    span.finish();
                }
            }
            // Reached only after endTransaction and span.finish have run. An exception skips it
            // but still reaches the release below.
            return result;
        } finally {
            zendeskStatement.release(statement);
        }
    }
}
