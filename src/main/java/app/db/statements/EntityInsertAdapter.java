package app.db.statements;

import app.entity.LocationEntity;
import app.entity.NotificationEntity;
import app.entity.RecentSearchEntity;
import app.entity.VehicleEntity;
import app.entity.WalletEntity;

import b3.t_2;

/**
 * Builds the INSERT OR REPLACE statement and binds one entity for a table picked by variant: 0
 * location, 1 notification, 2 recent_search, 3 vehicle, and any other value wallet. A row whose
 * key is already present is replaced rather than failing.
 */
public final class EntityInsertAdapter extends b3.j_2 {
   public final int variant;


   /**
    * The variant must match the entity type later passed to e, which casts without checking.
    */
   public EntityInsertAdapter(t_2 database, int variant) {
      super(database);
      this.variant = variant;
   }

   /**
    * Column names must match the ones DaoQueryCallable reads back, since reads go by name.
    */
   @Override
   public final String c() {
      String query;
      switch (variant) {
      case 0:
         // 34 column names and 34 placeholders. Adding a column means adding a name, a
         // placeholder, a bind in e and a read in DaoQueryCallable.
         query = "INSERT OR REPLACE INTO `location` (`id`,`name`,`address`,`city`,`state`,`postal_code`,`country`,`currency`,`parking_rules`,`contact_information`,`est_booked_space`,`total_space`,`description`,`unique_code`,`ws_url`,`latitude`,`longitude`,`distance`,`space_availability`,`location_price`,`average_rating`,`space_count`,`insurance_title`,`insurance_url`,`reservable`,`location_type`,`location_amenity_json`,`location__price_json`,`reservation_fee`,`about`,`pricing_text`,`parking_provider_icon_imgurl`,`image_url_json`,`vvip_parking`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         break;
      case 1:
         query = "INSERT OR REPLACE INTO `notification` (`id`,`updated_at`,`notification_type`,`title`,`content`,`image_url`,`notification_url`,`image_url_landscape`) VALUES (?,?,?,?,?,?,?,?)";
         break;
      case 2:
         query = "INSERT OR REPLACE INTO `recent_search` (`id`,`main_text`,`secondary_text`) VALUES (?,?,?)";
         break;
      case 3:
         query = "INSERT OR REPLACE INTO `vehicle` (`id`,`vehicle_type`,`year`,`make`,`model`,`nickname`,`default_vehicle`,`plate_number`,`verified_vehicle`) VALUES (?,?,?,?,?,?,?,?,?)";
         break;
      default:
         // nullif turns an id of 0 into NULL, so 0 is never written as the id. transactionUrl is
         // camel case here, unlike the other columns, and must be kept as it is.
         query = "INSERT OR REPLACE INTO `wallet` (`id`,`wallet_id`,`created_at`,`updated_at`,`deleted_at`,`payment_method`,`account_id`,`device_id`,`default_wallet`,`mandate_id`,`payer_ref_no`,`image_wallet_url`,`icon_wallet_url`,`identifier`,`wallet_url`,`balance`,`top_up_url`,`transactionUrl`,`wallet_status`,`client_mask_identifier`,`available`,`require_pin`,`payment_method_name`,`balance_points`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      return query;
   }
   /**
    * Bind positions are 1-based and follow the column order in c. A shifted index puts values in
    * the wrong columns without any error.
    */
   @Override
   public final void e(f3.g_2 statement, Object entity) {
      switch (variant) {
         case 0: {
            LocationEntity location = (LocationEntity) entity;
            statement.Y( 1, location.id);
            statement.w( 2, location.name);
            statement.w( 3, location.address);
            statement.w( 4, location.city);
            statement.w( 5, location.state);
            statement.w( 6, location.postalCode);
            statement.w( 7, location.country);
            statement.w( 8, location.currency);
            statement.w( 9, location.parkingRules);
            statement.w(10, location.contactInformation);
            statement.Y(11, location.estBookedSpace);
            statement.Y(12, location.totalSpace);
            statement.w(13, location.description);
            statement.w(14, location.uniqueCode);
            statement.w(15, location.wsUrl);
            statement.J(16, location.latitude);
            statement.J(17, location.longitude);
            statement.J(18, location.distance);
            statement.w(19, location.spaceAvailability);
            statement.Y(20, location.locationPrice);
            statement.w(21, location.averageRating);
            statement.w(22, location.spaceCount);
            statement.w(23, location.insuranceTitle);
            statement.w(24, location.insuranceUrl);
            // Booleans are written as 1 or 0. DaoQueryCallable reads any non-zero value as true.
            statement.Y(25, location.reservable ? 1L : 0L);
            statement.w(26, location.locationType);
            statement.w(27, location.locationAmenityJson);
            statement.w(28, location.locationPriceJson);
            statement.Y(29, location.reservationFee);
            statement.w(30, location.about);
            statement.w(31, location.pricingText);
            statement.w(32, location.parkingProviderIconImgUrl);
            statement.w(33, location.imageUrlJson);
            statement.Y(34, location.vvipParking ? 1L : 0L);
            return;
         }
         case 1: {
            NotificationEntity notification = (NotificationEntity) entity;
            statement.Y( 1, notification.id);
            statement.Y( 2, notification.updatedAt);
            statement.w( 3, notification.notificationType);
            statement.w( 4, notification.title);
            statement.w( 5, notification.content);
            statement.w( 6, notification.imageUrl);
            statement.w( 7, notification.notificationUrl);
            statement.w( 8, notification.imageUrlLandscape);
            return;
         }
         case 2: {
            RecentSearchEntity recentSearch = (RecentSearchEntity) entity;
            statement.w(1, recentSearch.getId());
            statement.w(2, recentSearch.getMainText());
            statement.w(3, recentSearch.getSecondaryText());
            return;
         }
         case 3: {
            VehicleEntity vehicle = (VehicleEntity) entity;
            statement.Y( 1, vehicle.getId());
            statement.w( 2, vehicle.getVehicleType());
            statement.w( 3, vehicle.getYear());
            statement.w( 4, vehicle.getMake());
            statement.w( 5, vehicle.getModel());
            statement.w( 6, vehicle.getNickname());
            statement.Y( 7, vehicle.getDefaultVehicle() ? 1L : 0L);
            statement.w( 8, vehicle.getPlateNumber());
            statement.Y( 9, vehicle.getVerifiedVehicle() ? 1L : 0L);
            return;
         }
         default: {
            WalletEntity wallet = (WalletEntity) entity;
            statement.Y(1, wallet.getEntityId());
            statement.Y(2, wallet.getWalletId());
            statement.w(3, wallet.getCreatedAt());
            statement.w(4, wallet.getUpdatedAt());
            statement.w(5, wallet.getDeletedAt());
            statement.w(6, wallet.getPaymentMethod());
            statement.Y(7, wallet.getAccountId());
            statement.w(8, wallet.getDeviceId());
            statement.Y(9, wallet.getDefaultWallet() ? 1L : 0L);
            statement.w(10, wallet.getMandateId());
            statement.w(11, wallet.getPayerRefNo());
            if (wallet.getLargeImageUrl() == null) {
               statement.I(12);
            } else {
               statement.w(12, wallet.getLargeImageUrl());
            }

            if (wallet.getSmallImageUrl() == null) {
               statement.I(13);
            } else {
               statement.w(13, wallet.getSmallImageUrl());
            }

            statement.w(14, wallet.getIdentifier());
            statement.w(15, wallet.getWalletUrl());
            statement.w(16, wallet.getBalance());
            statement.w(17, wallet.getTopUpUrl());
            statement.w(18, wallet.getTransactionUrl());
            statement.w(19, wallet.getWalletStatus());
            statement.w(20, wallet.getClientMaskIdentifier());
            statement.Y(21, wallet.getAvailable() ? 1L : 0L);
            statement.Y(22, wallet.getRequirePin() ? 1L : 0L);
            statement.w(23, wallet.getPaymentMethodName());
            statement.w(24, wallet.getBalancePoints());
            return;
         }
      }
   }
}
