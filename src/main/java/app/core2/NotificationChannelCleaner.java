package app.core2;

import android.app.NotificationManager;

/**
 * Static helpers only, so the class is never instantiated. Each ID must match, case included, the
 * string used when the channel was created, such as "galvaTix".
 */
public abstract class NotificationChannelCleaner {
    /**
     * deleteNotificationChannel exists only from API level 26. A later channel created with the
     * same ID gets back the deleted channel's settings.
     */
    public static void deleteWalletChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("wallet");
    }

    public static void deleteActivityChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("activity");
    }

    public static void deleteVersionChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("version");
    }

    public static void deleteMembershipChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("membership");
    }

    public static void deleteReferralChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("referral");
    }

    public static void deleteCouponChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("coupon");
    }

    public static void deleteGalvaTixChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("galvaTix");
    }
}
