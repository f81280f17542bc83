/*
 * Runs one Room database operation per call. The kind field picks the operation and decides which
 * types owner and payload are read as. Read kinds open a cursor on the owner's database, resolve
 * each column index by name once, and build one entity per row into a presized list. Write kinds
 * wrap an insert in beginTransaction and endTransaction, and mark the transaction successful only
 * after the insert returns. Every kind opens a Sentry child span under the current span when one
 * exists, and finishes it in the same finally block that frees the cursor, query or transaction.
 */
package app.db.statements;

import app.entity.LocationEntity;
import app.entity.NotificationEntity;
import app.entity.RecentSearchEntity;
import app.entity.VehicleEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;



import com.selvinor.base_local.AppDatabase_Impl;
import com.selvinor.base_local.entity.SectionZendesk;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * One Callable for several database tasks, chosen by kind. Each kind casts owner and payload to
 * its own types: 0 EntryDao with a query giving locations, 1 NotificationRouter with a query
 * giving notifications, 2 CompositeTask with a RecentSearchEntity array, 3 CompositeTask with a
 * query giving recent searches, 4 VehicleDaoImpl with a query giving vehicles, 5 VehicleDaoImpl
 * and 6 WalletViewModelStore with an ArrayList, 7 ZendeskDaoImpl with one SectionZendesk, 8
 * ZendeskDaoImpl with an ArrayList; any other kind throws.
 */
public final class DaoQueryCallable implements Callable {
   /**
    * Holds the database for every kind, and for write kinds also the insert adapter; it is cast to
    * a different type in each case of call.
    */
   public final Object owner;
   /**
    * The query for read kinds and the entities for write kinds; finalize also releases it when
    * kind is 10.
    */
   public final Object payload;
   /**
    * Fixed at construction; selects the branch taken in both call and finalize.
    */
   public final int kind;

   /**
    * Stores the three values without checking them. A mismatch between kind and the types of owner
    * or payload shows up only as a ClassCastException once call runs.
    */
   public DaoQueryCallable(int kind, Object owner, Object payload) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
   }

   /**
    * Read kinds return a List. Write kinds return
    * Unit.INSTANCE, except kind 8, which returns one long per inserted entity.
    */
   @Override
   public final Object call() throws Exception {
      // Counts inserted entities in kind 8; every other kind leaves it at 0.
      int index = 0;
      // Stays null when no Sentry span is active, and each null check on dbSpan below relies on
      // that.
      ISpan dbSpan = null;

      switch (kind) {
      case 0: {
         // Sentry.getSpan returns the span currently bound to Sentry's scope, or null, so tracing
         // is skipped when nothing is being traced.
         ISpan parentSpan = Sentry.getSpan();
         if (parentSpan != null) {
            // Operation db.sql.room, with the DAO name as description, puts this query under the
            // caller's span.
            dbSpan = parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.LocationDao");
         }

         // Released in the finally below, which hands the query back to Room once the rows are
         // read.
         RoomSQLiteQuery statement = (RoomSQLiteQuery) payload;
         AppDatabase_Impl database = (AppDatabase_Impl) ((EntryDao) owner).database;
         // The cursor must be closed. The try begins right after this line, so a failure in any
         // column lookup or row read still closes it.
         Cursor cursor = DBUtil.query(database, statement, false, null);

         try {
            // Columns are looked up by name once, before the loop, so their order in the SELECT
            // does not matter. A missing column throws IllegalArgumentException before any row is
            // read.
            int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
            int cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            int cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(cursor, "postal_code");
            int cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            int cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
            int cursorIndexOfParkingRules = CursorUtil.getColumnIndexOrThrow(cursor, "parking_rules");
            int cursorIndexOfContactInformation = CursorUtil.getColumnIndexOrThrow(cursor, "contact_information");
            int cursorIndexOfEstBookedSpace = CursorUtil.getColumnIndexOrThrow(cursor, "est_booked_space");
            int cursorIndexOfTotalSpace = CursorUtil.getColumnIndexOrThrow(cursor, "total_space");
            int cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int cursorIndexOfUniqueCode = CursorUtil.getColumnIndexOrThrow(cursor, "unique_code");
            int cursorIndexOfWsUrl = CursorUtil.getColumnIndexOrThrow(cursor, "ws_url");
            int cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            int cursorIndexOfSpaceAvailability = CursorUtil.getColumnIndexOrThrow(cursor, "space_availability");
            int cursorIndexOfLocationPrice = CursorUtil.getColumnIndexOrThrow(cursor, "location_price");
            int cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(cursor, "average_rating");
            int cursorIndexOfSpaceCount = CursorUtil.getColumnIndexOrThrow(cursor, "space_count");
            int cursorIndexOfInsuranceTitle = CursorUtil.getColumnIndexOrThrow(cursor, "insurance_title");
            int cursorIndexOfInsuranceUrl = CursorUtil.getColumnIndexOrThrow(cursor, "insurance_url");
            int cursorIndexOfReservable = CursorUtil.getColumnIndexOrThrow(cursor, "reservable");
            int cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(cursor, "location_type");
            int cursorIndexOfLocationAmenityJson = CursorUtil.getColumnIndexOrThrow(cursor, "location_amenity_json");
            int cursorIndexOfLocationPriceJson = CursorUtil.getColumnIndexOrThrow(cursor, "location__price_json");
            int cursorIndexOfReservationFee = CursorUtil.getColumnIndexOrThrow(cursor, "reservation_fee");
            int cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(cursor, "about");
            int cursorIndexOfPricingText = CursorUtil.getColumnIndexOrThrow(cursor, "pricing_text");
            int cursorIndexOfParkingProviderIconImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "parking_provider_icon_imgurl");
            int cursorIndexOfImageUrlJson = CursorUtil.getColumnIndexOrThrow(cursor, "image_url_json");
            int cursorIndexOfVvipParking = CursorUtil.getColumnIndexOrThrow(cursor, "vvip_parking");
            // Sized from the row count so the list does not regrow; a query with no rows yields an
            // empty list, never null.
            ArrayList result = new ArrayList(cursor.getCount());

            // The cursor starts before the first row, so the first moveToNext lands on row 0, and
            // the loop ends when moveToNext returns false.
            while (cursor.moveToNext()) {
               int id = cursor.getInt(cursorIndexOfId);
               String name = cursor.getString(cursorIndexOfName);
               String address = cursor.getString(cursorIndexOfAddress);
               String city = cursor.getString(cursorIndexOfCity);
               String state = cursor.getString(cursorIndexOfState);
               String postalCode = cursor.getString(cursorIndexOfPostalCode);
               String country = cursor.getString(cursorIndexOfCountry);
               String currency = cursor.getString(cursorIndexOfCurrency);
               String parkingRules = cursor.getString(cursorIndexOfParkingRules);
               String contactInformation = cursor.getString(cursorIndexOfContactInformation);
               int estBookedSpace = cursor.getInt(cursorIndexOfEstBookedSpace);
               int totalSpace = cursor.getInt(cursorIndexOfTotalSpace);
               String description = cursor.getString(cursorIndexOfDescription);
               String uniqueCode = cursor.getString(cursorIndexOfUniqueCode);
               String wsUrl = cursor.getString(cursorIndexOfWsUrl);
               double latitude = cursor.getDouble(cursorIndexOfLatitude);
               double longitude = cursor.getDouble(cursorIndexOfLongitude);
               double distance = cursor.getDouble(cursorIndexOfDistance);
               String spaceAvailability = cursor.getString(cursorIndexOfSpaceAvailability);
               int locationPrice = cursor.getInt(cursorIndexOfLocationPrice);
               String averageRating = cursor.getString(cursorIndexOfAverageRating);
               String spaceCount = cursor.getString(cursorIndexOfSpaceCount);
               String insuranceTitle = cursor.getString(cursorIndexOfInsuranceTitle);
               String insuranceUrl = cursor.getString(cursorIndexOfInsuranceUrl);
               // Booleans are stored as integers, and any nonzero value reads as true; this
               // matches the 1 or 0 that EntityInsertAdapter writes.
               boolean reservable = cursor.getInt(cursorIndexOfReservable) != 0;
               String locationType = cursor.getString(cursorIndexOfLocationType);
               String locationAmenityJson = cursor.getString(cursorIndexOfLocationAmenityJson);
               String locationPriceJson = cursor.getString(cursorIndexOfLocationPriceJson);
               int reservationFee = cursor.getInt(cursorIndexOfReservationFee);
               String about = cursor.getString(cursorIndexOfAbout);
               String pricingText = cursor.getString(cursorIndexOfPricingText);
               String parkingProviderIconImgUrl = cursor.getString(cursorIndexOfParkingProviderIconImgUrl);
               String imageUrlJson = cursor.getString(cursorIndexOfImageUrlJson);
               boolean vvipParking = cursor.getInt(cursorIndexOfVvipParking) != 0;
               // The argument order must match the LocationEntity constructor. Many neighbouring
               // arguments share a type, so a swap still compiles and silently mixes fields.
               LocationEntity item = new LocationEntity(
                  id,
                  name,
                  address,
                  city,
                  state,
                  postalCode,
                  country,
                  currency,
                  parkingRules,
                  contactInformation,
                  estBookedSpace,
                  totalSpace,
                  description,
                  uniqueCode,
                  wsUrl,
                  latitude,
                  longitude,
                  distance,
                  spaceAvailability,
                  locationPrice,
                  averageRating,
                  spaceCount,
                  insuranceTitle,
                  insuranceUrl,
                  reservable,
                  locationType,
                  locationAmenityJson,
                  locationPriceJson,
                  reservationFee,
                  about,
                  pricingText,
                  parkingProviderIconImgUrl,
                  imageUrlJson,
                  vvipParking
               );
               result.add(item);
            }

            return result;
         } finally {
            // Runs whether the loop returned or threw: close the cursor, end the span, then
            // release the query.
            cursor.close();
            if (dbSpan != null) {
               dbSpan.finish();
            }

            statement.release();
         }
      }
      case 1: {
         ISpan parentSpan = Sentry.getSpan();
         if (parentSpan != null) {
            dbSpan = parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.NotificationDao");
         }

         RoomSQLiteQuery statement = (RoomSQLiteQuery) payload;
         // For this kind the database comes from the router's primary field.
         AppDatabase_Impl database = (AppDatabase_Impl) ((NotificationRouter) owner).primary;
         Cursor cursor = DBUtil.query(database, statement, false, null);

         try {
            int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            int cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(cursor, "notification_type");
            int cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            int cursorIndexOfNotificationUrl = CursorUtil.getColumnIndexOrThrow(cursor, "notification_url");
            int cursorIndexOfImageUrlLandscape = CursorUtil.getColumnIndexOrThrow(cursor, "image_url_landscape");
            ArrayList result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
               int id = cursor.getInt(cursorIndexOfId);
               // updated_at is read as a long, the same type that bindLong writes for it in
               // EntityInsertAdapter.
               long updatedAt = cursor.getLong(cursorIndexOfUpdatedAt);
               String notificationType = cursor.getString(cursorIndexOfNotificationType);
               String title = cursor.getString(cursorIndexOfTitle);
               String content = cursor.getString(cursorIndexOfContent);
               String imageUrl = cursor.getString(cursorIndexOfImageUrl);
               String notificationUrl = cursor.getString(cursorIndexOfNotificationUrl);
               String imageUrlLandscape = cursor.getString(cursorIndexOfImageUrlLandscape);
               NotificationEntity item = new NotificationEntity(
                  id, updatedAt, notificationType, title, content, imageUrl, notificationUrl, imageUrlLandscape
               );
               result.add(item);
            }

            return result;
         } finally {
            cursor.close();
            if (dbSpan != null) {
               dbSpan.finish();
            }

            statement.release();
         }
      }
      case 2: {
         ISpan parentSpan = Sentry.getSpan();
         if (parentSpan != null) {
            dbSpan = parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.RecentSearchDao");
         }

         CompositeTask compositeTask = (CompositeTask) owner;
         // For this kind getFirst is the database and getSecond the insert adapter; kind 3 uses
         // only getFirst.
         AppDatabase_Impl database = (AppDatabase_Impl) compositeTask.getFirst();
         // Paired with database.endTransaction() in the outer finally, so the two always run together even when
         // an insert throws.
         database.beginTransaction();

         try {
            EntityInsertAdapter insertAdapter = (EntityInsertAdapter) compositeTask.getSecond();
            RecentSearchEntity[] entities = (RecentSearchEntity[]) payload;
            // acquire hands out the adapter's compiled INSERT statement, and the release in the
            // finally gives it back so later inserts can reuse it.
            SupportSQLiteStatement sqliteStatement = insertAdapter.acquire();

            try {
               // One statement is rebound for every entity, and bind sets every column before each
               // executeInsert, so no value carries over from the previous row. An empty array
               // inserts nothing but still commits and returns.
               for (RecentSearchEntity entity : entities) {
                  insertAdapter.bind(sqliteStatement, entity);
                  sqliteStatement.executeInsert();
               }
            } finally {
               insertAdapter.release(sqliteStatement);
            }

            // Reached only when every entity was inserted without throwing. On failure both this
            // call and the OK status are skipped, while database.endTransaction() still runs.
            database.setTransactionSuccessful();
            if (dbSpan != null) {
               dbSpan.setStatus(SpanStatus.OK);
            }

            // Returned so that Kotlin callers receive Unit.
            return Unit.INSTANCE;
         } finally {
            database.endTransaction();
            if (dbSpan != null) {
               dbSpan.finish();
            }
         }
      }
      case 3: {
         ISpan parentSpan = Sentry.getSpan();
         if (parentSpan != null) {
            dbSpan = parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.RecentSearchDao");
         }

         RoomSQLiteQuery statement = (RoomSQLiteQuery) payload;
         AppDatabase_Impl database = (AppDatabase_Impl) ((CompositeTask) owner).getFirst();
         Cursor cursor = DBUtil.query(database, statement, false, null);

         try {
            int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cursorIndexOfMainText = CursorUtil.getColumnIndexOrThrow(cursor, "main_text");
            int cursorIndexOfSecondaryText = CursorUtil.getColumnIndexOrThrow(cursor, "secondary_text");
            ArrayList result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
               // Unlike the integer ids of the other entities, this id is text, and
               // EntityInsertAdapter binds it with bindString.
               String id = cursor.getString(cursorIndexOfId);
               String mainText = cursor.getString(cursorIndexOfMainText);
               String secondaryText = cursor.getString(cursorIndexOfSecondaryText);
               RecentSearchEntity item = new RecentSearchEntity(id, mainText, secondaryText);
               result.add(item);
            }

            return result;
         } finally {
            cursor.close();
            if (dbSpan != null) {
               dbSpan.finish();
            }

            statement.release();
         }
      }
      case 4: {
         ISpan parentSpan = Sentry.getSpan();
         if (parentSpan != null) {
            dbSpan = parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.VehicleDao");
         }

         RoomSQLiteQuery statement = (RoomSQLiteQuery) payload;
         AppDatabase_Impl database = (AppDatabase_Impl) ((VehicleDaoImpl) owner).database;
         Cursor cursor = DBUtil.query(database, statement, false, null);

         try {
            int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(cursor, "vehicle_type");
            int cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(cursor, "year");
            int cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(cursor, "make");
            int cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(cursor, "model");
            int cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            int cursorIndexOfDefaultVehicle = CursorUtil.getColumnIndexOrThrow(cursor, "default_vehicle");
            int cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(cursor, "plate_number");
            int cursorIndexOfVerifiedVehicle = CursorUtil.getColumnIndexOrThrow(cursor, "verified_vehicle");
            ArrayList result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
               int id = cursor.getInt(cursorIndexOfId);
               String vehicleType = cursor.getString(cursorIndexOfVehicleType);
               // year is stored as text, so it is read with getString.
               String year = cursor.getString(cursorIndexOfYear);
               String make = cursor.getString(cursorIndexOfMake);
               String model = cursor.getString(cursorIndexOfModel);
               String nickname = cursor.getString(cursorIndexOfNickname);
               boolean defaultVehicle = cursor.getInt(cursorIndexOfDefaultVehicle) != 0;
               String plateNumber = cursor.getString(cursorIndexOfPlateNumber);
               boolean verifiedVehicle = cursor.getInt(cursorIndexOfVerifiedVehicle) != 0;
               VehicleEntity item = new VehicleEntity(
                  id, vehicleType, year, make, model, nickname, defaultVehicle, plateNumber, verifiedVehicle
               );
               result.add(item);
            }

            return result;
         } finally {
            cursor.close();
            if (dbSpan != null) {
               dbSpan.finish();
            }

            statement.release();
         }
      }
      case 5: {
         ISpan parentSpan = Sentry.getSpan();
         if (parentSpan != null) {
            dbSpan = parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.VehicleDao");
         }

         VehicleDaoImpl vehicleDao = (VehicleDaoImpl) owner;
         // Here the DAO itself holds both the database and insertAdapter.
         AppDatabase_Impl database = (AppDatabase_Impl) vehicleDao.database;
         // Same pairing as case 2: setTransactionSuccessful only after insert returns, endTransaction always.
         database.beginTransaction();

         try {
            ((EntityInsertAdapter) vehicleDao.insertAdapter).insert((ArrayList) payload);
            database.setTransactionSuccessful();
            if (dbSpan != null) {
               dbSpan.setStatus(SpanStatus.OK);
            }

            return Unit.INSTANCE;
         } finally {
            database.endTransaction();
            if (dbSpan != null) {
               dbSpan.finish();
            }
         }
      }
      case 6: {
         ISpan parentSpan = Sentry.getSpan();
         if (parentSpan != null) {
            dbSpan = parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.WalletDao");
         }

         WalletViewModelStore walletStore = (WalletViewModelStore) owner;
         // first holds the database and second the insert adapter for this kind.
         AppDatabase_Impl database = (AppDatabase_Impl) walletStore.first;
         // Follows the same begin, mark successful, end order as kind 5, so a failed insert leaves
         // nothing committed.
         database.beginTransaction();

         try {
            ((EntityInsertAdapter) walletStore.second).insert((ArrayList) payload);
            database.setTransactionSuccessful();
            if (dbSpan != null) {
               dbSpan.setStatus(SpanStatus.OK);
            }

            return Unit.INSTANCE;
         } finally {
            database.endTransaction();
            if (dbSpan != null) {
               dbSpan.finish();
            }
         }
      }
      case 7: {
         ISpan parentSpan = Sentry.getSpan();
         if (parentSpan != null) {
            dbSpan = parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.ZendeskDao");
         }

         ZendeskDaoImpl zendeskDao = (ZendeskDaoImpl) owner;
         // The database again comes from the DAO; kind 7 inserts through sectionAdapter, while
         // kind 8 uses batchAdapter.
         AppDatabase_Impl database = (AppDatabase_Impl) zendeskDao.database;
         database.beginTransaction();

         try {
            ((ZendeskInsertAdapter) zendeskDao.sectionAdapter).insert((SectionZendesk) payload);
            database.setTransactionSuccessful();
            if (dbSpan != null) {
               dbSpan.setStatus(SpanStatus.OK);
            }

            return Unit.INSTANCE;
         } finally {
            database.endTransaction();
            if (dbSpan != null) {
               dbSpan.finish();
            }
         }
      }
      case 8: {
         ISpan parentSpan = Sentry.getSpan();
         if (parentSpan != null) {
            dbSpan = parentSpan.startChild("db.sql.room", "com.selvinor.base_local.dao.ZendeskDao");
         }

         ZendeskDaoImpl zendeskDao = (ZendeskDaoImpl) owner;
         AppDatabase_Impl database = (AppDatabase_Impl) zendeskDao.database;
         database.beginTransaction();

         // Declared outside the try so it can be returned after endTransaction; the return is
         // reached only when the try completed and assigned it.
         long[] rowIds;
         try {
            ZendeskInsertAdapter insertAdapter = (ZendeskInsertAdapter) zendeskDao.batchAdapter;
            ArrayList entities = (ArrayList) payload;
            SupportSQLiteStatement sqliteStatement = insertAdapter.acquire();

            try {
               // One slot per entity, filled in iteration order, so rowIds[i] belongs to the i-th
               // element of the list.
               rowIds = new long[entities.size()];

               for (Object entity : entities) {
                  // index is an int and would wrap negative after Integer.MAX_VALUE increments;
                  // the check below then throws instead of writing at a negative position. For
                  // three entities, index goes 0, 1, 2 and ends at 3.
                  int nextIndex = index + 1;
                  if (index < 0) {
                     throw new ArithmeticException("Index overflow has happened.");
                  }

                  insertAdapter.bind(sqliteStatement, entity);
                  // executeInsert returns the row id of the inserted row, which is stored at this
                  // entity's position.
                  rowIds[index] = sqliteStatement.executeInsert();
                  index = nextIndex;
               }
            } finally {
               insertAdapter.release(sqliteStatement);
            }

            // Skipped when any insert throws, so endTransaction then rolls back every row of the
            // batch and no array is returned.
            database.setTransactionSuccessful();
            if (dbSpan != null) {
               dbSpan.setStatus(SpanStatus.OK);
            }
         } finally {
            database.endTransaction();
            if (dbSpan != null) {
               dbSpan.finish();
            }
         }

         return rowIds;
      }
      default:
         // Any kind without a case above fails here, kind 10 included; finalize is the only place
         // that handles kind 10.
         throw new IllegalArgumentException("Unknown query kind " + kind);
      }
   }

   /**
    * Runs when the garbage collector finalizes this object, at no fixed time.
    */
   @Override
   public void finalize() throws Throwable {
      switch (kind) {
      // Releases the payload query and returns without calling super.finalize; every other kind
      // goes to super.finalize.
      case 10:
         // The query of kind 10 is released only when this callable is collected.
         ((RoomSQLiteQuery) payload).release();
         return;
      default:
         super.finalize();
      }
   }

}
