/*
 * Runs one suspending request or clean-up chosen by an integer kind, using the payload as the
 * holder of the API or data it needs. Most network branches share one shape. They call the API and
 * count a Success only when the response is successful and, depending on the kind, either has a
 * non-null body or a status of exactly 200. Otherwise they wrap the error through
 * ProviderHelpers.toErrorResult into a Failure. Kind 0 instead parks the coroutine, kind 8 edits
 * shared preferences on disk, and every other kind delegates to a RequestBlock payload.
 */
package app.compose.content

// The kinds of ApiCallSuspendLambda that nothing in the build constructs (0: the session holder's wait, 1: the EV
// charging refresh time, 2: the wallet-PIN sheet dismissal, 3: the call-centre number, 5: the PPOB multi-payment
// menus, 6: the verified-account mission claim, 7: quick book cancel reasons, 8: the shared-preferences migration
// clean-up, else: a wrapped request block), moved out of ApiCallSuspendLambda.kt unchanged; each goes back into its
// `when` when a screen that constructs it comes in. This file stays out of the build.

import api.ApiHolder
import app.core2.ProviderHelpers
import app.db.statements.CompositeTask
import app.evcharging.EvChargingApi
import app.insurance.api.InsuranceApi
import app.insurance.model.InsuranceActivity
import app.prefs.SharedPrefsApi24
import app.prefs.SharedPrefsHelper
import app.quickbook.QuickBookApi
import app.result.Failure
import app.result.Success
import app.ticket.service.SyncTicketApi
import api.ApiHolder as WorkApiHolder
import app.work.WorkDelegate
import customerservice.api.CustomerServiceApi
import app.loyalty.api.LoyaltyApi
import app.melsato.PpobMenu
import app.melsato.PpobItem
import app.melsato.model.PpobMenuGroup
import app.core.RequestBlock
import io.sentry.internal.debugmeta.c_2
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.io.IOException

/**
 * Implements a no-argument suspend function so it can be passed wherever a suspend block is
 * expected. The return type is Any? because branches yield Unit, Success, Failure or whatever the
 * delegated block returns.
 */
internal class ApiCallSuspendLambdaMovedKinds(
    private val kind: Int,
    private val payload: Any?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                val holder = payload as SessionHolder
                // Sets the target state to true and then publishes the continuation on the holder.
                // Nothing here resumes it, so the coroutine waits until holder code resumes it or
                // the coroutine is cancelled.
                suspendCancellableCoroutine<Unit> { continuation ->
                    holder.stateHolder.targetState = true
                    holder.pendingJob = continuation
                }
                return Unit
            }

            1 -> {
                val schedulerTime = (payload as ApiHolder).api
                    .let { it as EvChargingApi }
                    .getSchedulerTime()
                val body = schedulerTime.body
                return if (schedulerTime.response.isSuccessful()
                    && body != null
                ) {
                    // A successful body with no time becomes Success(0L) rather than a Failure.
                    Success(body.time ?: 0L)
                } else {
                    Failure(ProviderHelpers.toErrorResult(schedulerTime.error))
                }
            }

            2 -> {
                val dismiss = (payload as WorkApiHolder).api
                    .let { it as SyncTicketApi }
                    .dismissRequiredPinPaymentSheet()
                // Kind 2 has no body check, but any successful code other than 200, such as 204,
                // still becomes a Failure built from the response's error.
                return if (dismiss.response.isSuccessful() && dismiss.response.code == 200) {
                    Success(true)
                } else {
                    Failure(ProviderHelpers.toErrorResult(dismiss.error))
                }
            }

            3 -> {
                val callCenter = (payload as c_2).S
                    .let { it as CustomerServiceApi }
                    .getCustomerServiceInfo()
                val body = callCenter.body
                return if (callCenter.response.isSuccessful()
                    && body != null
                ) {
                    // A null phone number maps to an empty string, so a successful response always
                    // yields Success.
                    Success(body.phoneNumber ?: "")
                } else {
                    Failure(ProviderHelpers.toErrorResult(callCenter.error))
                }
            }

            5 -> {
                val multiPayment = (payload as WorkDelegate).target
                    .let { it as PpobMenu }
                    .getMultiPaymentMenus()
                val body = multiPayment.body
                return if (multiPayment.response.isSuccessful()
                    && body != null
                ) {
                    // Every nullable title, icon, route and item list is replaced by an empty
                    // string or empty list. A group with no ppobList therefore becomes a group
                    // with no items, not a Failure. newFeature and comingSoon pass through
                    // unchanged.
                    Success(
                        body.map { menu ->
                            PpobMenuGroup(
                                menu.title ?: "",
                                menu.ppobList
                                    ?.map { item ->
                                        PpobItem(
                                            item.title ?: "",
                                            item.icon ?: "",
                                            item.route ?: "",
                                            item.newFeature,
                                            item.comingSoon,
                                        )
                                    }
                                    ?: emptyList(),
                            )
                        },
                    )
                } else {
                    Failure(ProviderHelpers.toErrorResult(multiPayment.error))
                }
            }

            6 -> {
                val claim = (payload as WorkDelegate).target
                    .let { it as LoyaltyApi }
                    .claimVerifiedAccount()
                // Same rule as kind 2: only status 200 counts as a successful claim.
                return if (claim.response.isSuccessful() && claim.response.code == 200) {
                    Success(true)
                } else {
                    Failure(ProviderHelpers.toErrorResult(claim.error))
                }
            }

            7 -> {
                val cancelReasons = (payload as ApiHolder).api
                    .let { it as QuickBookApi }
                    .getCancelReasons()
                val body = cancelReasons.body
                return if (cancelReasons.response.isSuccessful()
                    && body != null
                ) {
                    // A null reasons list yields Success with an empty list.
                    Success(body.cancelReasons ?: emptyList())
                } else {
                    Failure(ProviderHelpers.toErrorResult(cancelReasons.error))
                }
            }

            8 -> {
                val helper = payload as SharedPrefsHelper
                // One editor collects all removals so they are written in a single commit.
                val editor = helper.prefs.value.edit()
                val keys = helper.keys
                // A null key set removes every entry in the file; otherwise only the listed keys
                // are removed.
                if (keys == null) {
                    editor.clear()
                } else {
                    val it = keys.iterator()
                    while (it.hasNext()) {
                        editor.remove(it.next())
                    }
                }
                // commit writes synchronously and returns false on failure. The branch turns that
                // into an IOException, so the caller sees that the clean-up did not persist.
                if (!editor.commit()) {
                    throw IOException(
                        "Unable to delete migrated keys from SharedPreferences.",
                    )
                }
                // The file itself is deleted only when the preferences end up empty and a context
                // is present. Otherwise the emptied or partly emptied file stays in place.
                if (helper.prefs.value.all.isEmpty()) {
                    val context = helper.context
                    if (context != null) {
                        val name = helper.name
                        // From API 24 the platform deletion helper is used. Below that, the XML
                        // file and its .bak backup are removed by hand from the app's shared_prefs
                        // directory, and delete results are ignored.
                        if (android.os.Build.VERSION.SDK_INT >= 24) {
                            SharedPrefsApi24.deletePrefs(context, name)
                        } else {
                            val sharedPrefsDir = File(context.applicationInfo.dataDir, "shared_prefs")
                            val xmlFile = File(sharedPrefsDir, "$name.xml")
                            val bakFile = File("${xmlFile.path}.bak")
                            xmlFile.delete()
                            bakFile.delete()
                        }
                    }
                }
                // Emptying the key set afterwards means a later run with the same helper removes
                // nothing instead of repeating. When keys is null there is nothing to clear.
                keys?.clear()
                return Unit
            }

            else -> {
                // Every kind without its own branch, including 4, runs the payload block and
                // returns its result unchanged.
                return (payload as RequestBlock).invoke()
            }
        }
    }
}
