/*
 * Builds and fills Room INSERT OR REPLACE statements for five tables, with variant choosing both
 * the SQL text and how an entity is bound into it. Room's EntityInsertionAdapter compiles the text
 * from createQuery and calls bind before each execution, so the two switches must agree on variant
 * and on column order. Values 0 to 3 select one table each, and any other value falls through to
 * the wallet table. With OR REPLACE, a row that conflicts on a unique or primary key replaces the
 * existing row instead of failing.
 */
package app.db.statements;

import app.entity.LocationEntity;
import app.entity.NotificationEntity;
import app.entity.RecentSearchEntity;
import app.entity.VehicleEntity;
import app.entity.WalletEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Typed on Object so one class serves every table; type safety rests only on variant.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {
   /**
    * Final, so an adapter writes to one table for its whole life.
    */
   public final int variant;


   /**
    * The variant must match the entity type later passed to bind, which casts without checking.
    */
   public EntityInsertAdapter(RoomDatabase database, int variant) {
      super(database);
      this.variant = variant;
   }

   @Override
   public final String createQuery() {
      String query;
      switch (variant) {
      case 0:
         // 34 column names and 34 placeholders. Adding a column means adding a name, a
         // placeholder, a bind in bind and a read in DaoQueryCallable.
         query = "INSERT OR REPLACE INTO `location` (`id`,`name`,`address`,`city`,`state`,`postal_code`,`country`,`currency`,`parking_rules`,`contact_information`,`est_booked_space`,`total_space`,`description`,`unique_code`,`ws_url`,`latitude`,`longitude`,`distance`,`space_availability`,`location_price`,`average_rating`,`space_count`,`insurance_title`,`insurance_url`,`reservable`,`location_type`,`location_amenity_json`,`location__price_json`,`reservation_fee`,`about`,`pricing_text`,`parking_provider_icon_imgurl`,`image_url_json`,`vvip_parking`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         break;
      case 1:
         // Eight columns, in the same order bind uses for positions 1 to 8.
         query = "INSERT OR REPLACE INTO `notification` (`id`,`updated_at`,`notification_type`,`title`,`content`,`image_url`,`notification_url`,`image_url_landscape`) VALUES (?,?,?,?,?,?,?,?)";
         break;
      case 2:
         // Three text columns; the id here is a string.
         query = "INSERT OR REPLACE INTO `recent_search` (`id`,`main_text`,`secondary_text`) VALUES (?,?,?)";
         break;
      case 3:
         // Nine columns; default_vehicle and verified_vehicle take the 1 or 0 that bind writes.
         query = "INSERT OR REPLACE INTO `vehicle` (`id`,`vehicle_type`,`year`,`make`,`model`,`nickname`,`default_vehicle`,`plate_number`,`verified_vehicle`) VALUES (?,?,?,?,?,?,?,?,?)";
         break;
      default:
         // Any variant above 3, or below 0, writes wallets. nullif(?, 0) turns a bound id of 0
         // into NULL, so a wallet whose getId returns 0 is inserted with a NULL id rather than 0.
         query = "INSERT OR REPLACE INTO `wallet` (`id`,`wallet_id`,`created_at`,`updated_at`,`deleted_at`,`payment_method`,`account_id`,`device_id`,`default_wallet`,`mandate_id`,`payer_ref_no`,`image_wallet_url`,`icon_wallet_url`,`identifier`,`wallet_url`,`balance`,`top_up_url`,`transactionUrl`,`wallet_status`,`client_mask_identifier`,`available`,`require_pin`,`payment_method_name`,`balance_points`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      return query;
   }
   /**
    * Bind positions are 1-based and follow the column order in createQuery. A shifted index puts values in
    * the wrong columns without any error.
    */
   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      switch (variant) {
         case 0: {
            // The cast throws ClassCastException when the entity does not match the variant.
            LocationEntity location = (LocationEntity) entity;
            // Integer values go through bindLong, doubles through bindDouble and text through
            // bindString, and each position matches the column list in createQuery.
            statement.bindLong( 1, location.getId());
            statement.bindString( 2, location.getName());
            statement.bindString( 3, location.getAddress());
            statement.bindString( 4, location.getCity());
            statement.bindString( 5, location.getState());
            statement.bindString( 6, location.getPostalCode());
            statement.bindString( 7, location.getCountry());
            statement.bindString( 8, location.getCurrency());
            statement.bindString( 9, location.getParkingRules());
            statement.bindString(10, location.getContactInformation());
            statement.bindLong(11, location.getEstBookedSpace());
            statement.bindLong(12, location.getTotalSpace());
            statement.bindString(13, location.getDescription());
            statement.bindString(14, location.getUniqueCode());
            statement.bindString(15, location.getWsUrl());
            statement.bindDouble(16, location.getLatitude());
            statement.bindDouble(17, location.getLongitude());
            statement.bindDouble(18, location.getDistance());
            statement.bindString(19, location.getSpaceAvailability());
            statement.bindLong(20, location.getLocationPrice());
            statement.bindString(21, location.getAverageRating());
            statement.bindString(22, location.getSpaceCount());
            statement.bindString(23, location.getInsuranceTitle());
            statement.bindString(24, location.getInsuranceUrl());
            // true becomes 1 and false 0, which DaoQueryCallable reads back as true for any
            // nonzero value.
            statement.bindLong(25, location.getReservable() ? 1L : 0L);
            statement.bindString(26, location.getLocationType());
            statement.bindString(27, location.getLocationAmenityJson());
            statement.bindString(28, location.getLocationPriceJson());
            statement.bindLong(29, location.getReservationFee());
            statement.bindString(30, location.getAbout());
            statement.bindString(31, location.getPricingText());
            statement.bindString(32, location.getParkingProviderIconImgUrl());
            statement.bindString(33, location.getImageUrlJson());
            statement.bindLong(34, location.getVvipParking() ? 1L : 0L);
            return;
         }
         case 1: {
            NotificationEntity notification = (NotificationEntity) entity;
            statement.bindLong( 1, notification.getId());
            // updated_at is bound as a long, so the full value is kept.
            statement.bindLong( 2, notification.getUpdatedAt());
            statement.bindString( 3, notification.getNotificationType());
            statement.bindString( 4, notification.getTitle());
            statement.bindString( 5, notification.getContent());
            statement.bindString( 6, notification.getImageUrl());
            statement.bindString( 7, notification.getNotificationUrl());
            statement.bindString( 8, notification.getImageUrlLandscape());
            return;
         }
         case 2: {
            RecentSearchEntity recentSearch = (RecentSearchEntity) entity;
            // This id is a string, bound with bindString unlike the numeric ids of the other
            // variants.
            statement.bindString(1, recentSearch.getId());
            statement.bindString(2, recentSearch.getMainText());
            statement.bindString(3, recentSearch.getSecondaryText());
            return;
         }
         case 3: {
            VehicleEntity vehicle = (VehicleEntity) entity;
            statement.bindLong( 1, vehicle.getId());
            statement.bindString( 2, vehicle.getVehicleType());
            statement.bindString( 3, vehicle.getYear());
            statement.bindString( 4, vehicle.getMake());
            statement.bindString( 5, vehicle.getModel());
            statement.bindString( 6, vehicle.getNickname());
            // Both vehicle flags use the same 1 or 0 encoding as the location booleans.
            statement.bindLong( 7, vehicle.getDefaultVehicle() ? 1L : 0L);
            statement.bindString( 8, vehicle.getPlateNumber());
            statement.bindLong( 9, vehicle.getVerifiedVehicle() ? 1L : 0L);
            return;
         }
         default: {
            // Reached for every variant other than 0 to 3.
            WalletEntity wallet = (WalletEntity) entity;
            // The id bound here passes through nullif in the SQL, so an id of 0 is stored as NULL.
            statement.bindLong(1, wallet.getId());
            statement.bindLong(2, wallet.getWalletId());
            statement.bindString(3, wallet.getCreatedAt());
            statement.bindString(4, wallet.getUpdatedAt());
            statement.bindString(5, wallet.getDeletedAt());
            statement.bindString(6, wallet.getPaymentMethod());
            statement.bindLong(7, wallet.getAccountId());
            statement.bindString(8, wallet.getDeviceId());
            statement.bindLong(9, wallet.getDefaultWallet() ? 1L : 0L);
            statement.bindString(10, wallet.getMandateId());
            statement.bindString(11, wallet.getPayerRefNo());
            // Only the two image URL columns are checked for null and bound as SQL NULL; every
            // other text column goes straight to bindString.
            if (wallet.getLargeImageUrl() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, wallet.getLargeImageUrl());
            }

            if (wallet.getSmallImageUrl() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, wallet.getSmallImageUrl());
            }

            statement.bindString(14, wallet.getIdentifier());
            statement.bindString(15, wallet.getWalletUrl());
            statement.bindString(16, wallet.getBalance());
            statement.bindString(17, wallet.getTopUpUrl());
            statement.bindString(18, wallet.getTransactionUrl());
            statement.bindString(19, wallet.getWalletStatus());
            statement.bindString(20, wallet.getClientMaskIdentifier());
            statement.bindLong(21, wallet.getAvailable() ? 1L : 0L);
            statement.bindLong(22, wallet.getRequirePin() ? 1L : 0L);
            statement.bindString(23, wallet.getPaymentMethodName());
            // Position 24 is the last placeholder in the wallet statement, so the binding count
            // matches the column count.
            statement.bindString(24, wallet.getBalancePoints());
            return;
         }
      }
   }
}
