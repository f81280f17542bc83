/*
 * Implements AppDatabase by building the SQLite open helper around a schema delegate, listing the
 * tables that the invalidation tracker watches, wiping every table on request, and creating each
 * DAO at most once. Each DAO getter reads a volatile field without a lock, then re-checks it
 * inside synchronized(this), so concurrent first calls share one instance. clearAllTables and
 * createInvalidationTracker list the same ten tables and must stay in step.
 */
package com.selvinor.base_local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.statements.CompositeTask
import app.db.statements.EntityDeleteStatement
import app.db.statements.EntityInsertAdapter
import app.db.statements.EntityWriteStatement
import app.db.statements.EntryDao
import app.db.statements.NotificationRouter
import app.db.statements.VehicleDaoImpl
import app.db.statements.WalletViewModelStore
import app.db.statements.ZendeskDaoImpl
import app.db.statements.ZendeskInsertAdapter
import app.db.statements.ZendeskStatement
import java.util.Collections
import base_local.schema.SchemaOpenDelegate

@Suppress("ktlint:standard:class-naming")
class AppDatabase_Impl : AppDatabase() {
  /**
   * Each cached DAO field is volatile, so a thread that reads a non-null value outside the lock
   * also sees the fully built object.
   */
  @Volatile
  @JvmField
  var _walletDao: WalletViewModelStore? = null

  @Volatile
  @JvmField
  var _notificationDao: NotificationRouter? = null

  @Volatile
  @JvmField
  var _paymentMethodDao: VehicleDaoImpl? = null

  @Volatile
  @JvmField
  var _receiptDao: ZendeskDaoImpl? = null

  @Volatile
  @JvmField
  var _vehicleDao: EntryDao? = null

  @Volatile
  @JvmField
  var _recentSearchDao: CompositeTask? = null

  /** The callbacks registered on the builder, for the schema delegate. */
  fun openCallbacks(): List<RoomDatabase.Callback>? = mCallbacks

  /** Keeps the opened database and starts tracking its tables. */
  fun attachDatabase(db: SupportSQLiteDatabase) {
    mDatabase = db
    internalInitInvalidationTracker(db)
  }

  /**
   * Must run off the main thread, because assertNotMainThread rejects the main thread unless
   * main-thread queries are allowed. All ten DELETEs share one transaction, so any failure rolls
   * all of them back.
   */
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
      // After the transaction ends, a full WAL checkpoint writes the changes into the main file so
      // that VACUUM can shrink it. VACUUM is skipped while a transaction is still open, for
      // example when this call is nested in an outer one, because SQLite cannot vacuum inside a
      // transaction.
      endTransaction()
      db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!db.inTransaction()) {
        db.execSQL("VACUUM")
      }
    }
  }

  /**
   * There are no shadow or view tables. Only table names listed here can be observed for changes.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "wallet", "recent_search",
        "payment_method", "vehicle", "notification", "location", "receipt_data",
        "CATEGORY_ZENDESK_TABLE", "SECTION_ZENDESK_TABLE", "ARTICLE_ZENDESK_TABLE")
  }

  /**
   * Room compares the two hash strings with the schema identity stored in the database file when
   * it opens.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback = RoomOpenHelper(config, SchemaOpenDelegate(this),
        "ab14a15770ad9f6b99e4cb40f59a4527", "017fb9354175317f4c50f896883998bb")
    // Uses the configured name with both the no-backup-directory and data-loss-on-recovery options
    // off, then lets the configured factory create the helper.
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

  /**
   * Each DAO class is mapped to an empty list, so none of them needs a type converter.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap[WalletViewModelStore::class.java] = Collections.emptyList()
    _typeConvertersMap[NotificationRouter::class.java] = Collections.emptyList()
    _typeConvertersMap[VehicleDaoImpl::class.java] = Collections.emptyList()
    _typeConvertersMap[ZendeskDaoImpl::class.java] = Collections.emptyList()
    _typeConvertersMap[EntryDao::class.java] = Collections.emptyList()
    _typeConvertersMap[CompositeTask::class.java] = Collections.emptyList()
    return _typeConvertersMap
  }

  /**
   * Later calls return from the unlocked read. The re-check inside the lock keeps two first
   * callers from each creating a DAO. The other getters follow the same pattern.
   */
  public override fun getRecentSearchDao(): CompositeTask {
    _recentSearchDao?.let { return it }
    return synchronized(this) {
      if (_recentSearchDao == null) {
        _recentSearchDao = CompositeTask(this)
      }
      _recentSearchDao!!
    }
  }

  public override fun getVehicleDao(): EntryDao {
    _vehicleDao?.let { return it }
    return synchronized(this) {
      if (_vehicleDao == null) {
        _vehicleDao = EntryDao(this)
      }
      _vehicleDao!!
    }
  }

  public override fun getNotificationDao(): NotificationRouter {
    _notificationDao?.let { return it }
    return synchronized(this) {
      if (_notificationDao == null) {
        _notificationDao = NotificationRouter(this)
      }
      _notificationDao!!
    }
  }

  /**
   * Wires the database, one insert adapter and one delete statement into the DAO; the numeric
   * arguments are passed through unchanged.
   */
  public override fun getPaymentMethodDao(): VehicleDaoImpl {
    _paymentMethodDao?.let { return it }
    return synchronized(this) {
      if (_paymentMethodDao == null) {
        val dao = VehicleDaoImpl()
        dao.database = this
        dao.insertAdapter = EntityInsertAdapter(this, 3)
        // These adapters are created but not kept
        EntityWriteStatement(this, 6)
        EntityWriteStatement(this, 7)
        dao.statement = EntityDeleteStatement(this, 2)
        _paymentMethodDao = dao
      }
      _paymentMethodDao!!
    }
  }

  /**
   * Same wiring as the payment-method DAO, here through the fields first, second and third.
   */
  public override fun getWalletDao(): WalletViewModelStore {
    _walletDao?.let { return it }
    return synchronized(this) {
      if (_walletDao == null) {
        val dao = WalletViewModelStore()
        dao.first = this
        dao.second = EntityInsertAdapter(this, 4)
        // These adapters and statement are created but not kept
        EntityWriteStatement(this, 8)
        EntityWriteStatement(this, 9)
        EntityDeleteStatement(this, 3)
        dao.third = EntityDeleteStatement(this, 4)
        _walletDao = dao
      }
      _walletDao!!
    }
  }

  /**
   * Fills four slots, two insert adapters and two statements, each built with this database.
   */
  public override fun getReceiptDao(): ZendeskDaoImpl {
    _receiptDao?.let { return it }
    return synchronized(this) {
      if (_receiptDao == null) {
        val dao = ZendeskDaoImpl()
        dao.database = this
        dao.sectionAdapter = ZendeskInsertAdapter(this, 0)
        dao.batchAdapter = ZendeskInsertAdapter(this, 1)
        dao.statement = ZendeskStatement(this, 0)
        dao.clearStatement = ZendeskStatement(this, 1)
        _receiptDao = dao
      }
      _receiptDao!!
    }
  }
}
