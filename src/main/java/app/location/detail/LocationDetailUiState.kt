/*
 * Immutable state for the location detail screen: display strings, rating, coordinates, flags, and
 * go-to values such as the photo viewer's image list with an index and a pair of map coordinates.
 * The companion gives Java callers a static copy that takes every field plus a bitmask, so one
 * call can change any subset of fields and leave the rest as they are.
 */
package app.location.detail

data class LocationDetailUiState(
    val aboutLocation: String,
    val imageUrls: List<String>,
    val locationName: String,
    val locationAddress: String,
    val fee: String,
    val distance: String,
    val spaceCount: String,
    val totalSpace: String,
    val avgRating: Int,
    val spaceAvailability: String,
    @JvmField
    val reservable: Boolean,
    val providerImage: String,
    val pricing: String,
    @JvmField
    val showAboutFacility: Boolean,
    val isVvipParking: Boolean,
    @JvmField
    val latitude : Double,
    @JvmField
    val longitude : Double,
    @JvmField
    val showQBAccess: Boolean,
    val goToAldeTec: Int?,
    val gotoScanBarcode: Boolean,
    val goToTnc: Boolean,
    val goToPhotoViewer: Pair<List<String>, Int>,
    @JvmField
    val locationId: Int?,
    val goToAlviNor: Int?,
    val goToGoogleMapDirectionEvent: Pair<Double, Double>
) {
    /**
     * The 25 fields map to bits 0 to 24 in declaration order; bits above 24 have no effect.
     */
    companion object {
        /**
         * copy() in the form the screen's Java actions call it: a field whose bit (by its position, from 0) is set
         * in mask keeps its current value; the others take the value given.
         */
        @JvmStatic
        fun `copy$default`(
            s: LocationDetailUiState, aboutLocation: String?, imageUrls: List<String>?, locationName: String?,
            locationAddress: String?, fee: String?, distance: String?, spaceCount: String?, totalSpace: String?,
            avgRating: Int, spaceAvailability: String?, reservable: Boolean, providerImage: String?, pricing: String?,
            showAboutFacility: Boolean, isVvipParking: Boolean, latitude: Double, longitude: Double,
            showQBAccess: Boolean, goToAldeTec: Int?, gotoScanBarcode: Boolean, goToTnc: Boolean,
            goToPhotoViewer: Pair<List<String>, Int>?, locationId: Int?, goToAlviNor: Int?,
            goToGoogleMapDirectionEvent: Pair<Double, Double>?, mask: Int
        ): LocationDetailUiState {
            // Bit i set means field i keeps its current value. For example, mask 5 (binary 101)
            // keeps aboutLocation and locationName and takes every other argument. Mask 0 takes
            // all arguments, and mask 33554431 (bits 0 to 24 set) returns a copy equal to s.
            fun keep(i: Int) = mask and (1 shl i) != 0
            // When a field's bit is clear and its parameter is a nullable type standing in for a
            // non-null field, the !! throws NullPointerException on null, so callers must pass a
            // value or set the bit. The nullable fields goToAldeTec, locationId and goToAlviNor
            // take null as given, and the primitive fields need no check.
            return s.copy(
                aboutLocation = if (keep(0)) s.aboutLocation else aboutLocation!!,
                imageUrls = if (keep(1)) s.imageUrls else imageUrls!!,
                locationName = if (keep(2)) s.locationName else locationName!!,
                locationAddress = if (keep(3)) s.locationAddress else locationAddress!!,
                fee = if (keep(4)) s.fee else fee!!,
                distance = if (keep(5)) s.distance else distance!!,
                spaceCount = if (keep(6)) s.spaceCount else spaceCount!!,
                totalSpace = if (keep(7)) s.totalSpace else totalSpace!!,
                avgRating = if (keep(8)) s.avgRating else avgRating,
                spaceAvailability = if (keep(9)) s.spaceAvailability else spaceAvailability!!,
                reservable = if (keep(10)) s.reservable else reservable,
                providerImage = if (keep(11)) s.providerImage else providerImage!!,
                pricing = if (keep(12)) s.pricing else pricing!!,
                showAboutFacility = if (keep(13)) s.showAboutFacility else showAboutFacility,
                isVvipParking = if (keep(14)) s.isVvipParking else isVvipParking,
                latitude = if (keep(15)) s.latitude else latitude,
                longitude = if (keep(16)) s.longitude else longitude,
                showQBAccess = if (keep(17)) s.showQBAccess else showQBAccess,
                goToAldeTec = if (keep(18)) s.goToAldeTec else goToAldeTec,
                gotoScanBarcode = if (keep(19)) s.gotoScanBarcode else gotoScanBarcode,
                goToTnc = if (keep(20)) s.goToTnc else goToTnc,
                goToPhotoViewer = if (keep(21)) s.goToPhotoViewer else goToPhotoViewer!!,
                locationId = if (keep(22)) s.locationId else locationId,
                goToAlviNor = if (keep(23)) s.goToAlviNor else goToAlviNor,
                goToGoogleMapDirectionEvent = if (keep(24)) s.goToGoogleMapDirectionEvent else goToGoogleMapDirectionEvent!!
            )
        }
    }
}
