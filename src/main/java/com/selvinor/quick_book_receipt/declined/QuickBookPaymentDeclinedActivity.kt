package com.selvinor.quick_book_receipt.declined

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.selvinor.zaldevio.ElneLixActivity
import com.selvinor.receipt.PaymentDeclinedActivity
import app.core2.ApplicationComponent
import app.common.util.SdkUtils
import helpers.IntentExtras
import inject.InjectionContextListener
import navigation.QuickBookReceiptNavigation
import navigation.ReceiptNavigator
import paymentdeclined.QuickBookDeclinedEntryPoint
import quickbook.QuickBookTicketReceiptUiState
import app.actions.PaymentDeclinedUiState
import time.Timestamp
import time.Zone
import time.ZonedTime
import timeformat.DateFormatter

class QuickBookPaymentDeclinedActivity : PaymentDeclinedActivity() {
    lateinit var quickBookTicketReceiptUiState: QuickBookTicketReceiptUiState
    lateinit var quickBookReceiptNavigation: QuickBookReceiptNavigation
    var dependenciesInjected = false

    init {
        addOnContextAvailableListener(InjectionContextListener(this, 10))
    }

    override fun injectDependencies() {
        // The flag keeps injection to one run, so the navigation objects are created only once.
        if (!dependenciesInjected) {
            dependenciesInjected = true
            appDependency = ((component() as QuickBookDeclinedEntryPoint) as ApplicationComponent).provideAppDependency()
            receiptNavigation = ReceiptNavigator(0)
            quickBookReceiptNavigation = QuickBookReceiptNavigation(0)
        }
    }

    override fun createDeclinedUiState(): PaymentDeclinedUiState {
        val formattedPrice = SdkUtils.formatIdr(quickBookTicketReceiptUiState.totalFee)

        val exitTime = quickBookTicketReceiptUiState.exitTime
        // Uses the exit time, unlike the approved receipt, which uses the entry time. A parse
        // failure leaves the date blank.
        val parsedDate = try {
            val instant = Timestamp.parse(exitTime)
            val zone = Zone.systemDefault()
            val zonedTime = ZonedTime.ofInstant(instant, zone)
            DateFormatter.ofPattern("dd MMM yyyy").format(zonedTime)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        return PaymentDeclinedUiState(
            formattedPrice,
            quickBookTicketReceiptUiState.paymentStatusMessage,
            parsedDate,
            quickBookTicketReceiptUiState.locationName
        )
    }

    /**
     * Retries by opening the continue flow for the same ticket. finish() keeps this declined
     * screen out of the back stack.
     */
    override fun onTryAgain() {
        val ticketUuid = quickBookTicketReceiptUiState.ticketUuid

        val intent = Intent(this, ElneLixActivity::class.java)
        intent.putExtra("QuickBookTicketUuid", ticketUuid)
        startActivity(intent)
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        val intent = getIntent()
        // API 33+ uses the typed lookup. Older versions use the untyped extra with a safe cast, so
        // a wrong type becomes null.
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            IntentExtras.getParcelable(intent, "PaymentDeclinedData", QuickBookTicketReceiptUiState::class.java) as Parcelable?
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("PaymentDeclinedData") as? QuickBookTicketReceiptUiState
        }
        // Throws if the extra is missing. It must be set before super.onCreate like the approved
        // screen.
        quickBookTicketReceiptUiState = parcelable!! as QuickBookTicketReceiptUiState
        super.onCreate(bundle)
    }
}
