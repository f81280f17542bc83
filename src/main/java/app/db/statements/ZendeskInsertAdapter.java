/*
 * Builds Room insert statements for help-centre rows: createQuery gives the INSERT OR REPLACE text
 * for the table chosen by variant, and bind fills its placeholders from one entity in the order
 * the query lists the columns. Nullable text, number and boolean values go through three small
 * helpers that bind SQL NULL when the value is null.
 */
package app.db.statements;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvinor.base_local.entity.ArticleZendesk;
import com.selvinor.base_local.entity.SectionZendesk;

/**
 * Stores help-centre rows, picked by variant: 0 one SectionZendesk, any other value an ArticleZendesk.
 * A row whose id is already stored is replaced by the fresh one.
 */
public final class ZendeskInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Fixed at construction, so createQuery and bind always agree on the table; the entity given
     * to bind must match it, or the cast throws ClassCastException.
     */
    public final int variant;

    public ZendeskInsertAdapter(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // The placeholder count equals the column count, 14 for sections and 20 for articles,
        // which is the highest index bind uses for each.
        if (variant == 0) {
            return "INSERT OR REPLACE INTO `SECTION_ZENDESK_TABLE` (`id`,`url`,`htmlUrl`,`categoryId`,`position`,`title`,`createdAt`,`updatedAt`,`name`,`description`,`locale`,`sourceLocale`,`outdated`,`userSegmentId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
        return "INSERT OR REPLACE INTO `ARTICLE_ZENDESK_TABLE` (`id`,`url`,`htmlUrl`,`authorId`,`commentsDisabled`,`draft`,`promoted`,`position`,`voteSum`,`voteCount`,`sectionId`,`createdAt`,`updatedAt`,`name`,`title`,`sourceLocale`,`locale`,`outdated`,`editedAt`,`body`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        if (variant == 0) {
            SectionZendesk section = (SectionZendesk) entity;
            // Index 1 is the id column; each later index follows the column order of the section
            // query above.
            statement.bindLong(1, section.getId());
            bindText(statement, 2, section.getUrl());
            bindText(statement, 3, section.getHtmlUrl());
            bindNumber(statement, 4, section.getCategoryId());
            bindNumber(statement, 5, section.getPosition());
            bindText(statement, 6, section.getTitle());
            bindText(statement, 7, section.getCreatedAt());
            bindText(statement, 8, section.getUpdatedAt());
            bindText(statement, 9, section.getName());
            bindText(statement, 10, section.getDescription());
            bindText(statement, 11, section.getLocale());
            bindText(statement, 12, section.getSourceLocale());
            bindFlag(statement, 13, section.getOutdated());
            bindText(statement, 14, section.getUserSegmentId());
            return;
        }
        // Any non-zero variant takes this branch, so variant 1 and variant 7 both store articles.
        ArticleZendesk article = (ArticleZendesk) entity;
        statement.bindLong(1, article.getId());
        bindText(statement, 2, article.getUrl());
        bindText(statement, 3, article.getHtmlUrl());
        // Like the id, authorId is bound with no null check, unlike the nullable fields around it.
        statement.bindLong(4, article.getAuthorId());
        bindFlag(statement, 5, article.getCommentsDisabled());
        bindFlag(statement, 6, article.getDraft());
        bindFlag(statement, 7, article.getPromoted());
        bindNumber(statement, 8, article.getPosition());
        bindNumber(statement, 9, article.getVoteSum());
        bindNumber(statement, 10, article.getVoteCount());
        bindNumber(statement, 11, article.getSectionId());
        bindText(statement, 12, article.getCreatedAt());
        bindText(statement, 13, article.getUpdatedAt());
        bindText(statement, 14, article.getName());
        bindText(statement, 15, article.getTitle());
        bindText(statement, 16, article.getSourceLocale());
        bindText(statement, 17, article.getLocale());
        bindFlag(statement, 18, article.getOutdated());
        bindText(statement, 19, article.getEditedAt());
        bindText(statement, 20, article.getBody());
    }

    /**
     * A null string stores SQL NULL, while an empty string is stored as text.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) statement.bindNull(index);
        else statement.bindString(index, value);
    }

    /**
     * longValue drops any fraction, so a Double of 2.7 is stored as 2.
     */
    private static void bindNumber(SupportSQLiteStatement statement, int index, Number value) {
        if (value == null) statement.bindNull(index);
        else statement.bindLong(index, value.longValue());
    }

    private static void bindFlag(SupportSQLiteStatement statement, int index, Boolean value) {
        // True is stored as 1 and false as 0, so an outdated value of false becomes 0 and a
        // missing one stays NULL.
        if (value == null) statement.bindNull(index);
        else statement.bindLong(index, value ? 1L : 0L);
    }
}
