package app.db.statements;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Help-centre writes, picked by index: 0 sets one article's updatedAt (bound first) by its id (bound
 * second), any other value deletes every stored article.
 */
public final class ZendeskStatement extends SharedSQLiteStatement {
    public final int index;

    public ZendeskStatement(RoomDatabase roomDatabase, int index) {
        super(roomDatabase);
        this.index = index;
    }

    @Override
    public final String createQuery() {
        if (index == 0) {
            return "UPDATE `ARTICLE_ZENDESK_TABLE` SET `updatedAt` = ? WHERE `id` = ?";
        }
        return "DELETE FROM `ARTICLE_ZENDESK_TABLE`";
    }
}
