package com.selvinor.base_local

import androidx.room.RoomDatabase
import dao.NotificationDao
import dao.PaymentMethodDao
import dao.ReceiptDao
import dao.RecentSearchDao
import dao.VehicleDao
import dao.WalletDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getRecentSearchDao(): RecentSearchDao
    abstract fun getVehicleDao(): VehicleDao
    abstract fun getNotificationDao(): NotificationDao
    abstract fun getPaymentMethodDao(): PaymentMethodDao
    abstract fun getWalletDao(): WalletDao
    abstract fun getReceiptDao(): ReceiptDao
}
