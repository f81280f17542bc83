/*
 * Supplies Room with fixed SQL for one of five write statements, chosen once by the index given at
 * construction.
 */
package app.db.statements;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EntityDeleteStatement extends SharedSQLiteStatement {
    public final int index;

    public EntityDeleteStatement(RoomDatabase roomDatabase, int index) {
        super(roomDatabase);
        this.index = index;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Indexes 0 to 2 delete every row of one table, and 3 sets default_wallet for one wallet
        // and needs wallet_id bound at position 1. Any other value, negatives included, deletes
        // all wallets.
        switch (this.index) {
            case 0:
                return "DELETE from location";
            case 1:
                return "DELETE from notification";
            case 2:
                return "DELETE from vehicle";
            case 3:
                return "UPDATE wallet SET default_wallet = 1 WHERE wallet_id = ?";
            default:
                return "DELETE FROM wallet";
        }
    }
}
