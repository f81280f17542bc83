/*
 * Runs one of six suspend jobs chosen by kind: a guarded call with an optional 1500 ms timeout, an
 * anchored drag, or one of four network calls (insurance update, activity payment,
 * parking-location lookup, image upload). Each branch casts the three untyped captures at its
 * start, so the caller must put the right types in the right slots for its kind or a
 * ClassCastException follows. The network branches read the response's isSuccessful, body and
 * errorBody and return Success or Failure. Kinds 0 and 1 return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.content

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.withTimeout
import androidx.compose.material3.internal.AnchoredDragScope
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.material3.internal.DraggableAnchors
import app.core.CameraAndQuickBookMappers
import app.core.ErrorMapper
import app.core.OnStreetReceiptIntents
import app.parking.OnStreetTicketPayment
import app.core.WorkDatabaseMapper
import app.core2.ProviderHelpers
import app.core3.MixedHolder
import app.error.ErrorInfo
import app.insurance.Insurance
import app.location.ParkingLocationRepository
import app.network.api.ApiService
import app.result.Failure
import app.result.Success
import app.ticket.service.SyncTicketApi
import upload.UploadImageService
import api.ApiHolder
import com.selvinor.base_remote.ErrorResponse
import com.selvinor.location_data.dto.GetParkingLocationResponse
import com.selvinor.on_street_data.dto.OnStreetTicketPaymentResponse
import com.selvinor.parking_ticket_data.dto.ParkingTicketPaymentResponse
import com.selvinor.parking_ticket_data.dto.SetQiqoInsuranceRequest
import com.selvinor.parking_ticket_data.dto.SetQiqoInsuranceResponse
import com.selvinor.payment_data.dto.OvoExpiredResponse
import com.selvinor.quick_book_data.dto.QuickBookPaymentResponse
import com.selvinor.upload_image_data.dto.UploadImageResponse
import com.squareup.moshi.Moshi
import io.sentry.internal.debugmeta.c_2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Suspend block whose work is picked by [kind]; the three captures are read differently per kind.
 */
class RemoteRequestLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                // priority and holder are cast before the try because the finally block needs
                // both; a bad cast of source inside the try still triggers the reset.
                val priority = this.thirdCapture as MutatePriority
                val holder = this.firstCapture as SessionHolder
                try {
                    // On normal completion the value source returns is dropped and the branch
                    // yields Unit. In the timed path, a source still running after 1500 ms is
                    // cancelled and withTimeout throws TimeoutCancellationException, which passes
                    // through the finally.
                    val source = this.secondCapture as suspend () -> Any?
                    // When holder.enabled is true the source runs directly, without the 1500 ms
                    // wrapper.
                    if (holder.enabled) {
                        source()
                    } else {
                        // Runs the block with a 1500 ms timeout.
                        withTimeout(1500L) { source() }
                    }
                } finally {
                    // The reset runs whether source finished, threw or timed out; only under
                    // PreventUserInput is targetState left as it was.
                    if (priority != MutatePriority.PreventUserInput) {
                        holder.stateHolder.targetState = false
                    }
                }
                return Unit
            }

            1 -> {
                // A drag of the anchored-draggable state toward the second capture, running the
                // third capture as its block; the library's own anchoredDrag does exactly this.
                val state = this.firstCapture as AnchoredDraggableState<Any?>
                state.anchoredDrag(
                    this.secondCapture,
                    MutatePriority.Default,
                    this.thirdCapture as suspend AnchoredDragScope.(DraggableAnchors<Any?>, Any?) -> Unit,
                )
                // anchoredDrag suspends until the block finishes, so Unit comes back only after
                // the drag ends.
                return Unit
            }

            2 -> {
                val holder = this.firstCapture as ApiHolder
                val api = holder.api as SyncTicketApi
                // thirdCapture is wrapped as the request body and secondCapture is the first
                // argument of setQiqoInsurance; both must be Strings.
                val request = SetQiqoInsuranceRequest(this.thirdCapture as String)
                val response = api.setQiqoInsurance(this.secondCapture as String, request)
                // Only a successful response with a non-null body yields Success; a success with
                // no body falls through to the same Failure as an HTTP error.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        val dto = body as SetQiqoInsuranceResponse
                        // When dto.insurance is null, all five fields are null, and an Insurance
                        // with all-null fields is still returned together with canUpdateInsurance.
                        val name = dto.insurance?.name
                        val insuranceType = dto.insurance?.insuranceType
                        val benefitDetails = dto.insurance?.benefitDetails
                        val iconUrl = dto.insurance?.iconUrl
                        val fee = dto.insurance?.fee
                        val insurance = Insurance(name = name, type = insuranceType, benefits = benefitDetails, image = iconUrl, fee = fee)
                        return Success(Pair(insurance, dto.canUpdateInsurance))
                    }
                }
                return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
            }

            3 -> {
                val loader = this.secondCapture as c_2
                val api = loader.S as ApiService
                val activityId = this.thirdCapture as String
                // firstCapture is the optional token: null or empty selects payActivity, and any
                // other string selects payActivityWithToken with the token passed first.
                val token = this.firstCapture as String?
                val response =
                    if (token.isNullOrEmpty()) {
                        api.payActivity(activityId)
                    } else {
                        api.payActivityWithToken(token, activityId)
                    }
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // The body is serialized from a Map back to JSON, with null entries kept,
                        // and then parsed by JSONObject so its type and data fields can be read.
                        // getJSONObject throws JSONException if data is missing or is not an
                        // object.
                        val json = Moshi.Builder().build().adapter(Map::class.java).serializeNulls()
                            .toJson(body as Map<*, *>)
                        val jsonObject = JSONObject(json)
                        val data = jsonObject.getJSONObject("data").toString()
                        // The "type" field tells which payload "data" holds.
                        when (jsonObject.getString("type")) {
                            "OvoRegenerateTokenDTO" -> {
                                // An expiry payload is returned as a Failure even though the HTTP
                                // call succeeded; it carries code 0 and the redirect URL as the
                                // fourth ErrorInfo field.
                                val ovoExpiredResponse = Moshi.Builder().build()
                                    .adapter(OvoExpiredResponse::class.java).serializeNulls().fromJson(data)!!
                                return Failure(
                                    ErrorInfo(
                                        0,
                                        "OvoSessionExpiredException",
                                        "",
                                        ovoExpiredResponse.ovoRedirectUrl,
                                    )
                                )
                            }

                            "PayTicketResponse" -> {
                                val payment = Moshi.Builder().build()
                                    .adapter(ParkingTicketPaymentResponse::class.java).serializeNulls()
                                    .fromJson(data)!!
                                // Example: type PayTicketResponse with a data object parses to
                                // ParkingTicketPaymentResponse, which WorkDatabaseMapper maps into
                                // the Success value.
                                return Success(WorkDatabaseMapper.toParkingTicketPayment(payment))
                            }

                            "PayActivityOnStreetResponse" -> {
                                val payment = Moshi.Builder().build()
                                    .adapter(OnStreetTicketPaymentResponse::class.java).serializeNulls()
                                    .fromJson(data)!!
                                return Success(OnStreetTicketPayment.toOnStreetPayment(payment))
                            }

                            "PayActivityQuickbookResponse" -> {
                                val payment = Moshi.Builder().build()
                                    .adapter(QuickBookPaymentResponse::class.java).serializeNulls()
                                    .fromJson(data)!!
                                return Success(CameraAndQuickBookMappers.toQuickBookPayment(payment))
                            }
                        }
                        // Any type string not matched above makes data be read as an
                        // ErrorResponse. A missing type field makes getString throw JSONException,
                        // so that case never reaches this line.
                        val errorResponse = Moshi.Builder().build()
                            .adapter(ErrorResponse::class.java).serializeNulls().fromJson(data)!!
                        return Failure(ErrorMapper.toErrorInfo(errorResponse))
                    }
                }
                // Reached for non-successful responses and for a successful response with a null
                // body.
                return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
            }

            4 -> {
                val repository = this.firstCapture as ParkingLocationRepository
                val parkingApi = repository.parkingApi
                // secondCapture and thirdCapture are passed, in that order, as the two String
                // arguments.
                val response = parkingApi.getParkingLocations(this.secondCapture as String, this.thirdCapture as String)
                return if (response.isSuccessful) {
                    // A null body gives an empty list and a null exact location instead of a
                    // Failure. Each search result and the exact location go through
                    // toParkingLocation with this repository.
                    val body = response.body() as GetParkingLocationResponse?
                    val locationSearches =
                        body?.locationSearches?.map { ParkingLocationRepository.toParkingLocation(repository, it) }
                            ?: emptyList()
                    val exactLocation =
                        body?.exactLocation?.let { ParkingLocationRepository.toParkingLocation(repository, it) }
                    Success(Pair(locationSearches, exactLocation))
                } else {
                    Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                }
            }

            else -> {
                // Any kind other than 0 to 4, including negative values, runs this upload.
                // firstCapture is a file path, secondCapture is the text part and thirdCapture
                // holds the upload service.
                val holder = this.thirdCapture as MixedHolder
                val file = File(this.firstCapture as String)
                // asRequestBody does not read the file here; okhttp streams it when the request is
                // written, so a missing file fails inside uploadImage.
                val imageBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                val textBody = (this.secondCapture as String).toRequestBody("text/plain".toMediaTypeOrNull())
                val service = holder.service as UploadImageService
                // The multipart part is named image and carries the file's own name.
                val imagePart = OnStreetReceiptIntents.createFormData("image", file.name, imageBody)
                val response = service.uploadImage(textBody, imagePart)
                return if (response.isSuccessful) {
                    val body = response.body() as UploadImageResponse?
                    Success(body?.url.toString())
                } else {
                    Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                }
            }
        }
    }
}
