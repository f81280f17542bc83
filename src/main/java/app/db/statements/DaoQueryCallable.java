package app.db.statements;

import app.entity.LocationEntity;
import app.entity.NotificationEntity;
import app.entity.RecentSearchEntity;
import app.entity.VehicleEntity;

import H5.J4_2;
import H5.K4_2;
import H5.S4_2;
import H5.T4_2;
import H5.a3_2;
import H5.b3_2;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import b3.x_2;

import com.selvinor.base_local.AppDatabase_Impl;
import com.selvinor.base_local.entity.SectionZendesk;

import io.sentry.A1_2;
import io.sentry.H0_2;
import io.sentry.O;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * One Callable for several database tasks, chosen by kind. Each kind casts owner and payload to
 * its own types: 0 EntryDao with a query giving locations, 1 NotificationRouter with a query
 * giving notifications, 2 CompositeTask with a RecentSearchEntity array, 3 CompositeTask with a
 * query giving recent searches, 4 VehicleDaoImpl with a query giving vehicles, 5 VehicleDaoImpl
 * and 6 WalletViewModelStore with an ArrayList, 7 ZendeskDaoImpl with one SectionZendesk, 8
 * ZendeskDaoImpl with an ArrayList, 9 the pair from the second constructor, any other kind a y3.o
 * owner with a query giving one Boolean.
 */
public final class DaoQueryCallable implements Callable {
   public final Object owner;
   public final Object payload;
   public final int kind;

   /**
    * Nothing checks the types here; an owner or payload that does not fit the kind fails with
    * ClassCastException only when call runs.
    */
   public DaoQueryCallable(int kind, Object owner, Object payload) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
   }

   /**
    * Fixes kind 9. The arguments land crosswise: taskResult becomes payload and
    * selfTaskWithResource becomes owner, which is the order case 9 casts them back in.
    */
   public DaoQueryCallable(L7.c_2 taskResult, M7.a_2 selfTaskWithResource) {
      this.kind = 9;
      this.payload = taskResult;
      this.owner = selfTaskWithResource;
   }

   /**
    * Read kinds return a List, or a Boolean for the default kind. Write kinds return
    * Unit.INSTANCE, except kind 8, which returns one long per inserted entity.
    */
   @Override
   public final Object call() throws Exception {
      // Only case 8 uses this counter, and it must start at 0 because it indexes rowIds.
      int index = 0;
      O dbSpan = null;

      switch (kind) {
      case 0: {
         // With no current parent span, dbSpan stays null and every later span call is skipped, so
         // the query still runs without tracing.
         O parentSpan = H0_2.c();
         if (parentSpan != null) {
            dbSpan = parentSpan.y("db.sql.room", "com.selvinor.base_local.dao.LocationDao");
         }

         x_2 statement = (x_2) payload;
         AppDatabase_Impl database = (AppDatabase_Impl) ((EntryDao) owner).database;
         Cursor cursor = b3_2.c(database, statement);

         try {
            // Columns are looked up by name, so these strings must match the insert SQL exactly,
            // including the double underscore in location__price_json.
            int cursorIndexOfId = a3_2.a(cursor, "id");
            int cursorIndexOfName = a3_2.a(cursor, "name");
            int cursorIndexOfAddress = a3_2.a(cursor, "address");
            int cursorIndexOfCity = a3_2.a(cursor, "city");
            int cursorIndexOfState = a3_2.a(cursor, "state");
            int cursorIndexOfPostalCode = a3_2.a(cursor, "postal_code");
            int cursorIndexOfCountry = a3_2.a(cursor, "country");
            int cursorIndexOfCurrency = a3_2.a(cursor, "currency");
            int cursorIndexOfParkingRules = a3_2.a(cursor, "parking_rules");
            int cursorIndexOfContactInformation = a3_2.a(cursor, "contact_information");
            int cursorIndexOfEstBookedSpace = a3_2.a(cursor, "est_booked_space");
            int cursorIndexOfTotalSpace = a3_2.a(cursor, "total_space");
            int cursorIndexOfDescription = a3_2.a(cursor, "description");
            int cursorIndexOfUniqueCode = a3_2.a(cursor, "unique_code");
            int cursorIndexOfWsUrl = a3_2.a(cursor, "ws_url");
            int cursorIndexOfLatitude = a3_2.a(cursor, "latitude");
            int cursorIndexOfLongitude = a3_2.a(cursor, "longitude");
            int cursorIndexOfDistance = a3_2.a(cursor, "distance");
            int cursorIndexOfSpaceAvailability = a3_2.a(cursor, "space_availability");
            int cursorIndexOfLocationPrice = a3_2.a(cursor, "location_price");
            int cursorIndexOfAverageRating = a3_2.a(cursor, "average_rating");
            int cursorIndexOfSpaceCount = a3_2.a(cursor, "space_count");
            int cursorIndexOfInsuranceTitle = a3_2.a(cursor, "insurance_title");
            int cursorIndexOfInsuranceUrl = a3_2.a(cursor, "insurance_url");
            int cursorIndexOfReservable = a3_2.a(cursor, "reservable");
            int cursorIndexOfLocationType = a3_2.a(cursor, "location_type");
            int cursorIndexOfLocationAmenityJson = a3_2.a(cursor, "location_amenity_json");
            int cursorIndexOfLocationPriceJson = a3_2.a(cursor, "location__price_json");
            int cursorIndexOfReservationFee = a3_2.a(cursor, "reservation_fee");
            int cursorIndexOfAbout = a3_2.a(cursor, "about");
            int cursorIndexOfPricingText = a3_2.a(cursor, "pricing_text");
            int cursorIndexOfParkingProviderIconImgUrl = a3_2.a(cursor, "parking_provider_icon_imgurl");
            int cursorIndexOfImageUrlJson = a3_2.a(cursor, "image_url_json");
            int cursorIndexOfVvipParking = a3_2.a(cursor, "vvip_parking");
            // The list is sized from the row count. A query with no rows gives an empty list,
            // never null.
            ArrayList result = new ArrayList(cursor.getCount());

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
               // Booleans are stored as 1 or 0 by EntityInsertAdapter; any non-zero value reads
               // back as true.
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
            // The finally block runs on return and on exception. The cursor is closed and the span
            // finished even when a row fails to map, and the statement is released last, after the
            // cursor is closed.
            cursor.close();
            if (dbSpan != null) {
               dbSpan.A();
            }

            statement.k();
         }
      }
      case 1: {
         O parentSpan = H0_2.c();
         if (parentSpan != null) {
            dbSpan = parentSpan.y("db.sql.room", "com.selvinor.base_local.dao.NotificationDao");
         }

         x_2 statement = (x_2) payload;
         AppDatabase_Impl database = (AppDatabase_Impl) ((NotificationRouter) owner).primary;
         Cursor cursor = b3_2.c(database, statement);

         try {
            int cursorIndexOfId = a3_2.a(cursor, "id");
            int cursorIndexOfUpdatedAt = a3_2.a(cursor, "updated_at");
            int cursorIndexOfNotificationType = a3_2.a(cursor, "notification_type");
            int cursorIndexOfTitle = a3_2.a(cursor, "title");
            int cursorIndexOfContent = a3_2.a(cursor, "content");
            int cursorIndexOfImageUrl = a3_2.a(cursor, "image_url");
            int cursorIndexOfNotificationUrl = a3_2.a(cursor, "notification_url");
            int cursorIndexOfImageUrlLandscape = a3_2.a(cursor, "image_url_landscape");
            ArrayList result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
               int id = cursor.getInt(cursorIndexOfId);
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
               dbSpan.A();
            }

            statement.k();
         }
      }
      case 2: {
         O parentSpan = H0_2.c();
         if (parentSpan != null) {
            dbSpan = parentSpan.y("db.sql.room", "com.selvinor.base_local.dao.RecentSearchDao");
         }

         CompositeTask compositeTask = (CompositeTask) owner;
         AppDatabase_Impl database = (AppDatabase_Impl) compositeTask.holder;
         // Paired with database.k() in the outer finally, so the two always run together even when
         // an insert throws.
         database.c();

         try {
            EntityInsertAdapter insertAdapter = (EntityInsertAdapter) compositeTask.delegate;
            RecentSearchEntity[] entities = (RecentSearchEntity[]) payload;
            // One statement is reused for every entity and is rebound before each execution.
            f3.g_2 sqliteStatement = insertAdapter.a();

            try {
               for (RecentSearchEntity entity : entities) {
                  insertAdapter.e(sqliteStatement, entity);
                  sqliteStatement.n0();
               }
            } finally {
               // Runs even when binding or executing fails part way, so the statement is handed
               // back on every path.
               insertAdapter.d(sqliteStatement);
            }

            // Reached only when every entity was inserted without throwing. On failure both this
            // call and the OK status are skipped, while database.k() still runs.
            database.p();
            if (dbSpan != null) {
               dbSpan.d(A1_2.OK);
            }

            return Unit.INSTANCE;
         } finally {
            database.k();
            if (dbSpan != null) {
               dbSpan.A();
            }
         }
      }
      case 3: {
         O parentSpan = H0_2.c();
         if (parentSpan != null) {
            dbSpan = parentSpan.y("db.sql.room", "com.selvinor.base_local.dao.RecentSearchDao");
         }

         x_2 statement = (x_2) payload;
         AppDatabase_Impl database = (AppDatabase_Impl) ((CompositeTask) owner).holder;
         Cursor cursor = b3_2.c(database, statement);

         try {
            int cursorIndexOfId = a3_2.a(cursor, "id");
            int cursorIndexOfMainText = a3_2.a(cursor, "main_text");
            int cursorIndexOfSecondaryText = a3_2.a(cursor, "secondary_text");
            ArrayList result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
               // Recent searches use a text id; locations, notifications and vehicles use int ids.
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
               dbSpan.A();
            }

            statement.k();
         }
      }
      case 4: {
         O parentSpan = H0_2.c();
         if (parentSpan != null) {
            dbSpan = parentSpan.y("db.sql.room", "com.selvinor.base_local.dao.VehicleDao");
         }

         x_2 statement = (x_2) payload;
         AppDatabase_Impl database = (AppDatabase_Impl) ((VehicleDaoImpl) owner).database;
         Cursor cursor = b3_2.c(database, statement);

         try {
            int cursorIndexOfId = a3_2.a(cursor, "id");
            int cursorIndexOfVehicleType = a3_2.a(cursor, "vehicle_type");
            int cursorIndexOfYear = a3_2.a(cursor, "year");
            int cursorIndexOfMake = a3_2.a(cursor, "make");
            int cursorIndexOfModel = a3_2.a(cursor, "model");
            int cursorIndexOfNickname = a3_2.a(cursor, "nickname");
            int cursorIndexOfDefaultVehicle = a3_2.a(cursor, "default_vehicle");
            int cursorIndexOfPlateNumber = a3_2.a(cursor, "plate_number");
            int cursorIndexOfVerifiedVehicle = a3_2.a(cursor, "verified_vehicle");
            ArrayList result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
               int id = cursor.getInt(cursorIndexOfId);
               String vehicleType = cursor.getString(cursorIndexOfVehicleType);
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
               dbSpan.A();
            }

            statement.k();
         }
      }
      case 5: {
         O parentSpan = H0_2.c();
         if (parentSpan != null) {
            dbSpan = parentSpan.y("db.sql.room", "com.selvinor.base_local.dao.VehicleDao");
         }

         VehicleDaoImpl vehicleDao = (VehicleDaoImpl) owner;
         AppDatabase_Impl database = (AppDatabase_Impl) vehicleDao.database;
         // Same pairing as case 2: database.p() only after g returns, database.k() always.
         database.c();

         try {
            ((EntityInsertAdapter) vehicleDao.insertAdapter).g((ArrayList) payload);
            database.p();
            if (dbSpan != null) {
               dbSpan.d(A1_2.OK);
            }

            return Unit.INSTANCE;
         } finally {
            database.k();
            if (dbSpan != null) {
               dbSpan.A();
            }
         }
      }
      case 6: {
         O parentSpan = H0_2.c();
         if (parentSpan != null) {
            dbSpan = parentSpan.y("db.sql.room", "com.selvinor.base_local.dao.WalletDao");
         }

         WalletViewModelStore walletStore = (WalletViewModelStore) owner;
         AppDatabase_Impl database = (AppDatabase_Impl) walletStore.first;
         database.c();

         try {
            ((EntityInsertAdapter) walletStore.second).g((ArrayList) payload);
            database.p();
            if (dbSpan != null) {
               dbSpan.d(A1_2.OK);
            }

            return Unit.INSTANCE;
         } finally {
            database.k();
            if (dbSpan != null) {
               dbSpan.A();
            }
         }
      }
      case 7: {
         O parentSpan = H0_2.c();
         if (parentSpan != null) {
            dbSpan = parentSpan.y("db.sql.room", "com.selvinor.base_local.dao.ZendeskDao");
         }

         ZendeskDaoImpl zendeskDao = (ZendeskDaoImpl) owner;
         AppDatabase_Impl database = (AppDatabase_Impl) zendeskDao.database;
         database.c();

         try {
            ((ZendeskInsertAdapter) zendeskDao.sectionAdapter).f((SectionZendesk) payload);
            database.p();
            if (dbSpan != null) {
               dbSpan.d(A1_2.OK);
            }

            return Unit.INSTANCE;
         } finally {
            database.k();
            if (dbSpan != null) {
               dbSpan.A();
            }
         }
      }
      case 8: {
         O parentSpan = H0_2.c();
         if (parentSpan != null) {
            dbSpan = parentSpan.y("db.sql.room", "com.selvinor.base_local.dao.ZendeskDao");
         }

         ZendeskDaoImpl zendeskDao = (ZendeskDaoImpl) owner;
         AppDatabase_Impl database = (AppDatabase_Impl) zendeskDao.database;
         database.c();

         long[] rowIds;
         try {
            ZendeskInsertAdapter insertAdapter = (ZendeskInsertAdapter) zendeskDao.batchAdapter;
            ArrayList entities = (ArrayList) payload;
            f3.g_2 sqliteStatement = insertAdapter.a();

            try {
               // One slot per entity, so rowIds.length equals the list size, 0 for an empty list.
               rowIds = new long[entities.size()];

               for (Object entity : entities) {
                  int nextIndex = index + 1;
                  // The counter turns negative only after passing Integer.MAX_VALUE, more entities
                  // than an array can index.
                  if (index < 0) {
                     N7.c_2.a0();
                     throw null;
                  }

                  insertAdapter.e(sqliteStatement, entity);
                  // rowIds follows list order: rowIds[2] holds the value returned for the third
                  // entity.
                  rowIds[index] = sqliteStatement.n0();
                  index = nextIndex;
               }
            } finally {
               insertAdapter.d(sqliteStatement);
            }

            database.p();
            if (dbSpan != null) {
               dbSpan.d(A1_2.OK);
            }
         } finally {
            database.k();
            if (dbSpan != null) {
               dbSpan.A();
            }
         }

         // Reached only when both try blocks completed normally, so rowIds is always fully filled
         // here.
         return rowIds;
      }
      case 9: {
         M7.a_2 input = (M7.a_2) owner;
         N7.b_2 task = (L7.c_2) payload;
         HashMap registry = K4_2.W;
         T4_2.b();
         int ignored = S4_2.a;
         T4_2.b();
         K4_2 trace;
         if (!Boolean.parseBoolean("")) {
            trace = J4_2.X;
         } else {
            HashMap traces = K4_2.W;
            if (traces.get("detectorTaskWithResource#run") == null) {
               traces.put("detectorTaskWithResource#run", new K4_2("detectorTaskWithResource#run"));
            }

            trace = (K4_2) traces.get("detectorTaskWithResource#run");
         }

         // The trace is started before the task runs and closed on both the normal and the failing
         // path.
         trace.zzb();
         List result;
         try {
            result = task.S.b(input);
         } catch (Throwable error) {
            // If closing the trace also fails, that error is attached as suppressed, so the task's
            // own exception is the one thrown.
            try {
               trace.close();
            } catch (Throwable closeError) {
               error.addSuppressed(closeError);
            }

            throw error;
         }

         trace.close();
         return result;
      }
      default: {
         O parentSpan = H0_2.c();
         if (parentSpan != null) {
            dbSpan = parentSpan.y("db.sql.room", "androidx.work.impl.model.WorkSpecDao");
         }

         // Unlike the read kinds above, this branch does not release the statement after the
         // query.
         Cursor cursor = b3_2.c(
            (WorkDatabase_Impl) ((y3.o) owner).S, (x_2) payload
         );

         try {
            // Only the first column of the first row is read. An empty result gives FALSE, and any
            // non-zero value gives TRUE.
            return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
         } finally {
            cursor.close();
            if (dbSpan != null) {
               dbSpan.A();
            }
         }
      }
      }
   }

   /**
    * Every kind other than 10 falls through to the inherited finalize.
    */
   @Override
   public void finalize() throws Throwable {
      switch (kind) {
      case 10:
         // The query of kind 10 is released only when this callable is collected.
         ((x_2) payload).k();
         return;
      default:
         super.finalize();
      }
   }

}
