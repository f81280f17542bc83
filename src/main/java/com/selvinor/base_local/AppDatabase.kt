/*
 * Declares the Room database's six DAO accessors, leaving their construction to the subclass
 * AppDatabase_Impl.
 */
package com.selvinor.base_local

import androidx.room.RoomDatabase
import app.db.statements.CompositeTask
import app.db.statements.EntryDao
import app.db.statements.NotificationRouter
import app.db.statements.VehicleDaoImpl
import app.db.statements.WalletViewModelStore
import app.db.statements.ZendeskDaoImpl

abstract class AppDatabase : RoomDatabase() {
    abstract fun getRecentSearchDao(): CompositeTask
    abstract fun getVehicleDao(): EntryDao
    abstract fun getNotificationDao(): NotificationRouter
    abstract fun getPaymentMethodDao(): VehicleDaoImpl
    abstract fun getWalletDao(): WalletViewModelStore
    abstract fun getReceiptDao(): ZendeskDaoImpl
}
