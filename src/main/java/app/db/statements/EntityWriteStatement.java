/*
 * Each instance compiles one fixed SQL string, which Room asks for through createQuery() whenever
 * it needs to compile the shared statement. Even indexes delete one row by id, and odd indexes
 * rewrite every column of one row.
 */
package app.db.statements;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

// Delete and update SQL for the location, notification, recent search, vehicle and wallet tables, picked by index.
public final class EntityWriteStatement extends SharedSQLiteStatement {
    /**
     * Selects the SQL returned by createQuery(). Indexes 0 to 8 have their own cases, and every other value,
     * negatives included, gets the wallet update.
     */
    public final int index;

    public EntityWriteStatement(RoomDatabase roomDatabase, int index) {
        super(roomDatabase);
        this.index = index;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Each delete has a single placeholder, the id. Each update binds the new column values in
        // the listed order and puts the key of the row to change in the last placeholder, so
        // location uses 35 positions (34 columns plus the WHERE id), notification 9, recent_search
        // 4, vehicle 10 and wallet 25.
        switch (this.index) {
            case 0:
                return "DELETE FROM `location` WHERE `id` = ?";
            case 1:
                // With UPDATE OR ABORT, a constraint failure undoes this statement's change and
                // raises an error, while earlier statements in the same transaction stay in place.
                return "UPDATE OR ABORT `location` SET `id` = ?,`name` = ?,`address` = ?,`city` = ?,`state` = ?,`postal_code` = ?,`country` = ?,`currency` = ?,`parking_rules` = ?,`contact_information` = ?,`est_booked_space` = ?,`total_space` = ?,`description` = ?,`unique_code` = ?,`ws_url` = ?,`latitude` = ?,`longitude` = ?,`distance` = ?,`space_availability` = ?,`location_price` = ?,`average_rating` = ?,`space_count` = ?,`insurance_title` = ?,`insurance_url` = ?,`reservable` = ?,`location_type` = ?,`location_amenity_json` = ?,`location__price_json` = ?,`reservation_fee` = ?,`about` = ?,`pricing_text` = ?,`parking_provider_icon_imgurl` = ?,`image_url_json` = ?,`vvip_parking` = ? WHERE `id` = ?";
            case 2:
                return "DELETE FROM `notification` WHERE `id` = ?";
            case 3:
                return "UPDATE OR ABORT `notification` SET `id` = ?,`updated_at` = ?,`notification_type` = ?,`title` = ?,`content` = ?,`image_url` = ?,`notification_url` = ?,`image_url_landscape` = ? WHERE `id` = ?";
            case 4:
                return "DELETE FROM `recent_search` WHERE `id` = ?";
            case 5:
                return "UPDATE OR ABORT `recent_search` SET `id` = ?,`main_text` = ?,`secondary_text` = ? WHERE `id` = ?";
            case 6:
                return "DELETE FROM `vehicle` WHERE `id` = ?";
            case 7:
                return "UPDATE OR ABORT `vehicle` SET `id` = ?,`vehicle_type` = ?,`year` = ?,`make` = ?,`model` = ?,`nickname` = ?,`default_vehicle` = ?,`plate_number` = ?,`verified_vehicle` = ? WHERE `id` = ?";
            case 8:
                return "DELETE FROM `wallet` WHERE `id` = ?";
            // Index 9 reaches this branch, as does any value outside 0 to 8. Its 24 SET columns
            // follow the same order in which WalletQueryCallable passes columns to the
            // WalletEntity constructor.
            default:
                return "UPDATE OR ABORT `wallet` SET `id` = ?,`wallet_id` = ?,`created_at` = ?,`updated_at` = ?,`deleted_at` = ?,`payment_method` = ?,`account_id` = ?,`device_id` = ?,`default_wallet` = ?,`mandate_id` = ?,`payer_ref_no` = ?,`image_wallet_url` = ?,`icon_wallet_url` = ?,`identifier` = ?,`wallet_url` = ?,`balance` = ?,`top_up_url` = ?,`transactionUrl` = ?,`wallet_status` = ?,`client_mask_identifier` = ?,`available` = ?,`require_pin` = ?,`payment_method_name` = ?,`balance_points` = ? WHERE `id` = ?";
        }
    }
}
