/*
 * Holds one location record as 34 read-only constructor values and gives it hand-written value
 * semantics. Two instances are equal exactly when every field matches, hashCode folds those same
 * 34 fields in declaration order, and toString prints them all. A field added to the constructor
 * has to be added to all three methods, or equal objects could hash differently or a difference
 * could go unnoticed.
 */
package app.entity

/**
 * Every property is non-null, so equals and hashCode call methods on each one without null checks;
 * the constructor itself checks no value.
 */
class LocationEntity(
    val id: Int,
    val name: String,
    val address: String,
    val city:String,
    val state:String,
    val postalCode:String,
    val country:String,
    val currency:String,
    val parkingRules:String,
    val contactInformation: String,
    val estBookedSpace:Int,
    val totalSpace:Int,
    val description:String,
    val uniqueCode:String,
    val wsUrl:String,
    val latitude:Double,
    val longitude:Double,
    val distance:Double,
    val spaceAvailability:String,
    val locationPrice:Int,
    val averageRating:String,
    val spaceCount:String,
    val insuranceTitle:String,
    val insuranceUrl:String,
    val reservable:Boolean,
    val locationType:String,
    val locationAmenityJson:String,
    val locationPriceJson:String,
    val reservationFee: Int,
    val about: String,
    val pricingText: String,
    val parkingProviderIconImgUrl: String,
    val imageUrlJson: String,
    val vvipParking: Boolean
) {

    /**
     * Compares fields one by one and returns false at the first mismatch, so field order affects
     * only how soon a difference is found, not the result.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        // Because the class is final, this check admits only LocationEntity instances, and it also
        // returns false for null.
        if (other !is LocationEntity) return false

        if (id != other.id) return false

        if (name != other.name) return false

        if (address != other.address) return false

        if (city != other.city) return false

        if (state != other.state) return false

        if ( postalCode != other.postalCode) return false

        if (country != other.country) return false

        if (currency != other.currency) return false

        if (parkingRules != other.parkingRules) return false

        if (contactInformation != other.contactInformation) return false

        if (estBookedSpace != other.estBookedSpace) return false

        if (totalSpace != other.totalSpace) return false

        if (description != other.description) return false

        if (uniqueCode != other.uniqueCode) return false

        if (wsUrl != other.wsUrl) return false

        // compareTo is used instead of == so Doubles follow Double.equals rules: NaN equals NaN
        // while 0.0 and -0.0 differ. This keeps equals consistent with the Double hashCode calls
        // below.
        if (latitude.compareTo(other.latitude) != 0) return false

        if (longitude.compareTo(other.longitude) != 0) return false

        if (distance.compareTo(other.distance) != 0) return false

        if (spaceAvailability != other.spaceAvailability) return false

        if (locationPrice != other.locationPrice) return false

        if (averageRating != other.averageRating) return false

        if (spaceCount != other.spaceCount) return false

        if (insuranceTitle != other.insuranceTitle) return false

        if (insuranceUrl != other.insuranceUrl) return false

        if (reservable != other.reservable) return false

        if (locationType != other.locationType) return false

        if (locationAmenityJson != other.locationAmenityJson) return false

        if (locationPriceJson != other.locationPriceJson) return false

        if (reservationFee != other.reservationFee) return false

        if (about != other.about) return false


        if (pricingText != other.pricingText) return false

        if (parkingProviderIconImgUrl != other.parkingProviderIconImgUrl) return false

        if (imageUrlJson != other.imageUrlJson) return false

        if (vvipParking != other.vvipParking) return false

        return true
    }

    /**
     * Starts from id and, for each later field, multiplies the running value by 31 and adds that
     * field's hash; Int arithmetic wraps on overflow without error. For id 1 and name "a", the
     * first step gives 1 * 31 + 97 = 128.
     */
    override fun hashCode(): Int {

        var result = id

        result = result * 31 + name.hashCode()

        result = result * 31 + address.hashCode()

        result = result * 31 + city.hashCode()

        result = result * 31 + state.hashCode()

        result = result * 31 + postalCode.hashCode()

        result = result * 31 + country.hashCode()

        result = result * 31 + currency.hashCode()

        result = result * 31 + parkingRules.hashCode()

        result = result * 31 + contactInformation.hashCode()

        // Int fields are added as their own value, which equals their hashCode.
        result = result * 31 + estBookedSpace

        result = result * 31 + totalSpace

        result = result * 31 + description.hashCode()

        result = result * 31 + uniqueCode.hashCode()

        result = result * 31 + wsUrl.hashCode()

        // Double.hashCode is derived from the value's bits, matching the compareTo checks in
        // equals.
        result = result * 31 + latitude.hashCode()

        result = result * 31 + longitude.hashCode()

        result = result * 31 + distance.hashCode()

        result = result * 31 + spaceAvailability.hashCode()

        result = result * 31 + locationPrice

        result = result * 31 + averageRating.hashCode()

        result = result * 31 + spaceCount.hashCode()

        result = result * 31 + insuranceTitle.hashCode()

        result = result * 31 + insuranceUrl.hashCode()

        // Booleans contribute 1231 for true and 1237 for false.
        result = result * 31 + reservable.hashCode()

        result = result * 31 + locationType.hashCode()

        result = result * 31 + locationAmenityJson.hashCode()

        result = result * 31 + locationPriceJson.hashCode()

        result = result * 31 + reservationFee

        result = result * 31 + about.hashCode()

        result = result * 31 + pricingText.hashCode()

        result = result * 31 + parkingProviderIconImgUrl.hashCode()

        result = result * 31 + imageUrlJson.hashCode()

        result = result * 31 + vvipParking.hashCode()

        return result
    }

    /**
     * Every field appears, in declaration order.
     */
    override fun toString(): String {
        return "LocationEntity(id=$id, name=$name, address=$address, city=$city, " +
                "state=$state, postalCode=$postalCode, country=$country, currency=$currency, " +
                "parkingRules=$parkingRules, contactInformation=$contactInformation, " +
                "estBookedSpace=$estBookedSpace, totalSpace=$totalSpace, description=$description, " +
                "uniqueCode=$uniqueCode, wsUrl=$wsUrl, latitude=$latitude, longitude=$longitude, " +
                "distance=$distance, spaceAvailability=$spaceAvailability, locationPrice=$locationPrice, " +
                "averageRating=$averageRating, spaceCount=$spaceCount, insuranceTitle=$insuranceTitle, " +
                "insuranceUrl=$insuranceUrl, reservable=$reservable, locationType=$locationType, " +
                "locationAmenityJson=$locationAmenityJson, locationPriceJson=$locationPriceJson, " +
                "reservationFee=$reservationFee, about=$about, pricingText=$pricingText, " +
                "parkingProviderIconImgUrl=$parkingProviderIconImgUrl, imageUrlJson=$imageUrlJson, " +
                "vvipParking=$vvipParking)"
    }

}
