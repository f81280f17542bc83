package app.location.detail

/**
 * As a data class, equality and copy() cover every field, including the goTo and event fields, so
 * changing any one of them yields a distinct state.
 */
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
    val reservable: Boolean,
    val providerImage: String,
    val pricing: String,
    val showAboutFacility: Boolean,
    val isVvipParking: Boolean,
    val latitude : Double,
    val longitude : Double,
    val showQBAccess: Boolean,
    val goToAldeTec: Int?,
    val gotoScanBarcode: Boolean,
    val goToTnc: Boolean,
    val goToPhotoViewer: Pair<List<String>, Int>,
    val locationId: Int?,
    val goToAlviNor: Int?,
    val goToGoogleMapDirectionEvent: Pair<Double, Double>
)
