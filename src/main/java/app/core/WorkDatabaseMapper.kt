/*
 * Moves WorkManager's SQLite database out of the default database directory into noBackupFilesDir,
 * and converts parking-ticket responses into domain models. The migration resolves the old path
 * and pairs it and its three side files with same-named paths under noBackupFilesDir. It then
 * renames each file that exists, logging overwrites and each result, and touches no state beyond
 * the file system. The two mappers are independent, pure copies. They regroup flat response fields
 * into nested VehicleInfo, Wallet, Insurance and Payment objects and fill defaults for a few null
 * flags.
 */
package app.core

import android.content.Context
import android.os.Build
import androidx.work.Logger
import app.account.Account2
import app.insurance.Insurance
import app.ovo.Wallet
import app.parking3.ParkingTicketPayment
import app.parking3.ScannedParkingTicket
import app.payment4.Payment
import app.review2.Review
import app.violations.VehicleInfo
import com.selvinor.parking_ticket_data.dto.GetTicketResponse
import com.selvinor.parking_ticket_data.dto.ParkingTicketPaymentResponse
import java.io.File

object WorkDatabaseMapper {
    // WorkManager's own log tag and database side files, which its path helper keeps private.
    private val WORK_DB_TAG = Logger.tagWithPrefix("WrkDbPathHelper")
    /**
     * Each suffix is appended to the database path to name an SQLite side file, e.g.
     * "androidx.work.workdb-wal".
     */
    private val WORK_DB_EXTRA_FILES = arrayOf("-journal", "-shm", "-wal")

    // Moves the work database and its extra files from the default database directory to the no-backup directory
    fun moveWorkDatabaseToNoBackupDir(context: Context) {
        // This only resolves where the file would sit under the default database directory.
        // Nothing is created, so exists() below decides whether any migration runs.
        val databasePath = context.getDatabasePath("androidx.work.workdb")
        val sdkInt = Build.VERSION.SDK_INT
        // After a successful move the old main file is gone, so repeated calls skip the whole
        // block.
        if (sdkInt >= 23 && databasePath.exists()) {
            Logger.get().debug(WORK_DB_TAG, "Migrating WorkDatabase to the no-backup directory")
            val migrationPaths: Map<File, File> = if (sdkInt >= 23) {
                val sourcePath = context.getDatabasePath("androidx.work.workdb")
                val destinationPath = if (sdkInt < 23) {
                    context.getDatabasePath("androidx.work.workdb")
                } else {
                    // The destination keeps the same file name, so only the parent directory
                    // changes.
                    File(context.noBackupFilesDir, "androidx.work.workdb")
                }
                // associate and plus both keep insertion order. This gives four pairs, iterated as
                // -journal, -shm, -wal and then the main file.
                WORK_DB_EXTRA_FILES.associate {
                    File(sourcePath.path + it) to File(destinationPath.path + it)
                } + (sourcePath to destinationPath)
            } else {
                emptyMap()
            }
            for ((source, destination) in migrationPaths) {
                // Side files that do not exist are skipped without any log entry.
                if (source.exists()) {
                    // The warning does not stop the move; renameTo is still attempted onto the
                    // existing destination.
                    if (destination.exists()) {
                        Logger.get().warning(WORK_DB_TAG, "Over-writing contents of $destination")
                    }
                    // renameTo reports failure by returning false rather than throwing. A failed
                    // file stays at its source, and the loop goes on with the remaining pairs.
                    val message = if (source.renameTo(destination)) {
                        "Migrated ${source}to $destination"
                    } else {
                        "Renaming $source to $destination failed"
                    }
                    Logger.get().debug(WORK_DB_TAG, message)
                }
            }
        }
    }

    /**
     * Regroups the flat payment response into nested VehicleInfo and Wallet objects. account and
     * review are built from their ids alone. A null qiqo becomes false, and all other fields are
     * copied as they are.
     */
    fun mapParkingTicketPayment(result: ParkingTicketPaymentResponse): ParkingTicketPayment {
        return with(result) {
            ParkingTicketPayment(
                uuid = uuid,
                vehicle = VehicleInfo(
                    vehicleType = vehicleType,
                    plateNumber = vehiclePlateNumber,
                    nickname = vehicleNickname
                ),
                wallet = Wallet(
                    identifier = walletIdentifier,
                    paymentMethod = paymentMethod,
                    paymentMethodName = paymentMethodName
                ),
                ticketNumber = ticketNumber,
                parkingLocation = parkingLocation,
                checkinTime = checkinTime,
                checkoutTime = checkoutTime,
                parkingFee = parkingFee,
                id = id,
                midtransToken = midtransToken,
                midtransRedirectUrl = midtransRedirectUrl,
                durationInMinutes = durationInMinutes,
                gopayQrcodeUrl = gopayQrcodeUrl,
                gopayDeeplinkUrl = gopayDeeplinkUrl,
                paymentStatus = paymentStatus,
                paymentRefNumber = paymentRefNumber,
                paymentStatusMessage = paymentStatusMessage,
                duration = duration,
                reservationId = reservationId,
                gracePeriod = gracePeriod,
                ticketStatus = ticketStatus,
                appliedDiscountAmount = appliedDiscountAmount,
                totalParkingFee = totalParkingFee,
                subTotalCharge = subTotalCharge,
                mdrFee = mdrFee,
                convenienceFee = convenienceFee,
                currentTotalParkingFee = currentTotalParkingFee,
                reservationUuid = reservationUuid,
                ovoRedirectUrl = ovoRedirectUrl,
                wsPaymentStatus = wsPaymentStatus,
                locationId = locationId,
                account = Account2(id = accountId),
                deviceId = deviceId,
                review = app.review2.Review(id = reviewId),
                shopeePayRedirectUrl = shopeePayRedirectUrl,
                reservationRefCode = reservationRefCode,
                estTotalCharge = estTotalCharge,
                qiqo = qiqo ?: false,
                platformFee = platformFee,
                actualPlatformFee = actualPlatformFee,
                insuranceFee = insuranceFee,
                insuranceType = insuranceType,
                couponCode = couponCode,
                checkInType = checkInType,
                checkOutType = checkOutType
            )
        }
    }

    fun mapGetTicketResponse(
        result: GetTicketResponse
    ): ScannedParkingTicket {
        return with(result) {
            // Most fields come through the nullable ticket, so a missing ticket yields nulls.
            // VehicleInfo and Insurance are still always created, possibly with every field null.
            // Insurance mixes ticket fields (provider, urlDetails) with the separate insurance
            // object. isCouponRemovable defaults to true when canChangeCoupon is null.
            ScannedParkingTicket(
                id = ticket?.id,
                locationId = ticket?.locationId,
                uuid = ticket?.uuid,
                status = ticket?.ticketStatus,
                type = ticket?.ticketType,
                checkInType = ticket?.checkInType,
                duration = ticket?.duration,
                locationName = ticket?.parkingLocation,
                ticketNumber = ticket?.ticketNumber,
                checkInTime = ticket?.checkinTime,
                checkOutTime = ticket?.checkoutTime,
                estParkingFee = ticket?.estParkingFee,
                parkingFee = ticket?.parkingFee,
                coupon = coupon?.toCouponModel(),
                couponApplied = couponApplied,
                isCouponRemovable = canChangeCoupon ?: true,
                valet = ticket?.valet,
                contactNumber = ticket?.contactInformation,
                vehicle = VehicleInfo(
                    vehicleType = ticket?.vehicleType,
                    plateNumber = ticket?.vehiclePlateNumber,
                    nickname = ticket?.vehicleNickname
                ),
                insurance = Insurance(
                    provider = ticket?.insuranceTitle,
                    name = insurance?.name,
                    type = insurance?.insuranceType,
                    urlDetails = ticket?.insuranceUrl,
                    benefits = insurance?.benefitDetails,
                    image = insurance?.iconUrl,
                    fee = insurance?.fee
                ),
                isInsuranceAndWuzzEditable = canUpdateInsuranceAndSmartTagSetting,
                canUpdateInsuranceAndWuzzInMinutes = canUpdateInsuranceAndSmartTagSettingInMinutes,
                payments = ticket?.payments?.map {
                    // Each ticket payment becomes one Payment, whose Wallet carries only the
                    // method and the method name. payments is null when the ticket or its list is
                    // null, and an empty list maps to an empty list.
                    Payment(
                        id = it.id,
                        amount = it.amount,
                        appliedDiscountAmount = it.appliedDiscountAmount,
                        entityId = it.entityId,
                        entityType = it.entityType,
                        mdrFee = it.mdrFee,
                        paymentRefNumber = it.paymentRefNumber,
                        paymentStatus = it.paymentStatus,
                        totalAmount = it.totalAmount,
                        wallet = Wallet(
                            paymentMethodName = it.paymentMethodName,
                            paymentMethod = it.paymentMethod
                        )
                    )
                },
                termAndConditionQrOutDate = termAndConditionQrOutDate,
                isPointsUsed = usePoints,
                logoUrl = ticket?.logoUrl,
                createdFrom = ticket?.createdFrom
            )
        }
    }
}
