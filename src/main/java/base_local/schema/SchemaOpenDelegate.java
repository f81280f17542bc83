package base_local.schema;

import H5.b3_2;

import b3.u_2;
import b3.v_2;

import com.selvinor.base_local.AppDatabase_Impl;

import d3.b_2;
import d3.f_2;

import g3.c_2;

import q3.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema delegate for AppDatabase_Impl. It holds the table DDL in a, the drops in c, and the
 * expected column shapes in j. A column added, renamed or retyped in a must get the same change in
 * j, or the check in j fails against a freshly created database.
 */
public final class SchemaOpenDelegate extends u_2 {

    /**
     * Shared with the database object. c, e and g read its callback list, and g also assigns its
     * field a.
     */
    public final AppDatabase_Impl database;

    public SchemaOpenDelegate(AppDatabase_Impl database) {
        // The literal 24 is handed to the parent unchanged. It is unrelated to the capacity 24
        // used for walletCols in j.
        super(24);
        this.database = database;
    }

    // Creates every table plus the master table holding the schema identity hash.
    @Override
    public final void a(c_2 db) {
        // Every table uses CREATE TABLE IF NOT EXISTS. Running this on a database that already has
        // a table of that name leaves the old table and its columns in place, so a stale shape
        // survives here and only surfaces as a mismatch in j.
        db.u("CREATE TABLE IF NOT EXISTS `wallet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wallet_id` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `deleted_at` TEXT NOT NULL, `payment_method` TEXT NOT NULL, `account_id` INTEGER NOT NULL, `device_id` TEXT NOT NULL, `default_wallet` INTEGER NOT NULL, `mandate_id` TEXT NOT NULL, `payer_ref_no` TEXT NOT NULL, `image_wallet_url` TEXT, `icon_wallet_url` TEXT, `identifier` TEXT NOT NULL, `wallet_url` TEXT NOT NULL, `balance` TEXT NOT NULL, `top_up_url` TEXT NOT NULL, `transactionUrl` TEXT NOT NULL, `wallet_status` TEXT NOT NULL, `client_mask_identifier` TEXT NOT NULL, `available` INTEGER NOT NULL, `require_pin` INTEGER NOT NULL, `payment_method_name` TEXT NOT NULL, `balance_points` TEXT NOT NULL)");
        // The primary key of recent_search is TEXT, not an integer, so its id is not a rowid alias
        // and must be given on every insert.
        db.u("CREATE TABLE IF NOT EXISTS `recent_search` (`id` TEXT NOT NULL, `main_text` TEXT NOT NULL, `secondary_text` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.u("CREATE TABLE IF NOT EXISTS `payment_method` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.u("CREATE TABLE IF NOT EXISTS `vehicle` (`id` INTEGER NOT NULL, `vehicle_type` TEXT NOT NULL, `year` TEXT NOT NULL, `make` TEXT NOT NULL, `model` TEXT NOT NULL, `nickname` TEXT NOT NULL, `default_vehicle` INTEGER NOT NULL, `plate_number` TEXT NOT NULL, `verified_vehicle` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Here updated_at is INTEGER, while wallet and receipt_data declare it TEXT. The
        // expectation in j follows each table's own type.
        db.u("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `notification_type` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `image_url` TEXT NOT NULL, `notification_url` TEXT NOT NULL, `image_url_landscape` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The column location__price_json has a double underscore. The same spelling is used as
        // the map key and column name in j, so both must change together.
        db.u("CREATE TABLE IF NOT EXISTS `location` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `postal_code` TEXT NOT NULL, `country` TEXT NOT NULL, `currency` TEXT NOT NULL, `parking_rules` TEXT NOT NULL, `contact_information` TEXT NOT NULL, `est_booked_space` INTEGER NOT NULL, `total_space` INTEGER NOT NULL, `description` TEXT NOT NULL, `unique_code` TEXT NOT NULL, `ws_url` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `distance` REAL NOT NULL, `space_availability` TEXT NOT NULL, `location_price` INTEGER NOT NULL, `average_rating` TEXT NOT NULL, `space_count` TEXT NOT NULL, `insurance_title` TEXT NOT NULL, `insurance_url` TEXT NOT NULL, `reservable` INTEGER NOT NULL, `location_type` TEXT NOT NULL, `location_amenity_json` TEXT NOT NULL, `location__price_json` TEXT NOT NULL, `reservation_fee` INTEGER NOT NULL, `about` TEXT NOT NULL, `pricing_text` TEXT NOT NULL, `parking_provider_icon_imgurl` TEXT NOT NULL, `image_url_json` TEXT NOT NULL, `vvip_parking` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only ticket_type, ticket_activities, contact_information and check_in_type may be null
        // in this table. In j these four, and no other receipt_data column, get false as the third
        // argument.
        db.u("CREATE TABLE IF NOT EXISTS `receipt_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `deleted_at` TEXT NOT NULL, `ticket_number` TEXT NOT NULL, `checkin_time` TEXT NOT NULL, `checkout_time` TEXT NOT NULL, `parking_fee` INTEGER NOT NULL, `ticket_status` TEXT NOT NULL, `vehicle_type` TEXT NOT NULL, `vehicle_plate_number` TEXT NOT NULL, `parking_location` TEXT NOT NULL, `location_id` INTEGER NOT NULL, `account_id` TEXT NOT NULL, `device_id` TEXT NOT NULL, `vehicle_nickname` TEXT NOT NULL, `ticket_id` INTEGER NOT NULL, `ticket_uuid` TEXT NOT NULL, `reservation_id` INTEGER NOT NULL, `reservation_uuid` TEXT NOT NULL, `reservation_ref_code` TEXT NOT NULL, `rating` INTEGER NOT NULL, `comment` TEXT NOT NULL, `review_id` INTEGER NOT NULL, `reservation_status` TEXT NOT NULL, `location_latitude` REAL NOT NULL, `location_longitude` REAL NOT NULL, `tran_type` TEXT NOT NULL, `quickbook_uuid` TEXT NOT NULL, `quickbook_status` TEXT NOT NULL, `location_slot_id` INTEGER NOT NULL, `location_slot_number` TEXT NOT NULL, `location_floor_code` TEXT NOT NULL, `location_block_code` TEXT NOT NULL, `exit_time` TEXT NOT NULL, `extension_fee` INTEGER NOT NULL, `penalty_fee` INTEGER NOT NULL, `quickbook_fee` INTEGER NOT NULL, `entity_type` TEXT NOT NULL, `close_to` TEXT NOT NULL, `quickbook_id` INTEGER NOT NULL, `guide_url` TEXT NOT NULL, `agent` INTEGER NOT NULL, `payment_json` TEXT NOT NULL, `quickbook_activities` TEXT NOT NULL, `parking_lock_device_id` TEXT NOT NULL, `parking_lock_device_connection` TEXT NOT NULL, `ticket_type` TEXT, `ticket_activities` TEXT, `qiqo` INTEGER NOT NULL, `valet` INTEGER NOT NULL, `contact_information` TEXT, `check_in_type` TEXT)");
        db.u("CREATE TABLE IF NOT EXISTS `CATEGORY_ZENDESK_TABLE` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `htmlUrl` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `locale` TEXT NOT NULL, `sourceLocale` TEXT NOT NULL, `outdated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Every column except id is nullable here. In j every entry but id has false as the third
        // argument, to match.
        db.u("CREATE TABLE IF NOT EXISTS `SECTION_ZENDESK_TABLE` (`id` INTEGER NOT NULL, `url` TEXT, `htmlUrl` TEXT, `categoryId` INTEGER, `position` INTEGER, `title` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `name` TEXT, `description` TEXT, `locale` TEXT, `sourceLocale` TEXT, `outdated` INTEGER, `userSegmentId` TEXT, PRIMARY KEY(`id`))");
        // authorId is the only NOT NULL column besides id. Its entry in j is the only other one
        // with true.
        db.u("CREATE TABLE IF NOT EXISTS `ARTICLE_ZENDESK_TABLE` (`id` INTEGER NOT NULL, `url` TEXT, `htmlUrl` TEXT, `authorId` INTEGER NOT NULL, `commentsDisabled` INTEGER, `draft` INTEGER, `promoted` INTEGER, `position` INTEGER, `voteSum` INTEGER, `voteCount` INTEGER, `sectionId` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `name` TEXT, `title` TEXT, `sourceLocale` TEXT, `locale` TEXT, `outdated` INTEGER, `editedAt` TEXT, `body` TEXT, PRIMARY KEY(`id`))");
        // room_master_table is created after the entity tables and is never dropped in c.
        db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps the table at a single row. Running a again
        // overwrites the stored hash instead of adding a second row. The hash literal is written
        // together with the DDL above, so the two must be updated as a pair.
        db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab14a15770ad9f6b99e4cb40f59a4527')");
    }

    // Drops every table.
    @Override
    public final void c(c_2 db) {
        // No table declares REFERENCES, and every foreign-key set in j is empty. Because of that,
        // the drop order below can be rearranged freely.
        db.u("DROP TABLE IF EXISTS `wallet`");
        db.u("DROP TABLE IF EXISTS `recent_search`");
        db.u("DROP TABLE IF EXISTS `payment_method`");
        db.u("DROP TABLE IF EXISTS `vehicle`");
        db.u("DROP TABLE IF EXISTS `notification`");
        db.u("DROP TABLE IF EXISTS `location`");
        db.u("DROP TABLE IF EXISTS `receipt_data`");
        db.u("DROP TABLE IF EXISTS `CATEGORY_ZENDESK_TABLE`");
        db.u("DROP TABLE IF EXISTS `SECTION_ZENDESK_TABLE`");
        db.u("DROP TABLE IF EXISTS `ARTICLE_ZENDESK_TABLE`");
        // A null list skips the callback loop. The drops above have already run by then.
        ArrayList<a_2> callbackList = database.g;
        if (callbackList != null) {
            for (a_2 cb : callbackList) {
                // Only checks each registered callback for null.
                cb.getClass();
            }
        }
    }

    // Runs after the database is first created.
    @Override
    public final void e(c_2 db) {
        // A null list makes this a no-op.
        ArrayList<a_2> callbackList = database.g;
        if (callbackList != null) {
            for (a_2 cb : callbackList) {
                // Only checks each registered callback for null.
                cb.getClass();
            }
        }
    }

    // Stores the opened database and notifies the registered callbacks.
    @Override
    public final void g(c_2 db) {
        // The assignment, the call to l and the callback loop run in this order. Each callback
        // then gets the same db that was just assigned.
        database.a = db;
        database.l(db);
        ArrayList<a_2> callbackList = database.g;
        if (callbackList != null) {
            // Callbacks run in list order. An exception from one stops the ones after it.
            for (a_2 cb : callbackList) {
                cb.a(db);
            }
        }
    }

    // Runs before a migration.
    @Override
    public final void h(c_2 db) {
        b3_2.b(db);
    }

    // Compares the expected schema of every table with the one found in the database.
    @Override
    public final v_2 j(c_2 db) {
        // The initial capacity matches the column count of each table: 24 here, 53 for
        // receipt_data, 34 for location. Every key is the column's own name, so a repeated name
        // would overwrite an entry and silently shrink the expected set.
        HashMap<String, b_2> walletCols = new HashMap<>(24);
        // In every entry in j, the third argument is true exactly where the DDL in a says NOT
        // NULL. The fourth argument is 1 only on each table's id, the primary key column, and 0
        // elsewhere. The fifth argument is always null, and no column in a declares a DEFAULT.
        walletCols.put("id", new b_2("id", "INTEGER", true, 1, null, 1));
        walletCols.put("wallet_id", new b_2("wallet_id", "INTEGER", true, 0, null, 1));
        walletCols.put("created_at", new b_2("created_at", "TEXT", true, 0, null, 1));
        walletCols.put("updated_at", new b_2("updated_at", "TEXT", true, 0, null, 1));
        walletCols.put("deleted_at", new b_2("deleted_at", "TEXT", true, 0, null, 1));
        walletCols.put("payment_method", new b_2("payment_method", "TEXT", true, 0, null, 1));
        walletCols.put("account_id", new b_2("account_id", "INTEGER", true, 0, null, 1));
        walletCols.put("device_id", new b_2("device_id", "TEXT", true, 0, null, 1));
        walletCols.put("default_wallet", new b_2("default_wallet", "INTEGER", true, 0, null, 1));
        walletCols.put("mandate_id", new b_2("mandate_id", "TEXT", true, 0, null, 1));
        walletCols.put("payer_ref_no", new b_2("payer_ref_no", "TEXT", true, 0, null, 1));
        // image_wallet_url and icon_wallet_url are the only nullable wallet columns, matching the
        // two TEXT columns without NOT NULL in a.
        walletCols.put("image_wallet_url", new b_2("image_wallet_url", "TEXT", false, 0, null, 1));
        walletCols.put("icon_wallet_url", new b_2("icon_wallet_url", "TEXT", false, 0, null, 1));
        walletCols.put("identifier", new b_2("identifier", "TEXT", true, 0, null, 1));
        walletCols.put("wallet_url", new b_2("wallet_url", "TEXT", true, 0, null, 1));
        walletCols.put("balance", new b_2("balance", "TEXT", true, 0, null, 1));
        walletCols.put("top_up_url", new b_2("top_up_url", "TEXT", true, 0, null, 1));
        walletCols.put("transactionUrl", new b_2("transactionUrl", "TEXT", true, 0, null, 1));
        walletCols.put("wallet_status", new b_2("wallet_status", "TEXT", true, 0, null, 1));
        walletCols.put("client_mask_identifier", new b_2("client_mask_identifier", "TEXT", true, 0, null, 1));
        walletCols.put("available", new b_2("available", "INTEGER", true, 0, null, 1));
        walletCols.put("require_pin", new b_2("require_pin", "INTEGER", true, 0, null, 1));
        walletCols.put("payment_method_name", new b_2("payment_method_name", "TEXT", true, 0, null, 1));
        walletCols.put("balance_points", new b_2("balance_points", "TEXT", true, 0, null, 1));
        // Both sets are created empty and stay empty for every table, since the DDL in a declares
        // neither foreign keys nor indices.
        HashSet walletFks = new HashSet<>(0);
        HashSet walletIndices = new HashSet<>(0);
        f_2 walletInfo = new f_2("wallet", walletCols, walletFks, walletIndices);
        // The found side is read from db under the same table name used in the expected side. The
        // names are case-sensitive as written, for example CATEGORY_ZENDESK_TABLE.
        f_2 walletActual = f_2.a(db, "wallet");
        // Tables are checked in the order they are created in a. The first mismatch returns at
        // once, so a second bad table is only reported after the first one is corrected.
        if (!walletInfo.equals(walletActual)) {
            // The message starts with the table name and the entity class in parentheses, then the
            // expected and found descriptions on their own lines. An example is
            // "wallet(com.selvinor.base_local.entity.WalletEntity).\n Expected:\n…\n Found:\n…".
            return new v_2(false, "wallet(com.selvinor.base_local.entity.WalletEntity).\n Expected:\n" + walletInfo + "\n Found:\n" + walletActual);
        }

        HashMap<String, b_2> recentSearchCols = new HashMap<>(3);
        recentSearchCols.put("id", new b_2("id", "TEXT", true, 1, null, 1));
        recentSearchCols.put("main_text", new b_2("main_text", "TEXT", true, 0, null, 1));
        recentSearchCols.put("secondary_text", new b_2("secondary_text", "TEXT", true, 0, null, 1));
        HashSet recentSearchFks = new HashSet<>(0);
        HashSet recentSearchIndices = new HashSet<>(0);
        f_2 recentSearchInfo = new f_2("recent_search", recentSearchCols, recentSearchFks, recentSearchIndices);
        f_2 recentSearchActual = f_2.a(db, "recent_search");
        if (!recentSearchInfo.equals(recentSearchActual)) {
            // The entity class name in this message is spelled RecentSearchEntitiy, as it stands.
            // It is text in the message only.
            return new v_2(false, "recent_search(com.selvinor.base_local.entity.RecentSearchEntitiy).\n Expected:\n" + recentSearchInfo + "\n Found:\n" + recentSearchActual);
        }

        HashMap<String, b_2> paymentMethodCols = new HashMap<>(2);
        paymentMethodCols.put("id", new b_2("id", "INTEGER", true, 1, null, 1));
        paymentMethodCols.put("name", new b_2("name", "TEXT", true, 0, null, 1));
        HashSet paymentMethodFks = new HashSet<>(0);
        HashSet paymentMethodIndices = new HashSet<>(0);
        f_2 paymentMethodInfo = new f_2("payment_method", paymentMethodCols, paymentMethodFks, paymentMethodIndices);
        f_2 paymentMethodActual = f_2.a(db, "payment_method");
        if (!paymentMethodInfo.equals(paymentMethodActual)) {
            return new v_2(false, "payment_method(com.selvinor.base_local.entity.PaymentMethodEntity).\n Expected:\n" + paymentMethodInfo + "\n Found:\n" + paymentMethodActual);
        }

        HashMap<String, b_2> vehicleCols = new HashMap<>(9);
        vehicleCols.put("id", new b_2("id", "INTEGER", true, 1, null, 1));
        vehicleCols.put("vehicle_type", new b_2("vehicle_type", "TEXT", true, 0, null, 1));
        vehicleCols.put("year", new b_2("year", "TEXT", true, 0, null, 1));
        vehicleCols.put("make", new b_2("make", "TEXT", true, 0, null, 1));
        vehicleCols.put("model", new b_2("model", "TEXT", true, 0, null, 1));
        vehicleCols.put("nickname", new b_2("nickname", "TEXT", true, 0, null, 1));
        vehicleCols.put("default_vehicle", new b_2("default_vehicle", "INTEGER", true, 0, null, 1));
        vehicleCols.put("plate_number", new b_2("plate_number", "TEXT", true, 0, null, 1));
        vehicleCols.put("verified_vehicle", new b_2("verified_vehicle", "INTEGER", true, 0, null, 1));
        HashSet vehicleFks = new HashSet<>(0);
        HashSet vehicleIndices = new HashSet<>(0);
        f_2 vehicleInfo = new f_2("vehicle", vehicleCols, vehicleFks, vehicleIndices);
        f_2 vehicleActual = f_2.a(db, "vehicle");
        if (!vehicleInfo.equals(vehicleActual)) {
            return new v_2(false, "vehicle(com.selvinor.base_local.entity.VehicleEntity).\n Expected:\n" + vehicleInfo + "\n Found:\n" + vehicleActual);
        }

        HashMap<String, b_2> notificationCols = new HashMap<>(8);
        notificationCols.put("id", new b_2("id", "INTEGER", true, 1, null, 1));
        // INTEGER here matches the notification DDL. Copying the TEXT type from the wallet or
        // receipt_data updated_at would fail the check.
        notificationCols.put("updated_at", new b_2("updated_at", "INTEGER", true, 0, null, 1));
        notificationCols.put("notification_type", new b_2("notification_type", "TEXT", true, 0, null, 1));
        notificationCols.put("title", new b_2("title", "TEXT", true, 0, null, 1));
        notificationCols.put("content", new b_2("content", "TEXT", true, 0, null, 1));
        notificationCols.put("image_url", new b_2("image_url", "TEXT", true, 0, null, 1));
        notificationCols.put("notification_url", new b_2("notification_url", "TEXT", true, 0, null, 1));
        notificationCols.put("image_url_landscape", new b_2("image_url_landscape", "TEXT", true, 0, null, 1));
        HashSet notificationFks = new HashSet<>(0);
        HashSet notificationIndices = new HashSet<>(0);
        f_2 notificationInfo = new f_2("notification", notificationCols, notificationFks, notificationIndices);
        f_2 notificationActual = f_2.a(db, "notification");
        if (!notificationInfo.equals(notificationActual)) {
            return new v_2(false, "notification(com.selvinor.base_local.entity.NotificationEntity).\n Expected:\n" + notificationInfo + "\n Found:\n" + notificationActual);
        }

        HashMap<String, b_2> locationCols = new HashMap<>(34);
        locationCols.put("id", new b_2("id", "INTEGER", true, 1, null, 1));
        locationCols.put("name", new b_2("name", "TEXT", true, 0, null, 1));
        locationCols.put("address", new b_2("address", "TEXT", true, 0, null, 1));
        locationCols.put("city", new b_2("city", "TEXT", true, 0, null, 1));
        locationCols.put("state", new b_2("state", "TEXT", true, 0, null, 1));
        locationCols.put("postal_code", new b_2("postal_code", "TEXT", true, 0, null, 1));
        locationCols.put("country", new b_2("country", "TEXT", true, 0, null, 1));
        locationCols.put("currency", new b_2("currency", "TEXT", true, 0, null, 1));
        locationCols.put("parking_rules", new b_2("parking_rules", "TEXT", true, 0, null, 1));
        locationCols.put("contact_information", new b_2("contact_information", "TEXT", true, 0, null, 1));
        locationCols.put("est_booked_space", new b_2("est_booked_space", "INTEGER", true, 0, null, 1));
        locationCols.put("total_space", new b_2("total_space", "INTEGER", true, 0, null, 1));
        locationCols.put("description", new b_2("description", "TEXT", true, 0, null, 1));
        locationCols.put("unique_code", new b_2("unique_code", "TEXT", true, 0, null, 1));
        locationCols.put("ws_url", new b_2("ws_url", "TEXT", true, 0, null, 1));
        // latitude, longitude and distance are REAL in both places. They are the only REAL columns
        // in location.
        locationCols.put("latitude", new b_2("latitude", "REAL", true, 0, null, 1));
        locationCols.put("longitude", new b_2("longitude", "REAL", true, 0, null, 1));
        locationCols.put("distance", new b_2("distance", "REAL", true, 0, null, 1));
        locationCols.put("space_availability", new b_2("space_availability", "TEXT", true, 0, null, 1));
        locationCols.put("location_price", new b_2("location_price", "INTEGER", true, 0, null, 1));
        locationCols.put("average_rating", new b_2("average_rating", "TEXT", true, 0, null, 1));
        locationCols.put("space_count", new b_2("space_count", "TEXT", true, 0, null, 1));
        locationCols.put("insurance_title", new b_2("insurance_title", "TEXT", true, 0, null, 1));
        locationCols.put("insurance_url", new b_2("insurance_url", "TEXT", true, 0, null, 1));
        locationCols.put("reservable", new b_2("reservable", "INTEGER", true, 0, null, 1));
        locationCols.put("location_type", new b_2("location_type", "TEXT", true, 0, null, 1));
        locationCols.put("location_amenity_json", new b_2("location_amenity_json", "TEXT", true, 0, null, 1));
        locationCols.put("location__price_json", new b_2("location__price_json", "TEXT", true, 0, null, 1));
        locationCols.put("reservation_fee", new b_2("reservation_fee", "INTEGER", true, 0, null, 1));
        locationCols.put("about", new b_2("about", "TEXT", true, 0, null, 1));
        locationCols.put("pricing_text", new b_2("pricing_text", "TEXT", true, 0, null, 1));
        locationCols.put("parking_provider_icon_imgurl", new b_2("parking_provider_icon_imgurl", "TEXT", true, 0, null, 1));
        locationCols.put("image_url_json", new b_2("image_url_json", "TEXT", true, 0, null, 1));
        locationCols.put("vvip_parking", new b_2("vvip_parking", "INTEGER", true, 0, null, 1));
        HashSet locationFks = new HashSet<>(0);
        HashSet locationIndices = new HashSet<>(0);
        f_2 locationInfo = new f_2("location", locationCols, locationFks, locationIndices);
        f_2 locationActual = f_2.a(db, "location");
        if (!locationInfo.equals(locationActual)) {
            return new v_2(false, "location(com.selvinor.base_local.entity.LocationEntity).\n Expected:\n" + locationInfo + "\n Found:\n" + locationActual);
        }

        // receipt_data has the largest expected set, 53 columns. A column appended to the DDL in
        // a, as the last four were, needs an entry here too.
        HashMap<String, b_2> receiptDataCols = new HashMap<>(53);
        receiptDataCols.put("id", new b_2("id", "INTEGER", true, 1, null, 1));
        receiptDataCols.put("created_at", new b_2("created_at", "TEXT", true, 0, null, 1));
        receiptDataCols.put("updated_at", new b_2("updated_at", "TEXT", true, 0, null, 1));
        receiptDataCols.put("deleted_at", new b_2("deleted_at", "TEXT", true, 0, null, 1));
        receiptDataCols.put("ticket_number", new b_2("ticket_number", "TEXT", true, 0, null, 1));
        receiptDataCols.put("checkin_time", new b_2("checkin_time", "TEXT", true, 0, null, 1));
        receiptDataCols.put("checkout_time", new b_2("checkout_time", "TEXT", true, 0, null, 1));
        receiptDataCols.put("parking_fee", new b_2("parking_fee", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("ticket_status", new b_2("ticket_status", "TEXT", true, 0, null, 1));
        receiptDataCols.put("vehicle_type", new b_2("vehicle_type", "TEXT", true, 0, null, 1));
        receiptDataCols.put("vehicle_plate_number", new b_2("vehicle_plate_number", "TEXT", true, 0, null, 1));
        receiptDataCols.put("parking_location", new b_2("parking_location", "TEXT", true, 0, null, 1));
        receiptDataCols.put("location_id", new b_2("location_id", "INTEGER", true, 0, null, 1));
        // account_id is TEXT in receipt_data but INTEGER in wallet. Each entry follows its own
        // table's DDL.
        receiptDataCols.put("account_id", new b_2("account_id", "TEXT", true, 0, null, 1));
        receiptDataCols.put("device_id", new b_2("device_id", "TEXT", true, 0, null, 1));
        receiptDataCols.put("vehicle_nickname", new b_2("vehicle_nickname", "TEXT", true, 0, null, 1));
        receiptDataCols.put("ticket_id", new b_2("ticket_id", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("ticket_uuid", new b_2("ticket_uuid", "TEXT", true, 0, null, 1));
        receiptDataCols.put("reservation_id", new b_2("reservation_id", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("reservation_uuid", new b_2("reservation_uuid", "TEXT", true, 0, null, 1));
        receiptDataCols.put("reservation_ref_code", new b_2("reservation_ref_code", "TEXT", true, 0, null, 1));
        receiptDataCols.put("rating", new b_2("rating", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("comment", new b_2("comment", "TEXT", true, 0, null, 1));
        receiptDataCols.put("review_id", new b_2("review_id", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("reservation_status", new b_2("reservation_status", "TEXT", true, 0, null, 1));
        // location_latitude and location_longitude are the only REAL columns in receipt_data.
        receiptDataCols.put("location_latitude", new b_2("location_latitude", "REAL", true, 0, null, 1));
        receiptDataCols.put("location_longitude", new b_2("location_longitude", "REAL", true, 0, null, 1));
        receiptDataCols.put("tran_type", new b_2("tran_type", "TEXT", true, 0, null, 1));
        receiptDataCols.put("quickbook_uuid", new b_2("quickbook_uuid", "TEXT", true, 0, null, 1));
        receiptDataCols.put("quickbook_status", new b_2("quickbook_status", "TEXT", true, 0, null, 1));
        receiptDataCols.put("location_slot_id", new b_2("location_slot_id", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("location_slot_number", new b_2("location_slot_number", "TEXT", true, 0, null, 1));
        receiptDataCols.put("location_floor_code", new b_2("location_floor_code", "TEXT", true, 0, null, 1));
        receiptDataCols.put("location_block_code", new b_2("location_block_code", "TEXT", true, 0, null, 1));
        receiptDataCols.put("exit_time", new b_2("exit_time", "TEXT", true, 0, null, 1));
        receiptDataCols.put("extension_fee", new b_2("extension_fee", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("penalty_fee", new b_2("penalty_fee", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("quickbook_fee", new b_2("quickbook_fee", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("entity_type", new b_2("entity_type", "TEXT", true, 0, null, 1));
        receiptDataCols.put("close_to", new b_2("close_to", "TEXT", true, 0, null, 1));
        receiptDataCols.put("quickbook_id", new b_2("quickbook_id", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("guide_url", new b_2("guide_url", "TEXT", true, 0, null, 1));
        receiptDataCols.put("agent", new b_2("agent", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("payment_json", new b_2("payment_json", "TEXT", true, 0, null, 1));
        receiptDataCols.put("quickbook_activities", new b_2("quickbook_activities", "TEXT", true, 0, null, 1));
        receiptDataCols.put("parking_lock_device_id", new b_2("parking_lock_device_id", "TEXT", true, 0, null, 1));
        receiptDataCols.put("parking_lock_device_connection", new b_2("parking_lock_device_connection", "TEXT", true, 0, null, 1));
        // This entry and the three marked false below are the nullable receipt_data columns.
        receiptDataCols.put("ticket_type", new b_2("ticket_type", "TEXT", false, 0, null, 1));
        receiptDataCols.put("ticket_activities", new b_2("ticket_activities", "TEXT", false, 0, null, 1));
        receiptDataCols.put("qiqo", new b_2("qiqo", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("valet", new b_2("valet", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("contact_information", new b_2("contact_information", "TEXT", false, 0, null, 1));
        receiptDataCols.put("check_in_type", new b_2("check_in_type", "TEXT", false, 0, null, 1));
        HashSet receiptDataFks = new HashSet<>(0);
        HashSet receiptDataIndices = new HashSet<>(0);
        f_2 receiptDataInfo = new f_2("receipt_data", receiptDataCols, receiptDataFks, receiptDataIndices);
        f_2 receiptDataActual = f_2.a(db, "receipt_data");
        if (!receiptDataInfo.equals(receiptDataActual)) {
            return new v_2(false, "receipt_data(com.selvinor.base_local.entity.ReceiptDataEntity).\n Expected:\n" + receiptDataInfo + "\n Found:\n" + receiptDataActual);
        }

        HashMap<String, b_2> categoryCols = new HashMap<>(10);
        categoryCols.put("id", new b_2("id", "INTEGER", true, 1, null, 1));
        // In CATEGORY_ZENDESK_TABLE every column is NOT NULL, unlike the section and article
        // tables. So url, htmlUrl and the rest take true here.
        categoryCols.put("url", new b_2("url", "TEXT", true, 0, null, 1));
        categoryCols.put("htmlUrl", new b_2("htmlUrl", "TEXT", true, 0, null, 1));
        categoryCols.put("createdAt", new b_2("createdAt", "TEXT", true, 0, null, 1));
        categoryCols.put("updatedAt", new b_2("updatedAt", "TEXT", true, 0, null, 1));
        categoryCols.put("name", new b_2("name", "TEXT", true, 0, null, 1));
        categoryCols.put("description", new b_2("description", "TEXT", true, 0, null, 1));
        categoryCols.put("locale", new b_2("locale", "TEXT", true, 0, null, 1));
        categoryCols.put("sourceLocale", new b_2("sourceLocale", "TEXT", true, 0, null, 1));
        categoryCols.put("outdated", new b_2("outdated", "INTEGER", true, 0, null, 1));
        HashSet categoryFks = new HashSet<>(0);
        HashSet categoryIndices = new HashSet<>(0);
        f_2 categoryInfo = new f_2("CATEGORY_ZENDESK_TABLE", categoryCols, categoryFks, categoryIndices);
        f_2 categoryActual = f_2.a(db, "CATEGORY_ZENDESK_TABLE");
        if (!categoryInfo.equals(categoryActual)) {
            return new v_2(false, "CATEGORY_ZENDESK_TABLE(com.selvinor.base_local.entity.CategoryZendesk).\n Expected:\n" + categoryInfo + "\n Found:\n" + categoryActual);
        }

        // Fourteen columns, all nullable except id. Each entry below takes false as the third
        // argument to match.
        HashMap<String, b_2> sectionCols = new HashMap<>(14);
        sectionCols.put("id", new b_2("id", "INTEGER", true, 1, null, 1));
        sectionCols.put("url", new b_2("url", "TEXT", false, 0, null, 1));
        sectionCols.put("htmlUrl", new b_2("htmlUrl", "TEXT", false, 0, null, 1));
        sectionCols.put("categoryId", new b_2("categoryId", "INTEGER", false, 0, null, 1));
        sectionCols.put("position", new b_2("position", "INTEGER", false, 0, null, 1));
        sectionCols.put("title", new b_2("title", "TEXT", false, 0, null, 1));
        sectionCols.put("createdAt", new b_2("createdAt", "TEXT", false, 0, null, 1));
        sectionCols.put("updatedAt", new b_2("updatedAt", "TEXT", false, 0, null, 1));
        sectionCols.put("name", new b_2("name", "TEXT", false, 0, null, 1));
        sectionCols.put("description", new b_2("description", "TEXT", false, 0, null, 1));
        sectionCols.put("locale", new b_2("locale", "TEXT", false, 0, null, 1));
        sectionCols.put("sourceLocale", new b_2("sourceLocale", "TEXT", false, 0, null, 1));
        sectionCols.put("outdated", new b_2("outdated", "INTEGER", false, 0, null, 1));
        sectionCols.put("userSegmentId", new b_2("userSegmentId", "TEXT", false, 0, null, 1));
        HashSet sectionFks = new HashSet<>(0);
        HashSet sectionIndices = new HashSet<>(0);
        f_2 sectionInfo = new f_2("SECTION_ZENDESK_TABLE", sectionCols, sectionFks, sectionIndices);
        f_2 sectionActual = f_2.a(db, "SECTION_ZENDESK_TABLE");
        if (!sectionInfo.equals(sectionActual)) {
            return new v_2(false, "SECTION_ZENDESK_TABLE(com.selvinor.base_local.entity.SectionZendesk).\n Expected:\n" + sectionInfo + "\n Found:\n" + sectionActual);
        }

        HashMap<String, b_2> articleCols = new HashMap<>(20);
        articleCols.put("id", new b_2("id", "INTEGER", true, 1, null, 1));
        articleCols.put("url", new b_2("url", "TEXT", false, 0, null, 1));
        articleCols.put("htmlUrl", new b_2("htmlUrl", "TEXT", false, 0, null, 1));
        // authorId is true here even though the article columns around it are false, matching its
        // NOT NULL in a.
        articleCols.put("authorId", new b_2("authorId", "INTEGER", true, 0, null, 1));
        articleCols.put("commentsDisabled", new b_2("commentsDisabled", "INTEGER", false, 0, null, 1));
        articleCols.put("draft", new b_2("draft", "INTEGER", false, 0, null, 1));
        articleCols.put("promoted", new b_2("promoted", "INTEGER", false, 0, null, 1));
        articleCols.put("position", new b_2("position", "INTEGER", false, 0, null, 1));
        articleCols.put("voteSum", new b_2("voteSum", "INTEGER", false, 0, null, 1));
        articleCols.put("voteCount", new b_2("voteCount", "INTEGER", false, 0, null, 1));
        articleCols.put("sectionId", new b_2("sectionId", "INTEGER", false, 0, null, 1));
        articleCols.put("createdAt", new b_2("createdAt", "TEXT", false, 0, null, 1));
        articleCols.put("updatedAt", new b_2("updatedAt", "TEXT", false, 0, null, 1));
        articleCols.put("name", new b_2("name", "TEXT", false, 0, null, 1));
        articleCols.put("title", new b_2("title", "TEXT", false, 0, null, 1));
        articleCols.put("sourceLocale", new b_2("sourceLocale", "TEXT", false, 0, null, 1));
        articleCols.put("locale", new b_2("locale", "TEXT", false, 0, null, 1));
        articleCols.put("outdated", new b_2("outdated", "INTEGER", false, 0, null, 1));
        articleCols.put("editedAt", new b_2("editedAt", "TEXT", false, 0, null, 1));
        articleCols.put("body", new b_2("body", "TEXT", false, 0, null, 1));
        HashSet articleFks = new HashSet<>(0);
        HashSet articleIndices = new HashSet<>(0);
        f_2 articleInfo = new f_2("ARTICLE_ZENDESK_TABLE", articleCols, articleFks, articleIndices);
        f_2 articleActual = f_2.a(db, "ARTICLE_ZENDESK_TABLE");
        if (!articleInfo.equals(articleActual)) {
            return new v_2(false, "ARTICLE_ZENDESK_TABLE(com.selvinor.base_local.entity.ArticleZendesk).\n Expected:\n" + articleInfo + "\n Found:\n" + articleActual);
        }

        // The result is reached only after all ten tables have matched. The message is null only
        // on this path. Every failure path carries a description.
        return new v_2(true, null);
    }
}
