/*
 * Carries the data a location detail needs as one immutable, parcelable value of 21 nullable
 * properties. equals, hashCode and toString cover all of them, so two instances match only when
 * every field matches, with the image URL list compared by content. writeToParcel flattens the
 * fields in its own fixed order, which differs from the constructor's order. CREATOR supplies the
 * reverse step through a ParcelCreator. Each nullable number and boolean is preceded by a presence
 * flag, while strings and the list are written directly.
 */
package location.detail

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

class LocationDetailRequiredData(
	val reservable: Boolean?,
	val vvipParking: Boolean?,
	val distance: Double?,
	val latitude: Double?,
	val longitude: Double?,
	val locationId: Int?,
	val averageRating: Int?,
	val locationPrice: Int?,
	val reservationFee: Int?,
	val totalSpace: Int?,
	val about: String?,
	val city: String?,
	val insuranceTitle: String?,
	val insuranceUrl: String?,
	val locationType: String?,
	val name: String?,
	val pricingText: String?,
	val spaceAvailability: String?,
	val spaceCount: String?,
	val providerImage: String?,
	val imageUrls: List<String>?,
) : Parcelable {

	/**
	 * Returning 0 declares that the parcel holds no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Compares the same 21 fields that hashCode uses. Kotlin's != on nullable values treats two
	 * nulls as equal and a null against a value as different.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LocationDetailRequiredData) return false

		if (locationId != other.locationId) return false
		if (about != other.about) return false
		if (averageRating != other.averageRating) return false
		if (city != other.city) return false
		if (distance != other.distance) return false
		if (imageUrls != other.imageUrls) return false
		if (insuranceTitle != other.insuranceTitle) return false
		if (insuranceUrl != other.insuranceUrl) return false
		if (latitude != other.latitude) return false
		if (locationPrice != other.locationPrice) return false
		if (locationType != other.locationType) return false
		if (longitude != other.longitude) return false
		if (name != other.name) return false
		if (pricingText != other.pricingText) return false
		if (reservable != other.reservable) return false
		if (reservationFee != other.reservationFee) return false
		if (spaceAvailability != other.spaceAvailability) return false
		if (spaceCount != other.spaceCount) return false
		if (vvipParking != other.vvipParking) return false
		if (totalSpace != other.totalSpace) return false
		if (providerImage != other.providerImage) return false

		return true
	}

	override fun hashCode(): Int {
		// Starts from locationId and folds in each field as 31 * result plus its hash, with null
		// counting as 0 and Int fields adding their own value. For locationId = 2 and about =
		// null, result is 2, then 62. Int overflow wraps, so the result stays deterministic.
		var result = locationId ?: 0
		result = 31 * result + (about?.hashCode() ?: 0)
		result = 31 * result + (averageRating ?: 0)
		result = 31 * result + (city?.hashCode() ?: 0)
		result = 31 * result + (distance?.hashCode() ?: 0)
		result = 31 * result + (imageUrls?.hashCode() ?: 0)
		result = 31 * result + (insuranceTitle?.hashCode() ?: 0)
		result = 31 * result + (insuranceUrl?.hashCode() ?: 0)
		result = 31 * result + (latitude?.hashCode() ?: 0)
		result = 31 * result + (locationPrice ?: 0)
		result = 31 * result + (locationType?.hashCode() ?: 0)
		result = 31 * result + (longitude?.hashCode() ?: 0)
		result = 31 * result + (name?.hashCode() ?: 0)
		result = 31 * result + (pricingText?.hashCode() ?: 0)
		result = 31 * result + (reservable?.hashCode() ?: 0)
		result = 31 * result + (reservationFee ?: 0)
		result = 31 * result + (spaceAvailability?.hashCode() ?: 0)
		result = 31 * result + (spaceCount?.hashCode() ?: 0)
		result = 31 * result + (vvipParking?.hashCode() ?: 0)
		result = 31 * result + (totalSpace ?: 0)
		result = 31 * result + (providerImage?.hashCode() ?: 0)
		return result
	}

	/**
	 * Lists the fields in the same order as equals and hashCode, not in the constructor's order.
	 */
	override fun toString(): String {
		return "LocationDetailRequiredData(locationId=$locationId, about=$about, averageRating=$averageRating, city=$city, distance=$distance, imageUrls=$imageUrls, insuranceTitle=$insuranceTitle, insuranceUrl=$insuranceUrl, latitude=$latitude, locationPrice=$locationPrice, locationType=$locationType, longitude=$longitude, name=$name, pricingText=$pricingText, reservable=$reservable, reservationFee=$reservationFee, spaceAvailability=$spaceAvailability, spaceCount=$spaceCount, vvipParking=$vvipParking, totalSpace=$totalSpace, providerImage=$providerImage)"
	}

	/**
	 * A reader must consume values in exactly this order, with the same flags, or every later
	 * field shifts. A nullable number writes 0 when null, else 1 followed by the value: locationId
	 * = 7 gives the ints 1, 7, and null gives a single 0.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (locationId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1); parcel.writeInt(locationId)
		}
		// writeString accepts null, so strings need no separate flag.
		parcel.writeString(about)
		if (averageRating == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1); parcel.writeInt(averageRating)
		}
		parcel.writeString(city)
		if (distance == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(distance)
		}
		// The list is written with writeStringList and has no flag of its own.
		parcel.writeStringList(imageUrls)
		parcel.writeString(insuranceTitle)
		parcel.writeString(insuranceUrl)
		if (latitude == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(latitude)
		}
		if (locationPrice == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1); parcel.writeInt(locationPrice)
		}
		parcel.writeString(locationType)
		if (longitude == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(longitude)
		}
		parcel.writeString(name)
		parcel.writeString(pricingText)
		if (reservable == null) {
			parcel.writeInt(0)
		} else {
			// A Boolean is stored as an int after its flag: true gives 1, 1, false gives 1, 0, and
			// null gives a single 0.
			parcel.writeInt(1); parcel.writeInt(if (reservable) 1 else 0)
		}
		if (reservationFee == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1); parcel.writeInt(reservationFee)
		}
		parcel.writeString(spaceAvailability)
		parcel.writeString(spaceCount)
		if (vvipParking == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1); parcel.writeInt(if (vvipParking) 1 else 0)
		}
		if (totalSpace == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1); parcel.writeInt(totalSpace)
		}
		parcel.writeString(providerImage)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LocationDetailRequiredData> = ParcelCreator(28)
	}
}
