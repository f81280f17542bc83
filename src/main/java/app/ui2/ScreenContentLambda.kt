package app.ui2

/** Compose content for several screens; [switchIndex] selects the screen that [target] hosts. */
class ScreenContentLambda(@JvmField val target: Any?, @JvmField val switchIndex: Int) : Function2<Any?, Any?, Any?> {

    /**
     * p1 must be the composer and p2 a Number carrying the changed flags. target must be
     * exactly the type the selected branch casts it to, otherwise the cast throws before anything
     * is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val target = this.target
        // switchIndex selects the screen. Values 0 to 21 each have their own branch. Any other
        // value, including a negative one, falls to the else branch, which casts target to
        // EnvConfigMenuActivity and throws ClassCastException if target is anything else.
        when (this.switchIndex) {
            0 -> return LoanAgreementPiece.renderLoanAgreement(target, p1, p2)
            1 -> return ScanCouponPiece.renderScanCoupon(target, p1, p2)
            2 -> return LocationDetailPiece.renderLocationDetail(target, p1, p2)
            3 -> return PagingStatePiece.renderPagingState(target, p1, p2)
            4 -> return EditProfilePiece.renderEditProfile(target, p1, p2)
            5 -> return QiqoPaymentApprovedPiece.renderQiqoPaymentApproved(target, p1, p2)
            6 -> return DocumentUploadPiece.renderDocumentUpload(target, p1, p2)
            7 -> return LoginPiece.renderLogin(target, p1, p2)
            8 -> return ZenbeRixPiece.renderZenbeRix(target, p1, p2)
            9 -> return ManageVehiclePiece.renderManageVehicle(target, p1, p2)
            10 -> return VerifySingleSignOnPiece.renderVerifySingleSignOn(target, p1, p2)
            11 -> return CreateCyteRenPiece.renderCreateCyteRen(target, p1, p2)
            12 -> return QuickBookReceiptPiece.renderQuickBookReceipt(target, p1, p2)
            13 -> return CreateOnStreetTicketPiece.renderCreateOnStreetTicket(target, p1, p2)
            14 -> return AccountTabContent.renderAccount(target, p1, p2)
            15 -> return OnStreetPaymentApprovedPiece.renderOnStreetPaymentApproved(target, p1, p2)
            16 -> return SectionTitlePiece.renderSectionTitle(target, p1, p2)
            17 -> return SessionPanelPiece.renderSessionPanel(target, p1, p2)
            18 -> return PaymentApprovedPiece.renderPaymentApproved(target, p1, p2)
            19 -> return PaymentDeclinedPiece.renderPaymentDeclined(target, p1, p2)
            20 -> return HomePiece.renderHome(target, p1, p2)
            21 -> return HomeSummaryPiece.renderHomeSummary(target, p1, p2)
            else -> return EnvConfigPiece.renderEnvConfig(target, p1, p2)
        }
    }
}
