package app.account

import app.db.statements.CompositeTask

/**
 * Gives the addresses of the web services (PPOB, e-Samsat) that their screens load; built by
 * the DI component with the platform repository and a kind, like [ConfigValueProvider].
 */
public class ProfileRepository(
    val platformRepository: CompositeTask,
    private val kind: Int
) {
    private val useProd = true

    /** Start page of the PPOB service, also the link its share action sends. */
    public suspend fun loadValue(): String =
        if (useProd) "https://ppob.mobile.example/#/" else "https://ppob-staging.mobile.example/#/"

    /** Terms and conditions page of the PPOB service. */
    public suspend fun getTerms(): String = loadValue() + "legal/terms-conditions"

    /** Start page of the e-Samsat (vehicle tax) service. */
    public suspend fun load(): String =
        if (useProd) "https://samsat.mobile.example/" else "https://samsat-staging.mobile.example/"

    /** Keeps the uuid of the ticket whose payment screen is open in the settings store. */
    public suspend fun savePaymentRequest(ticketUuid: String) {
        platformRepository.holder.putString("TICKET_UUID", ticketUuid)
    }
}
