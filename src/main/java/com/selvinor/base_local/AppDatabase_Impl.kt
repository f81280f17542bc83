package com.selvinor.base_local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.statements.ActivityList
import dao.EntityAdapter
import dao.InsertAdapter
import dao.NotificationDao
import dao.PaymentMethodDao
import dao.QueryStatement
import dao.ReceiptDao
import dao.ReceiptInsertAdapter
import dao.ReceiptStatement
import dao.RecentSearchDao
import app.db.statements.ResultUnwrapper
import dao.VehicleDao
import dao.WalletDao
import java.util.Collections
import base_local.schema.SchemaOpenDelegate

@Suppress("ktlint:standard:class-naming")
class AppDatabase_Impl : AppDatabase() {
  @Volatile
  @JvmField
  var _walletDao: WalletDao? = null

  @Volatile
  @JvmField
  var _notificationDao: NotificationDao? = null

  @Volatile
  @JvmField
  var _paymentMethodDao: PaymentMethodDao? = null

  @Volatile
  @JvmField
  var _receiptDao: ReceiptDao? = null

  @Volatile
  @JvmField
  var _vehicleDao: VehicleDao? = null

  @Volatile
  @JvmField
  var _recentSearchDao: RecentSearchDao? = null

  public override fun clearAllTables() {
    assertNotMainThread()
    val db = openHelper.writableDatabase
    try {
      beginTransaction()
      db.execSQL("DELETE FROM `wallet`")
      db.execSQL("DELETE FROM `recent_search`")
      db.execSQL("DELETE FROM `payment_method`")
      db.execSQL("DELETE FROM `vehicle`")
      db.execSQL("DELETE FROM `notification`")
      db.execSQL("DELETE FROM `location`")
      db.execSQL("DELETE FROM `receipt_data`")
      db.execSQL("DELETE FROM `CATEGORY_ZENDESK_TABLE`")
      db.execSQL("DELETE FROM `SECTION_ZENDESK_TABLE`")
      db.execSQL("DELETE FROM `ARTICLE_ZENDESK_TABLE`")
      setTransactionSuccessful()
    } finally {
      endTransaction()
      db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!db.inTransaction()) {
        db.execSQL("VACUUM")
      }
    }
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "wallet", "recent_search",
        "payment_method", "vehicle", "notification", "location", "receipt_data",
        "CATEGORY_ZENDESK_TABLE", "SECTION_ZENDESK_TABLE", "ARTICLE_ZENDESK_TABLE")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback = RoomOpenHelper(config, SchemaOpenDelegate(this),
        "ab14a15770ad9f6b99e4cb40f59a4527", "017fb9354175317f4c50f896883998bb")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name,
        _openCallback, false, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun getAutoMigrations(
      autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
  ): List<Migration> {
    return ArrayList()
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    return HashSet()
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap[WalletDao::class.java] = Collections.emptyList()
    _typeConvertersMap[NotificationDao::class.java] = Collections.emptyList()
    _typeConvertersMap[PaymentMethodDao::class.java] = Collections.emptyList()
    _typeConvertersMap[ResultUnwrapper::class.java] = Collections.emptyList()
    _typeConvertersMap[ReceiptDao::class.java] = Collections.emptyList()
    _typeConvertersMap[VehicleDao::class.java] = Collections.emptyList()
    _typeConvertersMap[RecentSearchDao::class.java] = Collections.emptyList()
    _typeConvertersMap[ActivityList::class.java] = Collections.emptyList()
    return _typeConvertersMap
  }

  public override fun getRecentSearchDao(): RecentSearchDao {
    _recentSearchDao?.let { return it }
    return synchronized(this) {
      if (_recentSearchDao == null) {
        _recentSearchDao = RecentSearchDao(this)
      }
      _recentSearchDao!!
    }
  }

  public override fun getVehicleDao(): VehicleDao {
    _vehicleDao?.let { return it }
    return synchronized(this) {
      if (_vehicleDao == null) {
        _vehicleDao = VehicleDao(this)
      }
      _vehicleDao!!
    }
  }

  public override fun getNotificationDao(): NotificationDao {
    _notificationDao?.let { return it }
    return synchronized(this) {
      if (_notificationDao == null) {
        _notificationDao = NotificationDao(this)
      }
      _notificationDao!!
    }
  }

  public override fun getPaymentMethodDao(): PaymentMethodDao {
    _paymentMethodDao?.let { return it }
    return synchronized(this) {
      if (_paymentMethodDao == null) {
        val dao = PaymentMethodDao()
        dao.db = this
        dao.insertAdapter = InsertAdapter(this, 3)
        // These adapters are created but not kept
        EntityAdapter(this, 6)
        EntityAdapter(this, 7)
        dao.statement = QueryStatement(this, 2)
        _paymentMethodDao = dao
      }
      _paymentMethodDao!!
    }
  }

  public override fun getWalletDao(): WalletDao {
    _walletDao?.let { return it }
    return synchronized(this) {
      if (_walletDao == null) {
        val dao = WalletDao()
        dao.db = this
        dao.insertAdapter = InsertAdapter(this, 4)
        // These adapters and statement are created but not kept
        EntityAdapter(this, 8)
        EntityAdapter(this, 9)
        QueryStatement(this, 3)
        dao.statement = QueryStatement(this, 4)
        _walletDao = dao
      }
      _walletDao!!
    }
  }

  public override fun getReceiptDao(): ReceiptDao {
    _receiptDao?.let { return it }
    return synchronized(this) {
      if (_receiptDao == null) {
        val dao = ReceiptDao(0)
        dao.db = this
        dao.insertAdapter = ReceiptInsertAdapter(this, 0)
        dao.replaceAdapter = ReceiptInsertAdapter(this, 1)
        dao.statement = ReceiptStatement(this, 0)
        dao.clearStatement = ReceiptStatement(this, 1)
        _receiptDao = dao
      }
      _receiptDao!!
    }
  }
}
