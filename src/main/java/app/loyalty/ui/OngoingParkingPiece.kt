/*
 * Renders the ongoing-parking body from an OngoingParkingUiState. While isLoading is true it shows
 * only X2_2.a inside a block laid out by n0.o.e(T0.b_2.e, false). Otherwise it builds a column.
 * While isFinished is false, the column holds a card with label and location, a rate banner, an
 * uppercased text and a DurationSelector wired to second. Whenever payment is non-null, it also
 * holds a ParkingSummary whose minutes are derived from the state. Each block follows the same
 * order: composer.U(), composer.l or composer.d0, the four setters, and later composer.p(true).
 * This order must be kept when sections change.
 */
package app.loyalty.ui

import C0.N4_2
import C0.O4_2
import C0.X2_2
import C0.u0_2
import C0.v4_2
import C0.w0_2
import G0.o
import T0.n_2
import T0.r_2
import a1.N_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import banner.BannerTone
import n0.S_2
import n0.Z_2
import n0.b0_2
import ongoing.OngoingParkingUiState
import app.onboarding.l0_2
import theme.AppTextStyles
import widgets.DurationSelector
import widgets.ParkingSummary

/** Piece of [ComposeBlock] (kind 24), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object OngoingParkingPiece {
    fun ongoingParkingContent(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val padding = p1 as S_2
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        // When bits 1–2 of changed are clear, they are set to 4 or 2 from composer.f(padding).
        // Changed 16 with f false gives 18, the only masked value that lets composer.x() pick
        // composer.K(). With f true the mask gives 16, and the screen is built.
        if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
            composer.K()
        } else {
            val uiState = first as OngoingParkingUiState
            val loading = uiState.isLoading
            val modifierCompanion = n_2.R
            // The loading branch ends its block with composer.p(true) and its composer.Q key with
            // composer.p(false). The other branch opens a different Q key.
            if (loading) {
                composer.Q(-817028103)
                val modifier = a_2.g(d_2.c(modifierCompanion, 1.0f), padding)
                val boxPolicy = n0.o.e(T0.b_2.e, false)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = r_2.d(composer, modifier)
                val factory = s1.l_2.b
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                G0.v_2.B(composer, boxPolicy, s1.l_2.f)
                G0.v_2.B(composer, localMap, s1.l_2.e)
                val setKeyHash = s1.l_2.g
                if (composer.O || composer.G() != keyHash) {
                    b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
                }
                G0.v_2.B(composer, materialized, s1.l_2.d)
                X2_2.a(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                composer.p(true)
                composer.p(false)
            } else {
                composer.Q(-816545247)
                // Unlike the loading block, the column modifier is further passed through B6.b_2.N
                // with B6.b_2.D(composer).
                val modifier = B6.b_2.N(a_2.g(d_2.c(modifierCompanion, 1.0f), padding), B6.b_2.D(composer))
                val topArrangement = n0.j_2.c
                val startAlignment = T0.b_2.m
                val columnPolicy = n0.v_2.a(topArrangement, startAlignment, composer, 0)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = r_2.d(composer, modifier)
                val factory = s1.l_2.b
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                val setMeasurePolicy = s1.l_2.f
                G0.v_2.B(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = s1.l_2.e
                G0.v_2.B(composer, localMap, setLocalMap)
                val setKeyHash = s1.l_2.g
                // As in the loading block, the key hash is written only when composer.O is true or
                // composer.G() differs from keyHash.
                if (composer.O || composer.G() != keyHash) {
                    b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = s1.l_2.d
                G0.v_2.B(composer, materialized, setModifier)
                l4.g_2.c(composer, d_2.e(modifierCompanion, q0.o.c(2131166029, composer)))
                // The card section's Q key is opened before the isFinished check and closed by
                // composer.p(false) after it, so both outcomes close it.
                composer.Q(1128398906)
                // isFinished and locationName are read once and used by both the card and the
                // summary.
                val finished = uiState.isFinished
                val locationName = uiState.locationName
                // The card, the banner, the uppercased text and the selector appear only while
                // isFinished is false.
                if (!finished) {
                    val cardModifier = a_2.l(
                        a_2.j(
                            d_2.q(
                                d_2.d(
                                    androidx.compose.foundation.a_2.a(modifierCompanion, (composer.k(w0_2.a) as u0_2).p, N_2.a),
                                    1.0f
                                )
                            ),
                            q0.o.c(2131166022, composer), 0.0f, 2
                        ),
                        0.0f, q0.o.c(2131166022, composer), 0.0f, 0.0f, 13
                    )
                    val cardPolicy = n0.v_2.a(topArrangement, startAlignment, composer, 0)
                    val cardKeyHash = composer.P
                    val cardLocalMap = composer.m()
                    val cardMaterialized = r_2.d(composer, cardModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, cardPolicy, setMeasurePolicy)
                    G0.v_2.B(composer, cardLocalMap, setLocalMap)
                    if (composer.O || composer.G() != cardKeyHash) {
                        b4.e_2.B(cardKeyHash, composer, cardKeyHash, setKeyHash)
                    }
                    G0.v_2.B(composer, cardMaterialized, setModifier)
                    val rowModifier = d_2.d(modifierCompanion, 1.0f)
                    val rowPolicy = Z_2.a(n0.j_2.g, T0.b_2.k, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.m()
                    val rowMaterialized = r_2.d(composer, rowModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, rowPolicy, setMeasurePolicy)
                    G0.v_2.B(composer, rowLocalMap, setLocalMap)
                    if (composer.O || composer.G() != rowKeyHash) {
                        b4.e_2.B(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    G0.v_2.B(composer, rowMaterialized, setModifier)
                    val rowScope = b0_2.a
                    val label = l0_2.i(2131952111, composer)
                    val typography = O4_2.a
                    v4_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.k(typography) as N4_2).k, composer, 0, 0, 65534)
                    val locationModifier = a_2.l(rowScope.b(modifierCompanion, 1.0f, true), q0.o.c(2131166027, composer), 0.0f, 0.0f, 0.0f, 14)
                    // A null locationName shows as an empty string here but as "-" in the summary
                    // below.
                    val locationText = locationName ?: ""
                    val locationStyle = (composer.k(typography) as N4_2).f
                    v4_2.b(locationText, locationModifier, 0L, 0L, null, null, null, 0L, null, M1.i_2(6), 0L, 0, false, 0, 0, null, locationStyle, composer, 0, 0, 65020)
                    composer.p(true)
                    l4.g_2.c(composer, d_2.e(modifierCompanion, q0.o.c(2131166021, composer)))
                    // rateInfo is read as a triple: first becomes a Long amount, while second and
                    // third become Int hours and minutes. A non-Number element throws
                    // ClassCastException.
                    val rateInfo = uiState.rateInfo
                    val amount = (rateInfo.first as Number).toLong()
                    val hours = (rateInfo.second as Number).toInt()
                    val minutes = (rateInfo.third as Number).toInt()
                    // String 2131951907 must accept a long and two ints in that order, or
                    // String.format throws. For example, 5000, 1 and 30 fill its three specifiers
                    // in turn.
                    I8.j_2.g(
                        null, null,
                        B1.o.d(String.format(l0_2.i(2131951907, composer), amount, hours, minutes)),
                        BannerTone.BLUE, true, composer, 27648, 3
                    )
                    w8.e_2.g(2131166021, composer, modifierCompanion, composer)
                    val buttonModifier = d_2.d(modifierCompanion, 1.0f)
                    // Kotlin's uppercase() uses locale-independent rules, so the text does not
                    // change with the device language.
                    val buttonText = l0_2.i(2131951963, composer).uppercase()
                    val buttonStyle = AppTextStyles.button(composer)
                    v4_2.b(buttonText, buttonModifier, l4.j_2.p(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, buttonStyle, composer, 48, 0, 65528)
                    // Ends the card block, so the DurationSelector follows the card in the column
                    // rather than sitting inside it.
                    composer.p(true)
                    // second must be a Function1. It goes to DurationSelector with
                    // uiState.selectedDuration and the fixed values 60, 0 and 30.
                    DurationSelector.selector(null, 60L, 0L, 30L, false, uiState.selectedDuration, null, second as Function1<*, *>, composer, 3120, 85)
                    w8.e_2.g(2131166029, composer, modifierCompanion, composer)
                }
                composer.p(false)
                composer.Q(1128529934)
                // The summary shows whenever payment is non-null, whether or not the state is
                // finished. Missing code, location, plate and type each show as "-".
                if (uiState.payment != null) {
                    val code = uiState.parkingCode ?: "-"
                    val location = locationName ?: "-"
                    val plate = uiState.vehiclePlate ?: "-"
                    val type = uiState.vehicleType ?: "-"
                    val startTime = uiState.startTime
                    val durationMinutes: Long
                    // For finished states, startTime and endTime pass through cg.e_2.r and x with
                    // SECONDS, and the R field of cg.d_2.a's result is divided by 60. The division
                    // truncates, so an R of 150 gives 2.
                    if (finished) {
                        val start = cg.e_2.r(startTime)
                        val unit = gg.b_2.SECONDS
                        durationMinutes = cg.d_2.a(start.x(unit), cg.e_2.r(uiState.endTime).x(unit)).R / 60L
                    } else {
                        // Unfinished states add duration and extendedDuration, so 60 and 30 give
                        // 90.
                        durationMinutes = (uiState.duration + uiState.extendedDuration).toLong()
                    }
                    // A null startTime is passed on as an empty string.
                    ParkingSummary.summary(true, code, location, plate, type, startTime ?: "", durationMinutes, uiState.payment, uiState.paymentMethod, composer, 6, 0)
                    w8.e_2.g(2131166022, composer, modifierCompanion, composer)
                }
                B7.b_2.z(composer, false, true, false)
            }
        }
        return Unit
    }
}
