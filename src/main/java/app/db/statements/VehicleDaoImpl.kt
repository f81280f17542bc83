package app.db.statements

/**
 * The vehicle table's DAO, filled in by the database: the database, the INSERT OR REPLACE adapter
 * for [app.entity.VehicleEntity] rows and the statement that deletes every vehicle.
 */
class VehicleDaoImpl {

    @JvmField
    var database: Any? = null

    @JvmField
    var insertAdapter: Any? = null

    @JvmField
    var statement: Any? = null
}
