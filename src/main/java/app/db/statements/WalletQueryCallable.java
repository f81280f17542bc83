/*
 * Reads wallet rows into WalletEntity objects as a Callable, and kind chooses between a list of
 * every row and the first row only. Both paths run the stored RoomSQLiteQuery against the database
 * held in dao.first, resolve all 24 column positions by name before reading, and build each entity
 * from the columns in a fixed positional order. The finally block closes the cursor, finishes the
 * optional Sentry child span and releases the query, so an instance serves one call() only.
 */
package app.db.statements;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.entity.WalletEntity;

import com.selvinor.base_local.AppDatabase_Impl;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WalletQueryCallable implements Callable {
    public final int kind;
    /**
     * Only its first field is read here, and it must hold the AppDatabase_Impl the query runs on.
     */
    public final WalletViewModelStore dao;
    /**
     * Released at the end of call(). After that Room may hand it out again from its pool, so it
     * must not be run through this object a second time.
     */
    public final RoomSQLiteQuery query;

    public WalletQueryCallable(WalletViewModelStore dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    // Kind 0 returns every wallet row, any other kind only the first row or null.
    @Override // java.util.concurrent.Callable
    public final Object call() {
        // 0 builds a list of all rows. Any other value returns only the first row or null, so a
        // query that matches several wallets loses the rest under a non-zero kind.
        switch (this.kind) {
            case 0: {
                ISpan parentSpan = Sentry.getSpan();
                // The span description names the wallet DAO, and with no active parent span the
                // span stays null.
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.WalletDao") : null;
                RoomSQLiteQuery query = this.query;
                // false tells DBUtil not to copy the cursor into memory first, and null means no
                // cancellation signal, so the read can't be cancelled through this call.
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.dao.first, query, false, null);
                try {
                    // Resolving every position up front means a result missing any of these 24
                    // columns throws IllegalArgumentException before any row is read, so the
                    // stored query must select all of them under these exact names.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int walletIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wallet_id");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int deletedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted_at");
                    int paymentMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payment_method");
                    int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
                    int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
                    int defaultWalletIndex = CursorUtil.getColumnIndexOrThrow(cursor, "default_wallet");
                    int mandateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mandate_id");
                    int payerRefNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payer_ref_no");
                    int imageWalletUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_wallet_url");
                    int iconWalletUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_wallet_url");
                    int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
                    int walletUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wallet_url");
                    int balanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                    int topUpUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "top_up_url");
                    int transactionUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transactionUrl");
                    int walletStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wallet_status");
                    int clientMaskIdentifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_mask_identifier");
                    int availableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "available");
                    int requirePinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "require_pin");
                    int paymentMethodNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payment_method_name");
                    int balancePointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "balance_points");
                    // Sizing the list to the row count avoids regrowth while filling. An empty
                    // result gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // moveToNext starts before the first row, so each row is visited once in
                    // cursor order. For example, three rows give a three-element list in the same
                    // order.
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        int walletId = cursor.getInt(walletIdIndex);
                        String createdAt = cursor.getString(createdAtIndex);
                        String updatedAt = cursor.getString(updatedAtIndex);
                        String deletedAt = cursor.getString(deletedAtIndex);
                        String paymentMethod = cursor.getString(paymentMethodIndex);
                        int accountId = cursor.getInt(accountIdIndex);
                        String deviceId = cursor.getString(deviceIdIndex);
                        // The boolean is stored as an integer, and any non-zero value maps to
                        // true, so 1 gives true and 0 gives false.
                        boolean defaultWallet = cursor.getInt(defaultWalletIndex) != 0;
                        String mandateId = cursor.getString(mandateIdIndex);
                        String payerRefNo = cursor.getString(payerRefNoIndex);
                        // The two URL columns turn SQL NULL into Java null explicitly before the
                        // string is read.
                        String imageWalletUrl = cursor.isNull(imageWalletUrlIndex) ? null : cursor.getString(imageWalletUrlIndex);
                        String iconWalletUrl = cursor.isNull(iconWalletUrlIndex) ? null : cursor.getString(iconWalletUrlIndex);
                        String identifier = cursor.getString(identifierIndex);
                        String walletUrl = cursor.getString(walletUrlIndex);
                        String balance = cursor.getString(balanceIndex);
                        String topUpUrl = cursor.getString(topUpUrlIndex);
                        String transactionUrl = cursor.getString(transactionUrlIndex);
                        String walletStatus = cursor.getString(walletStatusIndex);
                        String clientMaskIdentifier = cursor.getString(clientMaskIdentifierIndex);
                        boolean available = cursor.getInt(availableIndex) != 0;
                        // Arguments are positional and follow the column order of the wallet
                        // update in EntityWriteStatement, so a new or reordered column has to
                        // change this call, the lookups above and that SQL together. The last
                        // three values are read inline: require_pin as a boolean, then
                        // payment_method_name and balance_points as strings.
                        arrayList.add(new WalletEntity(id, walletId, createdAt, updatedAt, deletedAt, paymentMethod, accountId, deviceId, defaultWallet, mandateId, payerRefNo, imageWalletUrl, iconWalletUrl, identifier, walletUrl, balance, topUpUrl, transactionUrl, walletStatus, clientMaskIdentifier, available, cursor.getInt(requirePinIndex) != 0, cursor.getString(paymentMethodNameIndex), cursor.getString(balancePointsIndex)));
                    }
                    // Returning from inside try still runs the finally block, so the cursor is
                    // closed and the query released before the caller gets the list.
                    return arrayList;
                } finally {
                    // This cleanup runs whether reading succeeds or throws: the cursor is closed,
                    // the span finished, and then the query is handed back.
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    query.release();
                }
            }
            // Same setup and column checks as kind 0, but only the cursor's first row is read.
            default: {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.WalletDao") : null;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.dao.first, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int walletIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wallet_id");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int deletedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted_at");
                    int paymentMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payment_method");
                    int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
                    int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
                    int defaultWalletIndex = CursorUtil.getColumnIndexOrThrow(cursor, "default_wallet");
                    int mandateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mandate_id");
                    int payerRefNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payer_ref_no");
                    int imageWalletUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_wallet_url");
                    int iconWalletUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_wallet_url");
                    int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
                    int walletUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wallet_url");
                    int balanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                    int topUpUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "top_up_url");
                    int transactionUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transactionUrl");
                    int walletStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wallet_status");
                    int clientMaskIdentifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_mask_identifier");
                    int availableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "available");
                    int requirePinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "require_pin");
                    int paymentMethodNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payment_method_name");
                    int balancePointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "balance_points");
                    // Stays null when the result is empty, which is how the caller learns that no
                    // wallet row came back.
                    WalletEntity walletEntity = null;
                    // moveToFirst returns false on an empty cursor, and any rows after the first
                    // are ignored.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idIndex);
                        int walletId = cursor.getInt(walletIdIndex);
                        String createdAt = cursor.getString(createdAtIndex);
                        String updatedAt = cursor.getString(updatedAtIndex);
                        String deletedAt = cursor.getString(deletedAtIndex);
                        String paymentMethod = cursor.getString(paymentMethodIndex);
                        int accountId = cursor.getInt(accountIdIndex);
                        String deviceId = cursor.getString(deviceIdIndex);
                        boolean defaultWallet = cursor.getInt(defaultWalletIndex) != 0;
                        String mandateId = cursor.getString(mandateIdIndex);
                        String payerRefNo = cursor.getString(payerRefNoIndex);
                        String imageWalletUrl = cursor.isNull(imageWalletUrlIndex) ? null : cursor.getString(imageWalletUrlIndex);
                        String iconWalletUrl = cursor.isNull(iconWalletUrlIndex) ? null : cursor.getString(iconWalletUrlIndex);
                        String identifier = cursor.getString(identifierIndex);
                        String walletUrl = cursor.getString(walletUrlIndex);
                        String balance = cursor.getString(balanceIndex);
                        String topUpUrl = cursor.getString(topUpUrlIndex);
                        String transactionUrl = cursor.getString(transactionUrlIndex);
                        String walletStatus = cursor.getString(walletStatusIndex);
                        String clientMaskIdentifier = cursor.getString(clientMaskIdentifierIndex);
                        boolean available = cursor.getInt(availableIndex) != 0;
                        boolean requirePin = cursor.getInt(requirePinIndex) != 0;
                        // Uses the same positional order as the list branch, so both calls must
                        // change together with the column list.
                        walletEntity = new WalletEntity(id, walletId, createdAt, updatedAt, deletedAt, paymentMethod, accountId, deviceId, defaultWallet, mandateId, payerRefNo, imageWalletUrl, iconWalletUrl, identifier, walletUrl, balance, topUpUrl, transactionUrl, walletStatus, clientMaskIdentifier, available, requirePin, cursor.getString(paymentMethodNameIndex), cursor.getString(balancePointsIndex));
                    }
                    return walletEntity;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    // The query is released for the null result too, so this instance can't run it
                    // again.
                    query.release();
                }
            }
        }
    }
}
