package app.db.statements

/**
 * The help-centre tables' DAO, filled in by the database: the database, the adapters that store one
 * section and a batch of articles, the statement that updates an article's updatedAt and the one
 * that clears the stored articles.
 */
class ZendeskDaoImpl {

    @JvmField
    var database: Any? = null

    @JvmField
    var sectionAdapter: Any? = null

    @JvmField
    var batchAdapter: Any? = null

    @JvmField
    var statement: Any? = null

    @JvmField
    var clearStatement: Any? = null
}
