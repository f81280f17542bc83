package app.selectvehicle

import app.history.ContentItem
import app.history.DateItem
import app.ui.formatIsoTimestamp
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import selectvehicle.SelectVehicleModel

/**
 * Filtering of vehicle and text lists, and computation of date headers between history items.
 */
object VehicleListFilter {
    /**
     * Filters a list of vehicles by license plate. When [plate] is empty or "null", returns [list];
     * otherwise removes spaces from and lowercases both sides and keeps the vehicles whose
     * license plate contains [plate].
     */
    fun byLicensePlate(
        plate: String,
        list: List<SelectVehicleModel>
    ): List<SelectVehicleModel> {
        if (plate.isEmpty() || plate == "null") return list
        // Spaces are ignored on both sides, so the query "1234xy" matches the plate "B 1234 XY".
        // Vehicles with a null plate never match.
        return list.filter { vehicle ->
            vehicle.plateNumber?.replace(" ", "")?.lowercase()?.contains(
                plate.replace(" ", "").lowercase()
            ) == true
        }
    }

    /**
     * Filters a list of strings by [query]. When [query] is empty or "null", returns [list].
     */
    fun byText(
        query: String,
        list: List<String>
    ): List<String> {
        if (query.isEmpty() || query == "null") return list
        // Unlike byLicensePlate, spaces are kept here, so "ab c" does not match "abc".
        return list.filter { text ->
            text.lowercase().contains(query.lowercase())
        }
    }

    /**
     * Computes the [DateItem] (if any) to insert before [currentItem] in a list.
     * When [previousItem] is null, the header uses the "dd MMMM yyyy" format; otherwise
     * the header is returned only when the dates of both items differ.
     */
    fun dateItemFor(
        previousItem: ContentItem?,
        currentItem: ContentItem?
    ): DateItem? {
        if (currentItem == null) return null
        val createdAt = currentItem.item.createdAt
        return if (previousItem == null) {
            // The first item's createdAt must match this pattern exactly, or parse throws. 'Z' is
            // matched as literal text, so no zone conversion happens.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
            val locateDate = LocalDateTime.parse(createdAt, formatter)
            val outputFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy")
            DateItem(locateDate.format(outputFormatter))
        } else {
            val currentCreatedAt = formatIsoTimestamp(currentItem.item.createdAt)
            val previousCreatedAt = formatIsoTimestamp(previousItem.item.createdAt)

            // A new header appears only when the header text changes, so consecutive items from
            // the same day share one header.
            val hasDifferentDate = currentCreatedAt != previousCreatedAt

            if (hasDifferentDate) DateItem(currentCreatedAt) else null
        }
    }
}
