package app.core

import android.content.Context
import android.os.Build
import app.account.Account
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
    // Moves the work database and its extra files from the default database directory to the no-backup directory
    fun moveWorkDatabaseToNoBackupDir(context: Context) {
        // The migration runs only when the database already exists in the default directory, so
        // once it has moved, later calls do nothing.
        val databasePath = context.getDatabasePath("androidx.work.workdb")
        val sdkInt = Build.VERSION.SDK_INT
        // The no-backup directory exists only from API 23, so older devices keep the database
        // where it is.
        if (sdkInt >= 23 && databasePath.exists()) {
            p3.A_2.e().a(q3.p_2.a, "Migrating WorkDatabase to the no-backup directory")
            val migrationPaths: Map<File, File> = if (sdkInt >= 23) {
                val sourcePath = context.getDatabasePath("androidx.work.workdb")
                val destinationPath = if (sdkInt < 23) {
                    context.getDatabasePath("androidx.work.workdb")
                } else {
                    File(context.noBackupFilesDir, "androidx.work.workdb")
                }
                // Each suffix S maps "<database path>S" to "<no-backup path>S". The main file pair
                // is added last, so the extra files are renamed before the database itself.
                q3.p_2.b.associate {
                    File(sourcePath.path + it) to File(destinationPath.path + it)
                } + (sourcePath to destinationPath)
            } else {
                emptyMap()
            }
            for ((source, destination) in migrationPaths) {
                // Files that are absent are skipped, so a missing extra file does not stop the
                // rest.
                if (source.exists()) {
                    // An existing destination is only logged, never deleted, before the rename.
                    if (destination.exists()) {
                        p3.A_2.e().h(q3.p_2.a, "Over-writing contents of $destination")
                    }
                    // renameTo reports failure by returning false rather than throwing. Failures
                    // are logged and the loop goes on with the next file, so a partial move is
                    // possible.
                    val message = if (source.renameTo(destination)) {
                        "Migrated ${source}to $destination"
                    } else {
                        "Renaming $source to $destination failed"
                    }
                    p3.A_2.e().a(q3.p_2.a, message)
                }
            }
        }
    }

    fun mapParkingTicketPayment(result: ParkingTicketPaymentResponse): ParkingTicketPayment {
        return with(result) {
            // Flat response fields are grouped into vehicle, wallet, account and review objects.
            // Account and review carry only their ids. A null qiqo becomes false. totalAmount
            // comes from currentTotalParkingFee, not totalParkingFee.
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
                    paymentName = paymentMethodName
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
                discountApplied = appliedDiscountAmount,
                totalParkingFee = totalParkingFee,
                subTotalCharge = subTotalCharge,
                mdrFee = mdrFee,
                convenienceFee = convenienceFee,
                totalAmount = currentTotalParkingFee,
                reservationUuid = reservationUuid,
                ovoRedirectUrl = ovoRedirectUrl,
                wsPaymentStatus = wsPaymentStatus,
                locationId = locationId,
                account = Account(id = accountId),
                deviceId = deviceId,
                review = app.review2.Review(id = reviewId),
                shopeePayRedirectUrl = shopeePayRedirectUrl,
                reservationRefCode = reservationRefCode,
                estTotalCharge = estTotalCharge,
                isQiqo = qiqo ?: false,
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
            // A null ticket leaves every ticket field null. Vehicle and insurance are still built,
            // with null contents. A null canChangeCoupon defaults to true.
            ScannedParkingTicket(
                id = ticket?.id,
                locationId = ticket?.locationId,
                uuid = ticket?.uuid,
                ticketStatus = ticket?.ticketStatus,
                ticketType = ticket?.ticketType,
                checkInType = ticket?.checkInType,
                duration = ticket?.duration,
                location = ticket?.parkingLocation,
                ticketNumber = ticket?.ticketNumber,
                checkinTime = ticket?.checkinTime,
                checkoutTime = ticket?.checkoutTime,
                esParkingFee = ticket?.estParkingFee,
                parkingFee = ticket?.parkingFee,
                coupon = coupon?.let { CouponUi.toCouponModel(it) },
                couponApplied = couponApplied,
                canChangeCoupon = canChangeCoupon ?: true,
                valet = ticket?.valet,
                contactNumber = ticket?.contactInformation,
                vehicle = VehicleInfo(
                    vehicleType = ticket?.vehicleType,
                    plateNumber = ticket?.vehiclePlateNumber,
                    nickname = ticket?.vehicleNickname
                ),
                insurance = Insurance(
                    insuranceTitle = ticket?.insuranceTitle,
                    benefitName = insurance?.name,
                    type = insurance?.insuranceType,
                    url = ticket?.insuranceUrl,
                    benefitDetails = insurance?.benefitDetails,
                    iconUrl = insurance?.iconUrl,
                    fee = insurance?.fee
                ),
                canUpdateInsuranceAndSmartTagSetting = canUpdateInsuranceAndSmartTagSetting,
                canUpdateInsuranceAndSmartTagSettingInMinutes = canUpdateInsuranceAndSmartTagSettingInMinutes,
                payments = ticket?.payments?.map {
                    // Payments is null, not empty, when the ticket or its list is null. Each
                    // wallet holds only the method and its name.
                    Payment(
                        id = it.id,
                        amount = it.amount,
                        discountApplied = it.appliedDiscountAmount,
                        entityId = it.entityId,
                        entityType = it.entityType,
                        mdrFee = it.mdrFee,
                        paymentRefNumber = it.paymentRefNumber,
                        paymentStatus = it.paymentStatus,
                        totalAmount = it.totalAmount,
                        wallet = Wallet(
                            paymentName = it.paymentMethodName,
                            paymentMethod = it.paymentMethod
                        )
                    )
                },
                termAndConditionQrOutDate = termAndConditionQrOutDate,
                usePoints = usePoints,
                tenantLogo = ticket?.logoUrl,
                createdFrom = ticket?.createdFrom
            )
        }
    }
}
