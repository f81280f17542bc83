/*
 * Defines a local SQLite schema for a Room database and checks an existing database file against
 * it. createAllTables creates ten entity tables with CREATE TABLE IF NOT EXISTS and writes one
 * identity row into room_master_table. dropAllTables removes the same ten tables and then tells
 * each registered callback about the destructive migration. onCreate and onOpen pass lifecycle
 * events on to the callback list that the shared database object returns; onOpen first hands db to
 * that object. onValidateSchema builds the expected TableInfo for each table, reads the live one
 * from db, and returns a failing result at the first table that differs.
 */
package base_local.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selvinor.base_local.AppDatabase_Impl;

import java.util.List;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema delegate for AppDatabase_Impl. It holds the table DDL in createAllTables, the drops in dropAllTables, and the
 * expected column shapes in onValidateSchema. A column added, renamed or retyped in createAllTables must get the same change in
 * onValidateSchema, or that check fails against a freshly created database.
 */
public final class SchemaOpenDelegate extends RoomOpenHelper.Delegate {

    /**
     * Shared with the database object. dropAllTables, onCreate and onOpen read its callback list,
     * and onOpen also attaches the opened database to it.
     */
    public final AppDatabase_Impl database;

    /**
     * Takes the database object that dropAllTables, onCreate and onOpen call into. There is no
     * null check. A null argument is stored as is and throws a NullPointerException at the first
     * lifecycle call that dereferences database. onValidateSchema, createAllTables and
     * onPreMigrate do not touch the field, so they would still run.
     */
    public SchemaOpenDelegate(AppDatabase_Impl database) {
        // The literal 24 is handed to the parent unchanged. It is unrelated to the capacity 24
        // used for walletCols in onValidateSchema.
        super(24);
        // The field is final and set once, so every lifecycle call on this delegate reaches the
        // same database object for its callback list and its attach step.
        this.database = database;
    }

    // Creates every table plus the master table holding the schema identity hash.
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Every table uses CREATE TABLE IF NOT EXISTS. Running this on a database that already has
        // a table of that name leaves the old table and its columns in place, so a stale shape
        // survives here and only surfaces as a mismatch in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wallet_id` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `deleted_at` TEXT NOT NULL, `payment_method` TEXT NOT NULL, `account_id` INTEGER NOT NULL, `device_id` TEXT NOT NULL, `default_wallet` INTEGER NOT NULL, `mandate_id` TEXT NOT NULL, `payer_ref_no` TEXT NOT NULL, `image_wallet_url` TEXT, `icon_wallet_url` TEXT, `identifier` TEXT NOT NULL, `wallet_url` TEXT NOT NULL, `balance` TEXT NOT NULL, `top_up_url` TEXT NOT NULL, `transactionUrl` TEXT NOT NULL, `wallet_status` TEXT NOT NULL, `client_mask_identifier` TEXT NOT NULL, `available` INTEGER NOT NULL, `require_pin` INTEGER NOT NULL, `payment_method_name` TEXT NOT NULL, `balance_points` TEXT NOT NULL)");
        // This is the only table whose primary key is TEXT. A TEXT key is not an alias for
        // SQLite's rowid, so ids are never generated and must be supplied on insert. NOT NULL
        // rejects a null id, and a second row with an existing id breaks the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_search` (`id` TEXT NOT NULL, `main_text` TEXT NOT NULL, `secondary_text` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Declaring INTEGER id through a separate PRIMARY KEY clause still makes it SQLite's rowid
        // alias, just as an inline INTEGER PRIMARY KEY would. Without AUTOINCREMENT, an insert
        // that leaves id out receives one more than the current largest id, so the id of a deleted
        // top row can be handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `payment_method` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // No CREATE INDEX or UNIQUE constraint is declared on plate_number or on any other column
        // besides id. This agrees with the empty index set that onValidateSchema expects for the
        // vehicle table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle` (`id` INTEGER NOT NULL, `vehicle_type` TEXT NOT NULL, `year` TEXT NOT NULL, `make` TEXT NOT NULL, `model` TEXT NOT NULL, `nickname` TEXT NOT NULL, `default_vehicle` INTEGER NOT NULL, `plate_number` TEXT NOT NULL, `verified_vehicle` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Here updated_at is INTEGER, while wallet and receipt_data declare it TEXT. The
        // expectation in onValidateSchema follows each table's own type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `notification_type` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `image_url` TEXT NOT NULL, `notification_url` TEXT NOT NULL, `image_url_landscape` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The column location__price_json has a double underscore. The same spelling is used as
        // the map key and column name in onValidateSchema, so both must change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `postal_code` TEXT NOT NULL, `country` TEXT NOT NULL, `currency` TEXT NOT NULL, `parking_rules` TEXT NOT NULL, `contact_information` TEXT NOT NULL, `est_booked_space` INTEGER NOT NULL, `total_space` INTEGER NOT NULL, `description` TEXT NOT NULL, `unique_code` TEXT NOT NULL, `ws_url` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `distance` REAL NOT NULL, `space_availability` TEXT NOT NULL, `location_price` INTEGER NOT NULL, `average_rating` TEXT NOT NULL, `space_count` TEXT NOT NULL, `insurance_title` TEXT NOT NULL, `insurance_url` TEXT NOT NULL, `reservable` INTEGER NOT NULL, `location_type` TEXT NOT NULL, `location_amenity_json` TEXT NOT NULL, `location__price_json` TEXT NOT NULL, `reservation_fee` INTEGER NOT NULL, `about` TEXT NOT NULL, `pricing_text` TEXT NOT NULL, `parking_provider_icon_imgurl` TEXT NOT NULL, `image_url_json` TEXT NOT NULL, `vvip_parking` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Like wallet, receipt_data uses AUTOINCREMENT on id. SQLite records the highest id it has
        // handed out in its internal sqlite_sequence table, so ids of deleted rows are not reused.
        // Only four columns here omit NOT NULL: ticket_type, ticket_activities,
        // contact_information and check_in_type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `receipt_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `deleted_at` TEXT NOT NULL, `ticket_number` TEXT NOT NULL, `checkin_time` TEXT NOT NULL, `checkout_time` TEXT NOT NULL, `parking_fee` INTEGER NOT NULL, `ticket_status` TEXT NOT NULL, `vehicle_type` TEXT NOT NULL, `vehicle_plate_number` TEXT NOT NULL, `parking_location` TEXT NOT NULL, `location_id` INTEGER NOT NULL, `account_id` TEXT NOT NULL, `device_id` TEXT NOT NULL, `vehicle_nickname` TEXT NOT NULL, `ticket_id` INTEGER NOT NULL, `ticket_uuid` TEXT NOT NULL, `reservation_id` INTEGER NOT NULL, `reservation_uuid` TEXT NOT NULL, `reservation_ref_code` TEXT NOT NULL, `rating` INTEGER NOT NULL, `comment` TEXT NOT NULL, `review_id` INTEGER NOT NULL, `reservation_status` TEXT NOT NULL, `location_latitude` REAL NOT NULL, `location_longitude` REAL NOT NULL, `tran_type` TEXT NOT NULL, `quickbook_uuid` TEXT NOT NULL, `quickbook_status` TEXT NOT NULL, `location_slot_id` INTEGER NOT NULL, `location_slot_number` TEXT NOT NULL, `location_floor_code` TEXT NOT NULL, `location_block_code` TEXT NOT NULL, `exit_time` TEXT NOT NULL, `extension_fee` INTEGER NOT NULL, `penalty_fee` INTEGER NOT NULL, `quickbook_fee` INTEGER NOT NULL, `entity_type` TEXT NOT NULL, `close_to` TEXT NOT NULL, `quickbook_id` INTEGER NOT NULL, `guide_url` TEXT NOT NULL, `agent` INTEGER NOT NULL, `payment_json` TEXT NOT NULL, `quickbook_activities` TEXT NOT NULL, `parking_lock_device_id` TEXT NOT NULL, `parking_lock_device_connection` TEXT NOT NULL, `ticket_type` TEXT, `ticket_activities` TEXT, `qiqo` INTEGER NOT NULL, `valet` INTEGER NOT NULL, `contact_information` TEXT, `check_in_type` TEXT)");
        // All ten columns of this category table are NOT NULL. The section and article tables that
        // follow use nullable columns with the same names, such as url, name and locale. A column
        // copied between these tables must therefore carry its own nullability into both the DDL
        // and the matching expectation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CATEGORY_ZENDESK_TABLE` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `htmlUrl` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `locale` TEXT NOT NULL, `sourceLocale` TEXT NOT NULL, `outdated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // In the section table every column except id accepts NULL, including categoryId. No
        // REFERENCES clause ties categoryId to another table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SECTION_ZENDESK_TABLE` (`id` INTEGER NOT NULL, `url` TEXT, `htmlUrl` TEXT, `categoryId` INTEGER, `position` INTEGER, `title` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `name` TEXT, `description` TEXT, `locale` TEXT, `sourceLocale` TEXT, `outdated` INTEGER, `userSegmentId` TEXT, PRIMARY KEY(`id`))");
        // authorId is the only NOT NULL column besides id. Its entry in onValidateSchema is the only other one
        // with true.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ARTICLE_ZENDESK_TABLE` (`id` INTEGER NOT NULL, `url` TEXT, `htmlUrl` TEXT, `authorId` INTEGER NOT NULL, `commentsDisabled` INTEGER, `draft` INTEGER, `promoted` INTEGER, `position` INTEGER, `voteSum` INTEGER, `voteCount` INTEGER, `sectionId` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `name` TEXT, `title` TEXT, `sourceLocale` TEXT, `locale` TEXT, `outdated` INTEGER, `editedAt` TEXT, `body` TEXT, PRIMARY KEY(`id`))");
        // room_master_table lies outside the entity tables. dropAllTables does not drop it, and
        // onValidateSchema does not check its shape, so it survives a destructive migration.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 combined with INSERT OR REPLACE means that running this again replaces
        // the row under that id rather than adding a second one. After every run, the stored
        // identity_hash equals the literal in this statement.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab14a15770ad9f6b99e4cb40f59a4527')");
    }

    // Drops every table.
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // No table declares REFERENCES, and every foreign-key set in onValidateSchema is empty. Because of that,
        // the drop order below can be rearranged freely.
        db.execSQL("DROP TABLE IF EXISTS `wallet`");
        // Every DROP uses IF EXISTS, so a table that is already missing is skipped without an
        // error and the drops after it still run.
        db.execSQL("DROP TABLE IF EXISTS `recent_search`");
        db.execSQL("DROP TABLE IF EXISTS `payment_method`");
        db.execSQL("DROP TABLE IF EXISTS `vehicle`");
        db.execSQL("DROP TABLE IF EXISTS `notification`");
        // Dropping a table also removes its rows and any indexes or triggers on it. This method
        // issues no separate DROP INDEX or DROP TRIGGER.
        db.execSQL("DROP TABLE IF EXISTS `location`");
        db.execSQL("DROP TABLE IF EXISTS `receipt_data`");
        db.execSQL("DROP TABLE IF EXISTS `CATEGORY_ZENDESK_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `SECTION_ZENDESK_TABLE`");
        // This list has to match the CREATE statements in createAllTables one for one. A table
        // created there but missing here would survive a destructive migration with its old
        // columns. The following CREATE TABLE IF NOT EXISTS would then leave it untouched.
        db.execSQL("DROP TABLE IF EXISTS `ARTICLE_ZENDESK_TABLE`");
        // The callback list is fetched only after all ten drops have run. Each
        // onDestructiveMigration therefore sees a database with the entity tables gone and
        // room_master_table left where it was.
        List<RoomDatabase.Callback> callbackList = database.openCallbacks();
        // When openCallbacks returns null, no callback is notified; an empty list loops zero
        // times. In both cases the drops have already taken effect, and this method does not
        // recreate the tables.
        if (callbackList != null) {
            for (RoomDatabase.Callback cb : callbackList) {
                // Callbacks run in list order and all receive the same db handle. If one throws,
                // the loop ends there, later callbacks are not notified, and the tables stay
                // dropped.
                cb.onDestructiveMigration(db);
            }
        }
    }

    // Runs after the database is first created.
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // onCreate only relays the event to the callbacks; it creates no tables. A null list makes
        // it do nothing, and the callbacks run in list order with the db passed in.
        List<RoomDatabase.Callback> callbackList = database.openCallbacks();
        if (callbackList != null) {
            for (RoomDatabase.Callback cb : callbackList) {
                // Each callback receives the same db instance that was passed to onCreate, not a
                // handle obtained from the database object.
                cb.onCreate(db);
            }
        }
    }

    // Stores the opened database and notifies the registered callbacks.
    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The assignment, the invalidation tracker start and the callback loop run in this order. Each callback
        // then gets the same db that was just assigned.
        database.attachDatabase(db);
        // openCallbacks is read anew here and in every other lifecycle method instead of being
        // cached in this delegate. Each event therefore reaches whatever list the database object
        // returns at that moment.
        List<RoomDatabase.Callback> callbackList = database.openCallbacks();
        if (callbackList != null) {
            for (RoomDatabase.Callback cb : callbackList) {
                // If a callback throws, the remaining callbacks get no onOpen. attachDatabase has
                // already run by then and is not undone.
                cb.onOpen(db);
            }
        }
    }

    // Runs before a migration.
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // createAllTables declares no FTS table or trigger, so nothing in this schema creates what
        // this helper removes before a migration.
        DBUtil.dropFtsSyncTriggers(db);
    }

    // Compares the expected schema of every table with the one found in the database.
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The initial capacity only sizes the map and does not limit it. Under the default 0.75
        // load factor, 24 becomes a 32-slot table with a resize threshold of 24, so the 24 wallet
        // entries fit without a resize. A column added later needs no change to this number for
        // correctness.
        HashMap<String, TableInfo.Column> walletCols = new HashMap<>(24);
        // In every entry in onValidateSchema, the third argument is true exactly where the DDL in createAllTables says NOT
        // NULL. The fourth argument is 1 only on each table's id, the primary key column, and 0
        // elsewhere. The fifth argument is always null, and no column in a declares a DEFAULT.
        walletCols.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // Each map key has to equal the name inside its Column. The live TableInfo keys its column
        // map by the names read from the table, and map equality compares keys as well as values.
        // A key spelled differently from its column, even only in case, makes the tables unequal.
        walletCols.put("wallet_id", new TableInfo.Column("wallet_id", "INTEGER", true, 0, null, 1));
        // HashMap equality ignores insertion order. Entries may therefore be listed in a different
        // order than the DDL columns without affecting the result.
        walletCols.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        walletCols.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
        walletCols.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", true, 0, null, 1));
        walletCols.put("payment_method", new TableInfo.Column("payment_method", "TEXT", true, 0, null, 1));
        walletCols.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, 1));
        walletCols.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, 1));
        walletCols.put("default_wallet", new TableInfo.Column("default_wallet", "INTEGER", true, 0, null, 1));
        walletCols.put("mandate_id", new TableInfo.Column("mandate_id", "TEXT", true, 0, null, 1));
        walletCols.put("payer_ref_no", new TableInfo.Column("payer_ref_no", "TEXT", true, 0, null, 1));
        // image_wallet_url and icon_wallet_url are the only wallet entries marked false. They
        // match the only two wallet DDL columns without NOT NULL.
        walletCols.put("image_wallet_url", new TableInfo.Column("image_wallet_url", "TEXT", false, 0, null, 1));
        walletCols.put("icon_wallet_url", new TableInfo.Column("icon_wallet_url", "TEXT", false, 0, null, 1));
        walletCols.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 0, null, 1));
        walletCols.put("wallet_url", new TableInfo.Column("wallet_url", "TEXT", true, 0, null, 1));
        walletCols.put("balance", new TableInfo.Column("balance", "TEXT", true, 0, null, 1));
        walletCols.put("top_up_url", new TableInfo.Column("top_up_url", "TEXT", true, 0, null, 1));
        // transactionUrl is camelCase, unlike its snake_case neighbours. Both the key and the
        // column name must keep exactly the DDL spelling.
        walletCols.put("transactionUrl", new TableInfo.Column("transactionUrl", "TEXT", true, 0, null, 1));
        walletCols.put("wallet_status", new TableInfo.Column("wallet_status", "TEXT", true, 0, null, 1));
        walletCols.put("client_mask_identifier", new TableInfo.Column("client_mask_identifier", "TEXT", true, 0, null, 1));
        walletCols.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, 1));
        walletCols.put("require_pin", new TableInfo.Column("require_pin", "INTEGER", true, 0, null, 1));
        walletCols.put("payment_method_name", new TableInfo.Column("payment_method_name", "TEXT", true, 0, null, 1));
        walletCols.put("balance_points", new TableInfo.Column("balance_points", "TEXT", true, 0, null, 1));
        // An empty set is still compared against the foreign keys read from db. A live wallet
        // table with any foreign key therefore fails the check.
        HashSet walletFks = new HashSet<>(0);
        // The empty index set is also compared against the live table. A CREATE INDEX added to
        // createAllTables for wallet needs a matching index entry here, or validation fails.
        HashSet walletIndices = new HashSet<>(0);
        // The expected description is built only from the literals above and does not read db.
        TableInfo walletInfo = new TableInfo("wallet", walletCols, walletFks, walletIndices);
        // A table missing from db reads back with no columns. It then differs from the expected
        // one and produces a failing result instead of an exception.
        TableInfo walletActual = TableInfo.read(db, "wallet");
        // The method returns at the first mismatch, so tables checked later are never read. For
        // example, a database with both wallet and vehicle wrong reports only wallet, and vehicle
        // surfaces only after wallet is fixed.
        if (!walletInfo.equals(walletActual)) {
            // The message starts with the table name and the entity class in parentheses, then the
            // expected and found descriptions on their own lines. An example is
            // "wallet(com.selvinor.base_local.entity.WalletEntity).\n Expected:\n…\n Found:\n…".
            return new RoomOpenHelper.ValidationResult(false, "wallet(com.selvinor.base_local.entity.WalletEntity).\n Expected:\n" + walletInfo + "\n Found:\n" + walletActual);
        }

        // Capacity 3 equals the number of recent_search columns; as with wallet it is only a
        // sizing hint.
        HashMap<String, TableInfo.Column> recentSearchCols = new HashMap<>(3);
        // id is expected as TEXT here, the only table whose primary key is not INTEGER, matching
        // the TEXT PRIMARY KEY in its DDL.
        recentSearchCols.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        recentSearchCols.put("main_text", new TableInfo.Column("main_text", "TEXT", true, 0, null, 1));
        recentSearchCols.put("secondary_text", new TableInfo.Column("secondary_text", "TEXT", true, 0, null, 1));
        HashSet recentSearchFks = new HashSet<>(0);
        HashSet recentSearchIndices = new HashSet<>(0);
        TableInfo recentSearchInfo = new TableInfo("recent_search", recentSearchCols, recentSearchFks, recentSearchIndices);
        TableInfo recentSearchActual = TableInfo.read(db, "recent_search");
        if (!recentSearchInfo.equals(recentSearchActual)) {
            // The failing message follows the wallet format, carrying this table's name and its
            // entity class in parentheses.
            return new RoomOpenHelper.ValidationResult(false, "recent_search(com.selvinor.base_local.entity.RecentSearchEntitiy).\n Expected:\n" + recentSearchInfo + "\n Found:\n" + recentSearchActual);
        }

        // Only two entries are expected for payment_method. A live table with a third column would
        // produce a larger found map and fail the comparison, even though the two expected columns
        // match.
        HashMap<String, TableInfo.Column> paymentMethodCols = new HashMap<>(2);
        paymentMethodCols.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        paymentMethodCols.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        HashSet paymentMethodFks = new HashSet<>(0);
        HashSet paymentMethodIndices = new HashSet<>(0);
        // The name passed to TableInfo must be the same table name used in the DDL and in the read
        // below, because the table name is part of the comparison.
        TableInfo paymentMethodInfo = new TableInfo("payment_method", paymentMethodCols, paymentMethodFks, paymentMethodIndices);
        TableInfo paymentMethodActual = TableInfo.read(db, "payment_method");
        if (!paymentMethodInfo.equals(paymentMethodActual)) {
            return new RoomOpenHelper.ValidationResult(false, "payment_method(com.selvinor.base_local.entity.PaymentMethodEntity).\n Expected:\n" + paymentMethodInfo + "\n Found:\n" + paymentMethodActual);
        }

        // Nine entries match the nine columns in the vehicle DDL. A column present in only one of
        // the two makes the maps differ.
        HashMap<String, TableInfo.Column> vehicleCols = new HashMap<>(9);
        vehicleCols.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        vehicleCols.put("vehicle_type", new TableInfo.Column("vehicle_type", "TEXT", true, 0, null, 1));
        vehicleCols.put("year", new TableInfo.Column("year", "TEXT", true, 0, null, 1));
        vehicleCols.put("make", new TableInfo.Column("make", "TEXT", true, 0, null, 1));
        vehicleCols.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, 1));
        vehicleCols.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, 1));
        // default_vehicle and verified_vehicle are declared INTEGER NOT NULL in the DDL, so they
        // are expected as INTEGER with true here.
        vehicleCols.put("default_vehicle", new TableInfo.Column("default_vehicle", "INTEGER", true, 0, null, 1));
        vehicleCols.put("plate_number", new TableInfo.Column("plate_number", "TEXT", true, 0, null, 1));
        vehicleCols.put("verified_vehicle", new TableInfo.Column("verified_vehicle", "INTEGER", true, 0, null, 1));
        HashSet vehicleFks = new HashSet<>(0);
        HashSet vehicleIndices = new HashSet<>(0);
        TableInfo vehicleInfo = new TableInfo("vehicle", vehicleCols, vehicleFks, vehicleIndices);
        TableInfo vehicleActual = TableInfo.read(db, "vehicle");
        if (!vehicleInfo.equals(vehicleActual)) {
            return new RoomOpenHelper.ValidationResult(false, "vehicle(com.selvinor.base_local.entity.VehicleEntity).\n Expected:\n" + vehicleInfo + "\n Found:\n" + vehicleActual);
        }

        // Capacity 8 equals the notification column count, and each of the eight entries is NOT
        // NULL to match the DDL.
        HashMap<String, TableInfo.Column> notificationCols = new HashMap<>(8);
        notificationCols.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        notificationCols.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        notificationCols.put("notification_type", new TableInfo.Column("notification_type", "TEXT", true, 0, null, 1));
        notificationCols.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        notificationCols.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        notificationCols.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        notificationCols.put("notification_url", new TableInfo.Column("notification_url", "TEXT", true, 0, null, 1));
        notificationCols.put("image_url_landscape", new TableInfo.Column("image_url_landscape", "TEXT", true, 0, null, 1));
        HashSet notificationFks = new HashSet<>(0);
        HashSet notificationIndices = new HashSet<>(0);
        TableInfo notificationInfo = new TableInfo("notification", notificationCols, notificationFks, notificationIndices);
        TableInfo notificationActual = TableInfo.read(db, "notification");
        if (!notificationInfo.equals(notificationActual)) {
            return new RoomOpenHelper.ValidationResult(false, "notification(com.selvinor.base_local.entity.NotificationEntity).\n Expected:\n" + notificationInfo + "\n Found:\n" + notificationActual);
        }

        // Capacity 34 becomes a 64-slot table with a threshold of 48, so the 34 location entries
        // fit without a resize.
        HashMap<String, TableInfo.Column> locationCols = new HashMap<>(34);
        locationCols.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        locationCols.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        locationCols.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        locationCols.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
        locationCols.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        locationCols.put("postal_code", new TableInfo.Column("postal_code", "TEXT", true, 0, null, 1));
        locationCols.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
        locationCols.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        locationCols.put("parking_rules", new TableInfo.Column("parking_rules", "TEXT", true, 0, null, 1));
        // contact_information is expected NOT NULL in location, while receipt_data declares the
        // same column name nullable. Each expectation follows its own table.
        locationCols.put("contact_information", new TableInfo.Column("contact_information", "TEXT", true, 0, null, 1));
        locationCols.put("est_booked_space", new TableInfo.Column("est_booked_space", "INTEGER", true, 0, null, 1));
        locationCols.put("total_space", new TableInfo.Column("total_space", "INTEGER", true, 0, null, 1));
        locationCols.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        locationCols.put("unique_code", new TableInfo.Column("unique_code", "TEXT", true, 0, null, 1));
        locationCols.put("ws_url", new TableInfo.Column("ws_url", "TEXT", true, 0, null, 1));
        // latitude, longitude and distance are the only REAL columns in location. location_price,
        // by contrast, is INTEGER in both the DDL and here.
        locationCols.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        locationCols.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        locationCols.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
        locationCols.put("space_availability", new TableInfo.Column("space_availability", "TEXT", true, 0, null, 1));
        locationCols.put("location_price", new TableInfo.Column("location_price", "INTEGER", true, 0, null, 1));
        locationCols.put("average_rating", new TableInfo.Column("average_rating", "TEXT", true, 0, null, 1));
        locationCols.put("space_count", new TableInfo.Column("space_count", "TEXT", true, 0, null, 1));
        locationCols.put("insurance_title", new TableInfo.Column("insurance_title", "TEXT", true, 0, null, 1));
        locationCols.put("insurance_url", new TableInfo.Column("insurance_url", "TEXT", true, 0, null, 1));
        locationCols.put("reservable", new TableInfo.Column("reservable", "INTEGER", true, 0, null, 1));
        locationCols.put("location_type", new TableInfo.Column("location_type", "TEXT", true, 0, null, 1));
        locationCols.put("location_amenity_json", new TableInfo.Column("location_amenity_json", "TEXT", true, 0, null, 1));
        locationCols.put("location__price_json", new TableInfo.Column("location__price_json", "TEXT", true, 0, null, 1));
        locationCols.put("reservation_fee", new TableInfo.Column("reservation_fee", "INTEGER", true, 0, null, 1));
        locationCols.put("about", new TableInfo.Column("about", "TEXT", true, 0, null, 1));
        locationCols.put("pricing_text", new TableInfo.Column("pricing_text", "TEXT", true, 0, null, 1));
        locationCols.put("parking_provider_icon_imgurl", new TableInfo.Column("parking_provider_icon_imgurl", "TEXT", true, 0, null, 1));
        locationCols.put("image_url_json", new TableInfo.Column("image_url_json", "TEXT", true, 0, null, 1));
        locationCols.put("vvip_parking", new TableInfo.Column("vvip_parking", "INTEGER", true, 0, null, 1));
        HashSet locationFks = new HashSet<>(0);
        HashSet locationIndices = new HashSet<>(0);
        // The location table's expected indices and foreign keys are empty, just like every other
        // table's, matching a DDL with no REFERENCES and no CREATE INDEX.
        TableInfo locationInfo = new TableInfo("location", locationCols, locationFks, locationIndices);
        TableInfo locationActual = TableInfo.read(db, "location");
        if (!locationInfo.equals(locationActual)) {
            return new RoomOpenHelper.ValidationResult(false, "location(com.selvinor.base_local.entity.LocationEntity).\n Expected:\n" + locationInfo + "\n Found:\n" + locationActual);
        }

        // Capacity 53 rounds up to a 64-slot table with a threshold of 48. The map therefore
        // resizes once while the 53 entries go in. That affects only speed, not the comparison.
        HashMap<String, TableInfo.Column> receiptDataCols = new HashMap<>(53);
        receiptDataCols.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        receiptDataCols.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        receiptDataCols.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
        receiptDataCols.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", true, 0, null, 1));
        receiptDataCols.put("ticket_number", new TableInfo.Column("ticket_number", "TEXT", true, 0, null, 1));
        receiptDataCols.put("checkin_time", new TableInfo.Column("checkin_time", "TEXT", true, 0, null, 1));
        receiptDataCols.put("checkout_time", new TableInfo.Column("checkout_time", "TEXT", true, 0, null, 1));
        receiptDataCols.put("parking_fee", new TableInfo.Column("parking_fee", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("ticket_status", new TableInfo.Column("ticket_status", "TEXT", true, 0, null, 1));
        receiptDataCols.put("vehicle_type", new TableInfo.Column("vehicle_type", "TEXT", true, 0, null, 1));
        receiptDataCols.put("vehicle_plate_number", new TableInfo.Column("vehicle_plate_number", "TEXT", true, 0, null, 1));
        receiptDataCols.put("parking_location", new TableInfo.Column("parking_location", "TEXT", true, 0, null, 1));
        receiptDataCols.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, 1));
        // account_id is TEXT in receipt_data but INTEGER in wallet. Each expectation has to follow
        // its own table's DDL type.
        receiptDataCols.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, 1));
        receiptDataCols.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, 1));
        receiptDataCols.put("vehicle_nickname", new TableInfo.Column("vehicle_nickname", "TEXT", true, 0, null, 1));
        receiptDataCols.put("ticket_id", new TableInfo.Column("ticket_id", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("ticket_uuid", new TableInfo.Column("ticket_uuid", "TEXT", true, 0, null, 1));
        receiptDataCols.put("reservation_id", new TableInfo.Column("reservation_id", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("reservation_uuid", new TableInfo.Column("reservation_uuid", "TEXT", true, 0, null, 1));
        receiptDataCols.put("reservation_ref_code", new TableInfo.Column("reservation_ref_code", "TEXT", true, 0, null, 1));
        receiptDataCols.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        receiptDataCols.put("review_id", new TableInfo.Column("review_id", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("reservation_status", new TableInfo.Column("reservation_status", "TEXT", true, 0, null, 1));
        // location_latitude and location_longitude are REAL here, the same type that location uses
        // for latitude and longitude.
        receiptDataCols.put("location_latitude", new TableInfo.Column("location_latitude", "REAL", true, 0, null, 1));
        receiptDataCols.put("location_longitude", new TableInfo.Column("location_longitude", "REAL", true, 0, null, 1));
        receiptDataCols.put("tran_type", new TableInfo.Column("tran_type", "TEXT", true, 0, null, 1));
        receiptDataCols.put("quickbook_uuid", new TableInfo.Column("quickbook_uuid", "TEXT", true, 0, null, 1));
        receiptDataCols.put("quickbook_status", new TableInfo.Column("quickbook_status", "TEXT", true, 0, null, 1));
        receiptDataCols.put("location_slot_id", new TableInfo.Column("location_slot_id", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("location_slot_number", new TableInfo.Column("location_slot_number", "TEXT", true, 0, null, 1));
        receiptDataCols.put("location_floor_code", new TableInfo.Column("location_floor_code", "TEXT", true, 0, null, 1));
        receiptDataCols.put("location_block_code", new TableInfo.Column("location_block_code", "TEXT", true, 0, null, 1));
        receiptDataCols.put("exit_time", new TableInfo.Column("exit_time", "TEXT", true, 0, null, 1));
        receiptDataCols.put("extension_fee", new TableInfo.Column("extension_fee", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("penalty_fee", new TableInfo.Column("penalty_fee", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("quickbook_fee", new TableInfo.Column("quickbook_fee", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("entity_type", new TableInfo.Column("entity_type", "TEXT", true, 0, null, 1));
        receiptDataCols.put("close_to", new TableInfo.Column("close_to", "TEXT", true, 0, null, 1));
        receiptDataCols.put("quickbook_id", new TableInfo.Column("quickbook_id", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("guide_url", new TableInfo.Column("guide_url", "TEXT", true, 0, null, 1));
        receiptDataCols.put("agent", new TableInfo.Column("agent", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("payment_json", new TableInfo.Column("payment_json", "TEXT", true, 0, null, 1));
        receiptDataCols.put("quickbook_activities", new TableInfo.Column("quickbook_activities", "TEXT", true, 0, null, 1));
        receiptDataCols.put("parking_lock_device_id", new TableInfo.Column("parking_lock_device_id", "TEXT", true, 0, null, 1));
        receiptDataCols.put("parking_lock_device_connection", new TableInfo.Column("parking_lock_device_connection", "TEXT", true, 0, null, 1));
        // ticket_type, ticket_activities, contact_information and check_in_type are the only
        // receipt_data entries marked false. They match the four DDL columns without NOT NULL.
        receiptDataCols.put("ticket_type", new TableInfo.Column("ticket_type", "TEXT", false, 0, null, 1));
        receiptDataCols.put("ticket_activities", new TableInfo.Column("ticket_activities", "TEXT", false, 0, null, 1));
        receiptDataCols.put("qiqo", new TableInfo.Column("qiqo", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("valet", new TableInfo.Column("valet", "INTEGER", true, 0, null, 1));
        receiptDataCols.put("contact_information", new TableInfo.Column("contact_information", "TEXT", false, 0, null, 1));
        receiptDataCols.put("check_in_type", new TableInfo.Column("check_in_type", "TEXT", false, 0, null, 1));
        HashSet receiptDataFks = new HashSet<>(0);
        HashSet receiptDataIndices = new HashSet<>(0);
        TableInfo receiptDataInfo = new TableInfo("receipt_data", receiptDataCols, receiptDataFks, receiptDataIndices);
        // receipt_data is read only after every earlier table has matched, because any earlier
        // mismatch has already returned.
        TableInfo receiptDataActual = TableInfo.read(db, "receipt_data");
        if (!receiptDataInfo.equals(receiptDataActual)) {
            return new RoomOpenHelper.ValidationResult(false, "receipt_data(com.selvinor.base_local.entity.ReceiptDataEntity).\n Expected:\n" + receiptDataInfo + "\n Found:\n" + receiptDataActual);
        }

        // Every category entry is true for NOT NULL, mirroring its DDL. The section and article
        // expectations below use false for the same-named columns, such as url, name and locale.
        HashMap<String, TableInfo.Column> categoryCols = new HashMap<>(10);
        categoryCols.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        categoryCols.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        categoryCols.put("htmlUrl", new TableInfo.Column("htmlUrl", "TEXT", true, 0, null, 1));
        categoryCols.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
        categoryCols.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, 1));
        categoryCols.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        categoryCols.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        categoryCols.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        categoryCols.put("sourceLocale", new TableInfo.Column("sourceLocale", "TEXT", true, 0, null, 1));
        categoryCols.put("outdated", new TableInfo.Column("outdated", "INTEGER", true, 0, null, 1));
        HashSet categoryFks = new HashSet<>(0);
        HashSet categoryIndices = new HashSet<>(0);
        TableInfo categoryInfo = new TableInfo("CATEGORY_ZENDESK_TABLE", categoryCols, categoryFks, categoryIndices);
        // The read uses the upper-case table name exactly as the DDL spells it, and the same
        // spelling appears in the expected TableInfo and in the message.
        TableInfo categoryActual = TableInfo.read(db, "CATEGORY_ZENDESK_TABLE");
        if (!categoryInfo.equals(categoryActual)) {
            return new RoomOpenHelper.ValidationResult(false, "CATEGORY_ZENDESK_TABLE(com.selvinor.base_local.entity.CategoryZendesk).\n Expected:\n" + categoryInfo + "\n Found:\n" + categoryActual);
        }

        // Thirteen of the fourteen section entries are marked false; only id is true, matching a
        // DDL where id is the only NOT NULL column.
        HashMap<String, TableInfo.Column> sectionCols = new HashMap<>(14);
        sectionCols.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        sectionCols.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        sectionCols.put("htmlUrl", new TableInfo.Column("htmlUrl", "TEXT", false, 0, null, 1));
        // categoryId is expected as a plain nullable INTEGER. sectionFks below stays empty because
        // the DDL declares no REFERENCES for it.
        sectionCols.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, 1));
        sectionCols.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
        sectionCols.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        sectionCols.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        sectionCols.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        sectionCols.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        sectionCols.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        sectionCols.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, 1));
        sectionCols.put("sourceLocale", new TableInfo.Column("sourceLocale", "TEXT", false, 0, null, 1));
        sectionCols.put("outdated", new TableInfo.Column("outdated", "INTEGER", false, 0, null, 1));
        sectionCols.put("userSegmentId", new TableInfo.Column("userSegmentId", "TEXT", false, 0, null, 1));
        HashSet sectionFks = new HashSet<>(0);
        HashSet sectionIndices = new HashSet<>(0);
        TableInfo sectionInfo = new TableInfo("SECTION_ZENDESK_TABLE", sectionCols, sectionFks, sectionIndices);
        TableInfo sectionActual = TableInfo.read(db, "SECTION_ZENDESK_TABLE");
        if (!sectionInfo.equals(sectionActual)) {
            return new RoomOpenHelper.ValidationResult(false, "SECTION_ZENDESK_TABLE(com.selvinor.base_local.entity.SectionZendesk).\n Expected:\n" + sectionInfo + "\n Found:\n" + sectionActual);
        }

        // Capacity 20 equals the article column count and, as in the other tables, serves only as
        // a sizing hint.
        HashMap<String, TableInfo.Column> articleCols = new HashMap<>(20);
        articleCols.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        articleCols.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        articleCols.put("htmlUrl", new TableInfo.Column("htmlUrl", "TEXT", false, 0, null, 1));
        articleCols.put("authorId", new TableInfo.Column("authorId", "INTEGER", true, 0, null, 1));
        articleCols.put("commentsDisabled", new TableInfo.Column("commentsDisabled", "INTEGER", false, 0, null, 1));
        articleCols.put("draft", new TableInfo.Column("draft", "INTEGER", false, 0, null, 1));
        articleCols.put("promoted", new TableInfo.Column("promoted", "INTEGER", false, 0, null, 1));
        articleCols.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
        articleCols.put("voteSum", new TableInfo.Column("voteSum", "INTEGER", false, 0, null, 1));
        articleCols.put("voteCount", new TableInfo.Column("voteCount", "INTEGER", false, 0, null, 1));
        // sectionId is a nullable INTEGER with no foreign key. It matches the DDL and the empty
        // articleFks set below.
        articleCols.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", false, 0, null, 1));
        articleCols.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        articleCols.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        articleCols.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        articleCols.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        articleCols.put("sourceLocale", new TableInfo.Column("sourceLocale", "TEXT", false, 0, null, 1));
        articleCols.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, 1));
        articleCols.put("outdated", new TableInfo.Column("outdated", "INTEGER", false, 0, null, 1));
        articleCols.put("editedAt", new TableInfo.Column("editedAt", "TEXT", false, 0, null, 1));
        articleCols.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        HashSet articleFks = new HashSet<>(0);
        HashSet articleIndices = new HashSet<>(0);
        TableInfo articleInfo = new TableInfo("ARTICLE_ZENDESK_TABLE", articleCols, articleFks, articleIndices);
        TableInfo articleActual = TableInfo.read(db, "ARTICLE_ZENDESK_TABLE");
        // The article table is checked last. A failure here means all nine earlier tables already
        // matched.
        if (!articleInfo.equals(articleActual)) {
            return new RoomOpenHelper.ValidationResult(false, "ARTICLE_ZENDESK_TABLE(com.selvinor.base_local.entity.ArticleZendesk).\n Expected:\n" + articleInfo + "\n Found:\n" + articleActual);
        }

        // This point is reached only when all ten tables have matched. A passing result carries a
        // null message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
