/*
 * Builds an in-memory AppDatabase for each test instance and closes it after each test. One test
 * runs the schema delegate's validation over the freshly opened database. The other inserts two
 * vehicle rows with the same id through the DAO's insert adapter and reads the table back with raw
 * SQL. It then runs the DAO's delete statement and checks that the table is empty.
 */
package com.selvinor.base_local

import android.app.Application
import androidx.room.Room
import app.db.statements.EntityDeleteStatement
import app.db.statements.EntityInsertAdapter
import app.entity.VehicleEntity
import base_local.schema.SchemaOpenDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's Room database as the app builds it: a fresh database gets the schema its delegate
 * expects, and the vehicle DAO stores, replaces and clears rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    /**
     * Room throws on queries from the main thread unless this is set, and the tests query directly
     * on their own thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = database.close()

    @Test
    fun freshDatabaseMatchesItsSchema() {
        // Opening the writable database makes Room create the tables before they are validated.
        val sqlite = database.openHelper.writableDatabase
        // On a mismatch, expectedFoundMsg becomes the assertion message.
        val result = SchemaOpenDelegate(database as AppDatabase_Impl).onValidateSchema(sqlite)
        assertTrue(result.expectedFoundMsg, result.isValid)
    }

    @Test
    fun vehicleDaoStoresReplacesAndClearsRows() {
        val vehicles = database.getPaymentMethodDao()
        val insert = vehicles.insertAdapter as EntityInsertAdapter
        insert.insert(VehicleEntity(7, "CAR", "2020", "Toyota", "Avanza", "Family", true, "B 1234 XY", false))
        // The second insert reuses id 7, so the count of 1 and the plate B 5678 XY show that the
        // first row was replaced.
        insert.insert(VehicleEntity(7, "CAR", "2020", "Toyota", "Avanza", "Family", true, "B 5678 XY", true))

        database.query("SELECT plate_number, verified_vehicle FROM vehicle", null).use { cursor ->
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            assertEquals("B 5678 XY", cursor.getString(0))
            assertEquals(1, cursor.getInt(1))
        }

        val clear = vehicles.statement as EntityDeleteStatement
        // The statement is released in the finally block, so it goes back even when the assertion
        // fails. executeUpdateDelete returns the deleted row count, which is 1 here.
        val statement = clear.acquire()
        try {
            assertEquals(1, statement.executeUpdateDelete())
        } finally {
            clear.release(statement)
        }
        database.query("SELECT * FROM vehicle", null).use { assertEquals(0, it.count) }
    }
}
