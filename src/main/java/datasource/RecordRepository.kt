package datasource

import app.db.statements.ZendeskDaoImpl
import auth2.ApiErrorHandler
import receipt.ReceiptApi

/** The receipts, from the backend through [api] and kept locally through [receiptDao]. */
class RecordRepository(
    val api: ReceiptApi,
    val receiptDao: ZendeskDaoImpl,
    val errorHandler: ApiErrorHandler
)
