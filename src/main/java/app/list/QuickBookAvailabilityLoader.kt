package app.list

import X2.i1_2
import app.core.WalletStatusHandler
import app.flow.internal.Emitter
import app.flow.internal.FailureResult
import app.flow.internal.Input
import app.flow.internal.LoadResultPage
import app.parking4.KeyResolver
import app.parking4.QuickBookLocation
import app.result.Failure
import app.result.Success
import app.time.DateTime

/**
 * Loads the quick-book locations available for a location name and a check-in/check-out time,
 * 20 per page, starting at page 0.
 */
internal class QuickBookAvailabilityLoader(
    private val getAvailableQuickBookLocationUseCase: KeyResolver,
    private val locationName: String,
    private val checkInTime: DateTime,
    private val checkOutTime: DateTime,
) : i1_2<Int, QuickBookLocation>() {

    override fun a(emitter: Emitter<Int, QuickBookLocation>) {}

    override suspend fun b(input: Input<Int>): Any {
        try {
            // A null key means the first load, so paging always starts at page 0.
            val pageNumber = input.key ?: 0

            // Asks for 20 locations per page, passing the page number through unchanged.
            return when (val result = getAvailableQuickBookLocationUseCase.resolveKey(null, locationName, checkInTime, checkOutTime, pageNumber, 20)) {
                is Success -> {
                    val locations: List<QuickBookLocation> = result.value.map {
                        WalletStatusHandler.toProfileModel(it)
                    }

                    // Calculate the previous and next keys for the page
                    val prevKey = if (pageNumber == 0) null else pageNumber
                    // An empty page ends paging; for example, page 3 with results gives next key
                    // 4, while page 3 with none gives null.
                    val nextKey = if (result.value.isNotEmpty()) pageNumber + 1 else null

                    LoadResultPage(
                        prevKey = prevKey,
                        nextKey = nextKey,
                        data = locations
                    )
                }

                is Failure -> {
                    // Any failure result is reported as a new exception, so the caller gets an
                    // error page rather than data.
                    FailureResult(Exception())
                }
                else -> {
                    FailureResult(Exception())

                }
            }
        } catch (e: Exception) {
            // Exceptions from the lookup or the mapping are returned as a failure page instead of
            // being thrown.
            return FailureResult(e)

        }
    }

}
