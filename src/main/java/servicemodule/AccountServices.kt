package servicemodule

import app.db.statements.ZendeskDaoImpl
import com.selvinor.base_local.AppDatabase
import retrofit2.Retrofit
import zendesk.ZendeskApi

/** The help center's service, which the app component hands to the help-center data source. */
fun ServiceModule.accountApi(retrofit: Retrofit): ZendeskApi = retrofit.create(ZendeskApi::class.java)

/** The DAO of the cached help-center tables. */
fun ServiceModule.accountDao(database: AppDatabase): ZendeskDaoImpl = database.getReceiptDao()
