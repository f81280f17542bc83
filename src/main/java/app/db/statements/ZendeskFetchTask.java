/*
 * Runs one prepared Room query against the help-content tables and turns the cursor rows into
 * ArticleZendesk or SectionZendesk objects, handed back as a plain Object. The constructor stores
 * the owning DAO, the query and an integer kind. call() uses the kind to pick a row mapping: kind
 * 2 yields one article or null, kind 4 yields a list of sections, and every other kind yields a
 * list of articles. Each path wraps its work in a Sentry child span when a parent span exists.
 * Each path always closes the cursor, finishes the span and releases the query in a finally block,
 * so a task is meant to be called once.
 */
package app.db.statements;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.selvinor.base_local.AppDatabase_Impl;
import com.selvinor.base_local.entity.ArticleZendesk;
import com.selvinor.base_local.entity.SectionZendesk;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Raw Callable, so call() returns Object and the caller must cast by kind: ArticleZendesk or null
 * for kind 2, ArrayList<SectionZendesk> for kind 4, and ArrayList<ArticleZendesk> for any other
 * kind.
 */
public final class ZendeskFetchTask implements Callable {
    /**
     * Chooses the mapping in call(); values 2, 3 and 4 go to the private loaders, while 0, 1 and
     * any other value, such as -1 or 9, take the inline article-list paths.
     */
    public final int queryKind;
    /**
     * Supplies the database through its database field, which each path casts to AppDatabase_Impl
     * before running the query.
     */
    public final ZendeskDaoImpl owner;
    /**
     * Prepared statement with its arguments already bound; each path releases it once its rows are
     * read, so the same task should not be called a second time.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the three values only; no query runs until call() is invoked, usually on a background
     * executor.
     */
    public ZendeskFetchTask(ZendeskDaoImpl zendeskDao, RoomSQLiteQuery query, int i) {
        this.queryKind = i;
        this.owner = zendeskDao;
        this.query = query;
    }

    // Maps the first row of the result to an article, or returns null when there is none.
    private final Object loadArticle() {
        // The span is opened only under an active parent, for example a running Sentry
        // transaction; with no parent, childSpan stays null and the finally block skips finish().
        ISpan parentSpan = Sentry.getSpan();
        ISpan childSpan;
        if (parentSpan != null) {
            // Operation "db.sql.room" with the DAO class name as description groups this read with
            // other Room queries in the trace.
            childSpan = parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.ZendeskDao");
        } else {
            childSpan = null;
        }
        // The cast assumes the DAO was built over AppDatabase_Impl; any other database type would
        // throw ClassCastException here, before any cleanup is set up.
        AppDatabase_Impl __db = (AppDatabase_Impl) this.owner.database;
        RoomSQLiteQuery statement = this.query;
        // Runs the query with Room's copy flag off and no cancellation signal, so the cursor reads
        // straight from the database and must be closed below.
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        ArticleZendesk article;
        // Everything from column lookup to mapping sits in this try, so a missing column or a
        // failing getter still closes the cursor, finishes the span and releases the statement.
        try {
            // Columns are looked up by name, so the SELECT may list them in any order; a name
            // absent from the result throws IllegalArgumentException rather than reading the wrong
            // column.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int htmlUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "htmlUrl");
            int authorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
            int commentsDisabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentsDisabled");
            int draftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "draft");
            int promotedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "promoted");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int voteSumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteSum");
            int voteCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteCount");
            int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int sourceLocaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceLocale");
            int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
            int outdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "outdated");
            int editedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            // moveToFirst reads only the first row: if the query returns three articles, the
            // second and third are ignored.
            if (cursor.moveToFirst()) {
                // id and authorId are read as primitives with no isNull check, so these columns
                // are expected to hold values; every other column maps SQL NULL to a Java null.
                long id = cursor.getLong(idIndex);
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                String htmlUrl = cursor.isNull(htmlUrlIndex) ? null : cursor.getString(htmlUrlIndex);
                long authorId = cursor.getLong(authorIdIndex);
                // SQLite keeps booleans as integers, so the flag is read first as a nullable
                // Integer.
                Integer commentsDisabledValue = cursor.isNull(commentsDisabledIndex) ? null : Integer.valueOf(cursor.getInt(commentsDisabledIndex));
                // Three-way mapping: stored 0 gives FALSE, any non-zero value such as 1 or 5 gives
                // TRUE, and SQL NULL stays null instead of defaulting to false.
                Boolean commentsDisabled = commentsDisabledValue == null ? null : Boolean.valueOf(commentsDisabledValue.intValue() != 0);
                Integer draftValue = cursor.isNull(draftIndex) ? null : Integer.valueOf(cursor.getInt(draftIndex));
                Boolean draft = draftValue == null ? null : Boolean.valueOf(draftValue.intValue() != 0);
                Integer promotedValue = cursor.isNull(promotedIndex) ? null : Integer.valueOf(cursor.getInt(promotedIndex));
                Boolean promoted = promotedValue == null ? null : Boolean.valueOf(promotedValue.intValue() != 0);
                Integer position = cursor.isNull(positionIndex) ? null : Integer.valueOf(cursor.getInt(positionIndex));
                Integer voteSum = cursor.isNull(voteSumIndex) ? null : Integer.valueOf(cursor.getInt(voteSumIndex));
                Integer voteCount = cursor.isNull(voteCountIndex) ? null : Integer.valueOf(cursor.getInt(voteCountIndex));
                // sectionId is boxed to Long so a NULL column gives null rather than 0.
                Long sectionId = cursor.isNull(sectionIdIndex) ? null : Long.valueOf(cursor.getLong(sectionIdIndex));
                String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String sourceLocale = cursor.isNull(sourceLocaleIndex) ? null : cursor.getString(sourceLocaleIndex);
                String locale = cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
                Integer outdatedValue = cursor.isNull(outdatedIndex) ? null : Integer.valueOf(cursor.getInt(outdatedIndex));
                Boolean outdated = outdatedValue == null ? null : Boolean.valueOf(outdatedValue.intValue() != 0);
                String editedAt = cursor.isNull(editedAtIndex) ? null : cursor.getString(editedAtIndex);
                String body = cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex);
                // Arguments follow the constructor's order, not the lookup order by name; note
                // that sourceLocale comes before locale here, so swapping them would compile and
                // silently swap the two values.
                article = new ArticleZendesk(id, url, htmlUrl, authorId, commentsDisabled, draft, promoted, position, voteSum,
                        voteCount, sectionId, createdAt, updatedAt, name, title, sourceLocale, locale, outdated, editedAt, body);
            } else {
                // An empty result gives null rather than throwing, so callers must handle a
                // missing article.
                article = null;
            }
        } finally {
            // Closing first frees the cursor's resources before the span is timed out and the
            // statement returned.
            cursor.close();
            if (childSpan != null) {
                // Finishing here means the span duration covers query, column lookup and mapping,
                // including failed runs.
                childSpan.finish();
            }
            // release() hands the statement back to Room's shared query pool, so this task must
            // not use this.query after this point.
            statement.release();
        }
        // Reached only when the try block finished normally; any exception from it propagates
        // after cleanup.
        return article;
    }

    /**
     * Maps every row of the result to an ArticleZendesk, in cursor order, using the same column
     * rules and null handling as loadArticle.
     */
    private final Object loadArticles() {
        // Same optional span setup as the single-article path, closed in the finally block below.
        ISpan parentSpan = Sentry.getSpan();
        ISpan childSpan;
        if (parentSpan != null) {
            childSpan = parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.ZendeskDao");
        } else {
            childSpan = null;
        }
        AppDatabase_Impl __db = (AppDatabase_Impl) this.owner.database;
        RoomSQLiteQuery statement = this.query;
        // Query runs before the try, like the other paths, and the cursor is closed in the finally
        // block.
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        ArrayList<ArticleZendesk> arrayList;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int htmlUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "htmlUrl");
            int authorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
            int commentsDisabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentsDisabled");
            int draftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "draft");
            int promotedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "promoted");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int voteSumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteSum");
            int voteCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteCount");
            int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int sourceLocaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceLocale");
            int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
            int outdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "outdated");
            int editedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            // Sizing the list by getCount avoids regrowth; for 40 rows the backing array starts
            // with room for exactly 40.
            arrayList = new ArrayList<>(cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits row 0 first and an
            // empty result leaves an empty list rather than null.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                String htmlUrl = cursor.isNull(htmlUrlIndex) ? null : cursor.getString(htmlUrlIndex);
                // authorId, like id, is a primitive read; the nullable columns use the
                // isNull-then-get pattern.
                long authorId = cursor.getLong(authorIdIndex);
                Integer commentsDisabledValue = cursor.isNull(commentsDisabledIndex) ? null : Integer.valueOf(cursor.getInt(commentsDisabledIndex));
                Boolean commentsDisabled = commentsDisabledValue == null ? null : Boolean.valueOf(commentsDisabledValue.intValue() != 0);
                Integer draftValue = cursor.isNull(draftIndex) ? null : Integer.valueOf(cursor.getInt(draftIndex));
                Boolean draft = draftValue == null ? null : Boolean.valueOf(draftValue.intValue() != 0);
                Integer promotedValue = cursor.isNull(promotedIndex) ? null : Integer.valueOf(cursor.getInt(promotedIndex));
                Boolean promoted = promotedValue == null ? null : Boolean.valueOf(promotedValue.intValue() != 0);
                Integer position = cursor.isNull(positionIndex) ? null : Integer.valueOf(cursor.getInt(positionIndex));
                Integer voteSum = cursor.isNull(voteSumIndex) ? null : Integer.valueOf(cursor.getInt(voteSumIndex));
                Integer voteCount = cursor.isNull(voteCountIndex) ? null : Integer.valueOf(cursor.getInt(voteCountIndex));
                Long sectionId = cursor.isNull(sectionIdIndex) ? null : Long.valueOf(cursor.getLong(sectionIdIndex));
                String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String sourceLocale = cursor.isNull(sourceLocaleIndex) ? null : cursor.getString(sourceLocaleIndex);
                String locale = cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
                Integer outdatedValue = cursor.isNull(outdatedIndex) ? null : Integer.valueOf(cursor.getInt(outdatedIndex));
                Boolean outdated = outdatedValue == null ? null : Boolean.valueOf(outdatedValue.intValue() != 0);
                String editedAt = cursor.isNull(editedAtIndex) ? null : cursor.getString(editedAtIndex);
                String body = cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex);
                // The same argument order as the single-article constructor call; sourceLocale
                // precedes locale.
                arrayList.add(new ArticleZendesk(id, url, htmlUrl, authorId, commentsDisabled, draft, promoted, position, voteSum,
                        voteCount, sectionId, createdAt, updatedAt, name, title, sourceLocale, locale, outdated, editedAt, body));
            }
        } finally {
            // Cleanup order matches loadArticle: cursor, then span, then statement release.
            cursor.close();
            if (childSpan != null) {
                childSpan.finish();
            }
            statement.release();
        }
        // Always a list, possibly empty, never null.
        return arrayList;
    }

    /**
     * Maps every row to a SectionZendesk; only id is read without a null check, and the section
     * columns differ from the article columns.
     */
    private final Object loadSections() {
        // Span handling matches the article paths, so section reads appear under the same
        // operation name.
        ISpan parentSpan = Sentry.getSpan();
        ISpan childSpan;
        if (parentSpan != null) {
            childSpan = parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.ZendeskDao");
        } else {
            childSpan = null;
        }
        AppDatabase_Impl __db = (AppDatabase_Impl) this.owner.database;
        RoomSQLiteQuery statement = this.query;
        // Cursor is opened without copying, so it stays open until the finally block closes it.
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        ArrayList<SectionZendesk> arrayList;
        try {
            // Any of these fourteen column names missing from the result throws here, inside the
            // try, so cleanup still runs.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int htmlUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "htmlUrl");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            // For sections, locale is looked up and passed before sourceLocale, the reverse of the
            // article mapping.
            int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
            int sourceLocaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceLocale");
            int outdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "outdated");
            int userSegmentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userSegmentId");
            // Capacity equals the row count, and zero rows give an empty list.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                String htmlUrl = cursor.isNull(htmlUrlIndex) ? null : cursor.getString(htmlUrlIndex);
                // categoryId is a nullable Long, so NULL stays null instead of becoming 0.
                Long categoryId = cursor.isNull(categoryIdIndex) ? null : Long.valueOf(cursor.getLong(categoryIdIndex));
                Integer position = cursor.isNull(positionIndex) ? null : Integer.valueOf(cursor.getInt(positionIndex));
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String locale = cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
                String sourceLocale = cursor.isNull(sourceLocaleIndex) ? null : cursor.getString(sourceLocaleIndex);
                // outdated follows the integer-to-Boolean rule: 0 is FALSE, non-zero is TRUE, NULL
                // is null.
                Integer outdatedValue = cursor.isNull(outdatedIndex) ? null : Integer.valueOf(cursor.getInt(outdatedIndex));
                Boolean outdated = outdatedValue == null ? null : Boolean.valueOf(outdatedValue.intValue() != 0);
                // userSegmentId is read as text, or null when the column is NULL.
                String userSegmentId = cursor.isNull(userSegmentIdIndex) ? null : cursor.getString(userSegmentIdIndex);
                // Arguments follow the SectionZendesk constructor order, with locale before
                // sourceLocale; because both are Strings, a swap would not be caught at compile
                // time.
                arrayList.add(new SectionZendesk(id, url, htmlUrl, categoryId, position, title, createdAt, updatedAt, name,
                        description, locale, sourceLocale, outdated, userSegmentId));
            }
        } finally {
            // Closing, span finish and release happen whether mapping succeeded or threw.
            cursor.close();
            if (childSpan != null) {
                childSpan.finish();
            }
            // After this the statement belongs to Room's pool again.
            statement.release();
        }
        // Returned as Object; callers for kind 4 cast it to a list of sections.
        return arrayList;
    }

    // The kind picks which DAO query this task runs and how its rows are mapped.
    @Override
    public final Object call() {
        // Dispatch is by value: 2, 3 and 4 delegate to the private loaders, while 0, 1 and default
        // run inline code that produces an article list like loadArticles.
        switch (this.queryKind) {
            // Kind 0 returns every matching row as an ArticleZendesk, preserving cursor order.
            case 0:
                {
                    // Each inline case repeats the span setup so its own query time is traced
                    // separately.
                    ISpan parentSpan = Sentry.getSpan();
                    ISpan childSpan;
                    if (parentSpan != null) {
                        childSpan = parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.ZendeskDao");
                    } else {
                        childSpan = null;
                    }
                    // The same cast of the owner's database as in the private loaders.
                    AppDatabase_Impl __db = (AppDatabase_Impl) this.owner.database;
                    RoomSQLiteQuery statement = this.query;
                    // The statement bound for kind 0 runs here; which rows it selects is fixed by
                    // the DAO that built it.
                    Cursor cursor = DBUtil.query(__db, statement, false, null);
                    ArrayList<ArticleZendesk> arrayList;
                    try {
                        // Name-based lookups make the mapping independent of SELECT column order.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                        int htmlUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "htmlUrl");
                        int authorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
                        int commentsDisabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentsDisabled");
                        int draftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "draft");
                        int promotedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "promoted");
                        int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                        int voteSumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteSum");
                        int voteCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteCount");
                        int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                        int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int sourceLocaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceLocale");
                        int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
                        int outdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "outdated");
                        int editedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
                        int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
                        // Preallocates for the full row count; zero rows give an empty list.
                        arrayList = new ArrayList<>(cursor.getCount());
                        // Walks all rows from the first; no row is skipped or limited here.
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                            String htmlUrl = cursor.isNull(htmlUrlIndex) ? null : cursor.getString(htmlUrlIndex);
                            long authorId = cursor.getLong(authorIdIndex);
                            // The boolean columns use the same three-way conversion, with NULL
                            // kept as null.
                            Integer commentsDisabledValue = cursor.isNull(commentsDisabledIndex) ? null : Integer.valueOf(cursor.getInt(commentsDisabledIndex));
                            Boolean commentsDisabled = commentsDisabledValue == null ? null : Boolean.valueOf(commentsDisabledValue.intValue() != 0);
                            Integer draftValue = cursor.isNull(draftIndex) ? null : Integer.valueOf(cursor.getInt(draftIndex));
                            Boolean draft = draftValue == null ? null : Boolean.valueOf(draftValue.intValue() != 0);
                            Integer promotedValue = cursor.isNull(promotedIndex) ? null : Integer.valueOf(cursor.getInt(promotedIndex));
                            Boolean promoted = promotedValue == null ? null : Boolean.valueOf(promotedValue.intValue() != 0);
                            Integer position = cursor.isNull(positionIndex) ? null : Integer.valueOf(cursor.getInt(positionIndex));
                            Integer voteSum = cursor.isNull(voteSumIndex) ? null : Integer.valueOf(cursor.getInt(voteSumIndex));
                            Integer voteCount = cursor.isNull(voteCountIndex) ? null : Integer.valueOf(cursor.getInt(voteCountIndex));
                            Long sectionId = cursor.isNull(sectionIdIndex) ? null : Long.valueOf(cursor.getLong(sectionIdIndex));
                            String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                            String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                            String sourceLocale = cursor.isNull(sourceLocaleIndex) ? null : cursor.getString(sourceLocaleIndex);
                            String locale = cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
                            Integer outdatedValue = cursor.isNull(outdatedIndex) ? null : Integer.valueOf(cursor.getInt(outdatedIndex));
                            Boolean outdated = outdatedValue == null ? null : Boolean.valueOf(outdatedValue.intValue() != 0);
                            String editedAt = cursor.isNull(editedAtIndex) ? null : cursor.getString(editedAtIndex);
                            String body = cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex);
                            // Constructor arguments keep sourceLocale before locale, as in the
                            // other article mappings.
                            arrayList.add(new ArticleZendesk(id, url, htmlUrl, authorId, commentsDisabled, draft, promoted, position,
                                    voteSum, voteCount, sectionId, createdAt, updatedAt, name, title, sourceLocale, locale, outdated,
                                    editedAt, body));
                        }
                    } finally {
                        // Cleanup mirrors the loaders: close, finish span if present, release the
                        // statement to the pool.
                        cursor.close();
                        if (childSpan != null) {
                            childSpan.finish();
                        }
                        statement.release();
                    }
                    // A list, possibly empty, of articles for kind 0.
                    return arrayList;
                }
            // Kind 1 uses the same mapping as kind 0; only the bound query supplied by the DAO
            // differs.
            case 1:
                {
                    // A separate span for this case, created only when a parent span is active.
                    ISpan parentSpan = Sentry.getSpan();
                    ISpan childSpan;
                    if (parentSpan != null) {
                        childSpan = parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.ZendeskDao");
                    } else {
                        childSpan = null;
                    }
                    AppDatabase_Impl __db = (AppDatabase_Impl) this.owner.database;
                    RoomSQLiteQuery statement = this.query;
                    // Runs the kind-1 statement without copying the cursor.
                    Cursor cursor = DBUtil.query(__db, statement, false, null);
                    ArrayList<ArticleZendesk> arrayList;
                    try {
                        // A missing column throws inside the try, so the statement is still
                        // released.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                        int htmlUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "htmlUrl");
                        int authorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
                        int commentsDisabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentsDisabled");
                        int draftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "draft");
                        int promotedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "promoted");
                        int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                        int voteSumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteSum");
                        int voteCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteCount");
                        int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                        int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int sourceLocaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceLocale");
                        int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
                        int outdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "outdated");
                        int editedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
                        int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
                        // Capacity set from the row count before iterating.
                        arrayList = new ArrayList<>(cursor.getCount());
                        // Iteration starts before the first row, so every row, including the
                        // first, is mapped.
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                            String htmlUrl = cursor.isNull(htmlUrlIndex) ? null : cursor.getString(htmlUrlIndex);
                            // authorId is read as a primitive with no NULL check.
                            long authorId = cursor.getLong(authorIdIndex);
                            Integer commentsDisabledValue = cursor.isNull(commentsDisabledIndex) ? null : Integer.valueOf(cursor.getInt(commentsDisabledIndex));
                            Boolean commentsDisabled = commentsDisabledValue == null ? null : Boolean.valueOf(commentsDisabledValue.intValue() != 0);
                            Integer draftValue = cursor.isNull(draftIndex) ? null : Integer.valueOf(cursor.getInt(draftIndex));
                            Boolean draft = draftValue == null ? null : Boolean.valueOf(draftValue.intValue() != 0);
                            Integer promotedValue = cursor.isNull(promotedIndex) ? null : Integer.valueOf(cursor.getInt(promotedIndex));
                            Boolean promoted = promotedValue == null ? null : Boolean.valueOf(promotedValue.intValue() != 0);
                            Integer position = cursor.isNull(positionIndex) ? null : Integer.valueOf(cursor.getInt(positionIndex));
                            Integer voteSum = cursor.isNull(voteSumIndex) ? null : Integer.valueOf(cursor.getInt(voteSumIndex));
                            Integer voteCount = cursor.isNull(voteCountIndex) ? null : Integer.valueOf(cursor.getInt(voteCountIndex));
                            Long sectionId = cursor.isNull(sectionIdIndex) ? null : Long.valueOf(cursor.getLong(sectionIdIndex));
                            String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                            String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                            String sourceLocale = cursor.isNull(sourceLocaleIndex) ? null : cursor.getString(sourceLocaleIndex);
                            String locale = cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
                            Integer outdatedValue = cursor.isNull(outdatedIndex) ? null : Integer.valueOf(cursor.getInt(outdatedIndex));
                            Boolean outdated = outdatedValue == null ? null : Boolean.valueOf(outdatedValue.intValue() != 0);
                            String editedAt = cursor.isNull(editedAtIndex) ? null : cursor.getString(editedAtIndex);
                            String body = cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex);
                            // Argument order matches the ArticleZendesk constructor used by every
                            // article path.
                            arrayList.add(new ArticleZendesk(id, url, htmlUrl, authorId, commentsDisabled, draft, promoted, position,
                                    voteSum, voteCount, sectionId, createdAt, updatedAt, name, title, sourceLocale, locale, outdated,
                                    editedAt, body));
                        }
                    } finally {
                        // Runs on both normal return and exception, so the cursor never outlives
                        // this call.
                        cursor.close();
                        if (childSpan != null) {
                            childSpan.finish();
                        }
                        // Returns the statement to Room's pool, ending this task's use of it.
                        statement.release();
                    }
                    // Kind 1 result: an ArrayList<ArticleZendesk>.
                    return arrayList;
                }
            // Kind 2 is the only path that can return null, when the query finds no row.
            case 2:
                // Delegates to the first-row mapping; extra rows are ignored there.
                return loadArticle();
            // Kind 3 produces the same article list shape as kinds 0 and 1.
            case 3:
                return loadArticles();
            // Kind 4 is the only kind that yields SectionZendesk objects.
            case 4:
                return loadSections();
            // Any kind not listed, such as 5 or -1, lands here and is mapped as a list of
            // articles.
            default:
                {
                    // Optional span as in every other path, finished in the finally block.
                    ISpan parentSpan = Sentry.getSpan();
                    ISpan childSpan;
                    if (parentSpan != null) {
                        childSpan = parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.ZendeskDao");
                    } else {
                        childSpan = null;
                    }
                    AppDatabase_Impl __db = (AppDatabase_Impl) this.owner.database;
                    RoomSQLiteQuery statement = this.query;
                    // Query execution for unlisted kinds; the same statement field serves every
                    // kind.
                    Cursor cursor = DBUtil.query(__db, statement, false, null);
                    ArrayList<ArticleZendesk> arrayList;
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                        int htmlUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "htmlUrl");
                        int authorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
                        int commentsDisabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentsDisabled");
                        int draftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "draft");
                        int promotedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "promoted");
                        int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                        int voteSumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteSum");
                        int voteCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteCount");
                        int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                        int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int sourceLocaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceLocale");
                        int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
                        int outdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "outdated");
                        int editedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
                        int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
                        // Capacity from the row count, so an empty result gives an empty list
                        // rather than null.
                        arrayList = new ArrayList<>(cursor.getCount());
                        // Maps rows in cursor order until moveToNext reports no more rows.
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                            String htmlUrl = cursor.isNull(htmlUrlIndex) ? null : cursor.getString(htmlUrlIndex);
                            long authorId = cursor.getLong(authorIdIndex);
                            Integer commentsDisabledValue = cursor.isNull(commentsDisabledIndex) ? null : Integer.valueOf(cursor.getInt(commentsDisabledIndex));
                            Boolean commentsDisabled = commentsDisabledValue == null ? null : Boolean.valueOf(commentsDisabledValue.intValue() != 0);
                            Integer draftValue = cursor.isNull(draftIndex) ? null : Integer.valueOf(cursor.getInt(draftIndex));
                            Boolean draft = draftValue == null ? null : Boolean.valueOf(draftValue.intValue() != 0);
                            Integer promotedValue = cursor.isNull(promotedIndex) ? null : Integer.valueOf(cursor.getInt(promotedIndex));
                            Boolean promoted = promotedValue == null ? null : Boolean.valueOf(promotedValue.intValue() != 0);
                            Integer position = cursor.isNull(positionIndex) ? null : Integer.valueOf(cursor.getInt(positionIndex));
                            Integer voteSum = cursor.isNull(voteSumIndex) ? null : Integer.valueOf(cursor.getInt(voteSumIndex));
                            Integer voteCount = cursor.isNull(voteCountIndex) ? null : Integer.valueOf(cursor.getInt(voteCountIndex));
                            Long sectionId = cursor.isNull(sectionIdIndex) ? null : Long.valueOf(cursor.getLong(sectionIdIndex));
                            String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                            String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                            String sourceLocale = cursor.isNull(sourceLocaleIndex) ? null : cursor.getString(sourceLocaleIndex);
                            String locale = cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
                            Integer outdatedValue = cursor.isNull(outdatedIndex) ? null : Integer.valueOf(cursor.getInt(outdatedIndex));
                            Boolean outdated = outdatedValue == null ? null : Boolean.valueOf(outdatedValue.intValue() != 0);
                            String editedAt = cursor.isNull(editedAtIndex) ? null : cursor.getString(editedAtIndex);
                            String body = cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex);
                            arrayList.add(new ArticleZendesk(id, url, htmlUrl, authorId, commentsDisabled, draft, promoted, position,
                                    voteSum, voteCount, sectionId, createdAt, updatedAt, name, title, sourceLocale, locale, outdated,
                                    editedAt, body));
                        }
                    } finally {
                        // Closes the cursor first, then ends timing and frees the statement.
                        cursor.close();
                        if (childSpan != null) {
                            childSpan.finish();
                        }
                        statement.release();
                    }
                    // Default result: an ArrayList<ArticleZendesk>, same as kinds 0, 1 and 3.
                    return arrayList;
                }
        }
    }
}
