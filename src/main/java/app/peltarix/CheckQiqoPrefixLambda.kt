/*
 * Passes the fixed string "QIQO" to record on the view model's user session.
 */
package app.peltarix

import util.record
import com.selvinor.qiqo_qrcode.QiqoViewModel

internal class CheckQiqoPrefixLambda(private val model: QiqoViewModel) {

    suspend operator fun invoke() {
        model.userSession.record("QIQO")
    }
}
