/*
 * Part of the stand-in for the app's backend (see BackendServer): the endpoints of the app's ParkingApi (parking
 * locations near a position, location search, quick book locations and slots, on-street locations, location
 * reviews) and of the place search that PlaceApi reaches (autocomplete and place details, the outside places
 * service), written from those interfaces, their DTOs and their callers. Keeps the operator's locations, their
 * slots and reviews in memory; distances, availability, ratings and pages are computed from the request.
 */
package backend

import java.time.Instant
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class LocationRoutes(server: BackendServer) {

    /** One parking location of the operator; [type] is "OFF_STREET" or "ON_STREET". */
    private class Location(
        val id: Int, val name: String, val address: String, val city: String, val latitude: Double,
        val longitude: Double, val type: String, val price: Int, val totalSpace: Int, var occupied: Int,
        val reservable: Boolean, val reservationFee: Int, val vvip: Boolean
    ) {
        val slots = mutableListOf<Slot>()
        val reviews = mutableListOf<Review>()
    }

    private class Slot(val id: Int, val locationId: Int, val number: String, val ev: Boolean) {
        /** Booked periods as [start, end) instants. */
        val bookings = mutableListOf<Pair<Instant, Instant>>()
    }

    private class Review(
        val id: Int, val locationId: Int, var rating: Int, var comment: String, val accountName: String,
        val createdAt: String
    ) {
        /** "PENDING" while the parking it was opened for waits for its rating, then "APPROVED". */
        var status = "APPROVED"
        var parkingExperiences = emptyList<String>()
        var locationExperiences = emptyList<String>()
        var otherParkingExperience: String? = null
        var otherLocationExperience: String? = null
    }

    private val locations = linkedMapOf<Int, Location>()
    private var nextSlotId = 1
    private var nextReviewId = 1

    init {
        // The operator's locations, as its back office would have entered them.
        add(Location(1, "Grand Mall Parking", "Jl. Sudirman 1", "Jakarta", -6.2088, 106.8456, "OFF_STREET",
            5000, 120, 0, true, 10000, false), slots = 6, evSlots = 2)
        add(Location(2, "Central Station Parking", "Jl. Merdeka 12", "Jakarta", -6.1754, 106.8272, "OFF_STREET",
            4000, 80, 0, false, 0, false), slots = 0, evSlots = 0)
        add(Location(3, "Harbour Tower Parking", "Jl. Pantai 5", "Semarang", -6.9667, 110.4167, "OFF_STREET",
            6000, 60, 0, true, 15000, true), slots = 4, evSlots = 1)
        add(Location(4, "Jl. Pemuda On-Street", "Jl. Pemuda", "Semarang", -6.9800, 110.4100, "ON_STREET",
            3000, 30, 0, false, 0, false), slots = 0, evSlots = 0)
        add(Location(5, "Jl. Braga On-Street", "Jl. Braga", "Bandung", -6.9175, 107.6191, "ON_STREET",
            2000, 25, 0, false, 0, false), slots = 0, evSlots = 0)
        review(1, 5, "Plenty of space and easy to find", "Dewi")
        review(1, 4, "Good, but the exit queue is long", "Budi")
        review(3, 3, "Clean, a bit pricey", "Sari")

        server.route("GET", "location/v2/locations/mobile/suggested-locations") { call ->
            val (lat, lng) = position(call) ?: return@route badPosition()
            Reply.ok(nearest(lat, lng).filter { it.type == "OFF_STREET" }.take(SUGGESTED).map { locationDto(it, lat, lng) })
        }
        server.route("GET", "location/v3/locations/mobile") { call ->
            val (lat, lng) = position(call) ?: return@route badPosition()
            val found = nearest(lat, lng).filter { it.type == "OFF_STREET" }
            // The exact location is one the position stands on (within 100 m).
            val exact = found.firstOrNull { distanceKm(lat, lng, it) <= 0.1 }
            Reply.ok(mapOf("locationSearches" to found.map { locationDto(it, lat, lng) },
                "exactLocation" to exact?.let { locationDto(it, lat, lng) }))
        }
        server.route("GET", "location/v1/locations/mobile/location-lpr") { call ->
            val (lat, lng) = position(call) ?: return@route badPosition()
            val found = search(call, lat, lng).filter { it.type == "OFF_STREET" }
            page(call, found) { mapOf("id" to it.id, "distance" to distanceText(lat, lng, it), "name" to it.name,
                "city" to it.city) }.let { (pages, items) ->
                Reply.ok(mapOf("totalPages" to pages, "totalElements" to found.size, "locations" to items))
            }
        }
        server.route("GET", "location/v3/locations/mobile/location-quickbook") { call ->
            val (lat, lng) = position(call) ?: return@route badPosition()
            val (checkin, checkout) = period(call) ?: return@route badPeriod()
            // A location id (the create screen opened from a location) narrows the list to that location.
            val id = call.query["locationId"]?.toIntOrNull()
            val found = search(call, lat, lng).filter { it.reservable && (id == null || it.id == id) }
            val items = page(call, found) { location ->
                mapOf("availableSlot" to location.slots.count { free(it, checkin, checkout) },
                    "distance" to distanceText(lat, lng, location), "id" to location.id,
                    "imageUrls" to emptyList<String>(), "name" to location.name,
                    "priceRuleText" to "Rp${location.price} / hour", "evParkingAvailable" to location.slots.any { it.ev },
                    "city" to location.city)
            }.second
            Reply.ok(mapOf("locations" to items))
        }
        server.route("GET", "location/v3/location-slots/mobile/quickbook-ev") { call ->
            val (lat, lng) = position(call) ?: return@route badPosition()
            val (checkin, checkout) = period(call) ?: return@route badPeriod()
            Reply.ok(nearest(lat, lng).filter { location -> location.reservable && location.slots.any { it.ev } }
                .map { location ->
                    mapOf("id" to location.id, "name" to location.name, "distance" to distanceText(lat, lng, location),
                        "availableSlot" to location.slots.count { it.ev && free(it, checkin, checkout) })
                })
        }
        server.route("GET", "location/v1/location-slots/mobile/quickbook") { call ->
            val location = call.query["locationId"]?.toIntOrNull()?.let { locations[it] }
                ?: return@route Reply.error(404, "ResourceNotFoundException", "Location not found")
            val (checkin, checkout) = period(call) ?: return@route badPeriod()
            val slots = location.slots.filter { free(it, checkin, checkout) }
            // The slot pages count from 1, as the app's slot list asks for them.
            page(call, slots, first = 1) { slot ->
                mapOf("id" to slot.id, "locationId" to slot.locationId, "locationZoneId" to 1, "slotNumber" to slot.number,
                    "slotStatus" to "AVAILABLE", "isPublic" to true, "isAssigned" to false,
                    "locationSlotType" to if (slot.ev) "QUICKBOOK_EV" else "REGULAR", "evPower" to if (slot.ev) "22 kW" else null)
            }.let { (pages, items) ->
                Reply.ok(mapOf("totalPages" to pages, "totalElements" to slots.size, "pageElements" to items))
            }
        }
        server.route("GET", "location/v2/locations/mobile/on-street") { call ->
            val (lat, lng) = position(call) ?: return@route badPosition()
            val id = call.query["locationId"]?.toIntOrNull()
            val found = search(call, lat, lng).filter { it.type == "ON_STREET" && (id == null || it.id == id) }
            Reply.ok(mapOf("onStreetLocations" to found.map {
                mapOf("locationId" to it.id, "name" to it.name, "distance" to distanceText(lat, lng, it))
            }))
        }
        server.route("GET", "customer/v2/reviews/mobile") { call ->
            val location = call.query["locationId"]?.toIntOrNull()?.let { locations[it] }
                ?: return@route Reply.error(404, "ResourceNotFoundException", "Location not found")
            val rating = call.query["rating"]?.toIntOrNull()
            var reviews = location.reviews.filter { it.status == "APPROVED" && (rating == null || it.rating == rating) }.sortedBy { it.id }
            if (call.query["d"] != "asc") reviews = reviews.reversed()
            page(call, reviews) {
                mapOf("id" to it.id, "createdAt" to it.createdAt, "rating" to it.rating, "comment" to it.comment,
                    "reviewStatus" to "APPROVED", "locationId" to it.locationId, "locationName" to location.name,
                    "ticketId" to null, "accountId" to null, "totalAmount" to null, "accountName" to it.accountName)
            }.let { (pages, items) ->
                Reply.ok(mapOf("totalPages" to pages, "totalElements" to reviews.size, "pageElements" to items))
            }
        }
        // ReviewClient: rating the review that was opened for a finished parking.
        server.route("PUT", "customer/v2/reviews/mobile/{reviewId}") { call ->
            val review = locations.values.flatMap { it.reviews }
                .firstOrNull { it.id == call.pathParams["reviewId"]?.toIntOrNull() && it.status == "PENDING" }
                ?: return@route Reply.error(404, "ResourceNotFoundException", "Review not found")
            val rating = ((call.body as? Map<*, *>)?.get("rating") as? Number)?.toInt()
            if (rating == null || rating !in 1..5) return@route Reply.error(400, "ValidationException", "rating must be 1 to 5")
            review.rating = rating
            review.comment = call.string("comment").orEmpty()
            review.parkingExperiences = ((call.body as Map<*, *>)["parkingExperiences"] as? List<*>).orEmpty().map { it.toString() }
            review.locationExperiences = ((call.body as Map<*, *>)["locationExperiences"] as? List<*>).orEmpty().map { it.toString() }
            review.otherParkingExperience = call.string("otherParkingExperience")
            review.otherLocationExperience = call.string("otherLocationExperience")
            review.status = "APPROVED"
            Reply.ok(mapOf("review" to mapOf("id" to review.id, "locationId" to review.locationId,
                "locationName" to locations[review.locationId]?.name, "accountName" to review.accountName,
                "rating" to review.rating, "comment" to review.comment, "parkingExperiences" to review.parkingExperiences,
                "locationExperiences" to review.locationExperiences, "otherParkingExperience" to review.otherParkingExperience,
                "otherLocationExperience" to review.otherLocationExperience, "reviewStatus" to review.status,
                "createdAt" to review.createdAt)))
        }
        // The outside places service: places are the operator's locations and the cities they stand in.
        server.route("GET", "place/autocomplete/json") { call ->
            val input = call.query["input"].orEmpty().trim()
            // No key parameter is read by either place route, whereas the Places API answers a
            // request without a valid key with REQUEST_DENIED.
            if (input.isEmpty()) return@route Reply.ok(mapOf("predictions" to emptyList<Any>(), "status" to "INVALID_REQUEST"))
            // Predictions come only from a case-insensitive substring match on the operator's
            // locations and their cities, in that map's order, and carry no types, terms or
            // matched_substrings; the Places API ranks matches from its whole place index and
            // includes those fields.
            val predictions = places().filter { (_, place) ->
                place.first.contains(input, ignoreCase = true) || place.second.contains(input, ignoreCase = true)
            }.map { (placeId, place) ->
                mapOf("description" to "${place.first}, ${place.second}", "reference" to placeId, "place_id" to placeId,
                    "structured_formatting" to mapOf("main_text" to place.first, "secondary_text" to place.second))
            }
            Reply.ok(mapOf("predictions" to predictions, "status" to if (predictions.isEmpty()) "ZERO_RESULTS" else "OK"))
        }
        server.route("GET", "place/details/json") { call ->
            val place = places()[call.query["placeid"]]
                ?: return@route Reply.ok(mapOf("result" to null, "status" to "NOT_FOUND"))
            val location = mapOf("lat" to place.third.first, "lng" to place.third.second)
            // The details result holds only geometry.location; the Places API's place details also
            // give the name, formatted address, place_id and more unless the fields parameter
            // narrows them.
            Reply.ok(mapOf("result" to mapOf("geometry" to mapOf("location" to location)), "status" to "OK"))
        }
    }

    /** Opens a pending review of [locationId] for the parking [accountName] just finished; gives its id. */
    fun openReview(locationId: Int, accountName: String): Int {
        val review = Review(nextReviewId++, locationId, 0, "", accountName, Instant.now().toString())
        review.status = "PENDING"
        locations.getValue(locationId).reviews += review
        return review.id
    }

    /** The rating of review [id] once it is rated; null while it waits for its rating (or is unknown). */
    fun reviewRating(id: Int): Int? =
        locations.values.flatMap { it.reviews }.firstOrNull { it.id == id && it.status == "APPROVED" }?.rating

    /** The position (latitude, longitude) of the location named [name]; null if the operator has none by that name. */
    fun position(name: String?): Pair<Double, Double>? =
        locations.values.firstOrNull { it.name == name }?.let { it.latitude to it.longitude }

    /** An on-street zone's name and its hourly car tariff, for the on-street tickets (OnStreetRoutes); null if none. */
    fun onStreetZone(id: Int): Pair<String, Int>? =
        locations[id]?.takeIf { it.type == "ON_STREET" }?.let { it.name to it.price }

    /** An off-street location's name and hourly car tariff, for the gate tickets (TicketRoutes); null if none. */
    fun offStreetLocation(id: Int): Pair<String, Int>? =
        locations[id]?.takeIf { it.type == "OFF_STREET" }?.let { it.name to it.price }

    /**
     * A quick book slot of a reservable location for the quick bookings (QuickBookRoutes): the location's id, name
     * and hourly price, the slot's number and whether it has an EV charger; null if none.
     */
    fun quickBookSlot(slotId: Int): QuickBookSlot? =
        locations.values.filter { it.reservable }.flatMap { it.slots }.firstOrNull { it.id == slotId }?.let { slot ->
            val location = locations.getValue(slot.locationId)
            QuickBookSlot(location.id, location.name, location.price, slot.id, slot.number, slot.ev)
        }

    /** Books the slot for [checkin, checkout); false when it is taken then. */
    fun bookSlot(slotId: Int, checkin: Instant, checkout: Instant, replacing: Pair<Instant, Instant>? = null): Boolean {
        val slot = locations.values.flatMap { it.slots }.firstOrNull { it.id == slotId } ?: return false
        replacing?.let { slot.bookings.remove(it) }
        if (!free(slot, checkin, checkout)) { replacing?.let { slot.bookings += it }; return false }
        slot.bookings += checkin to checkout
        return true
    }

    /** Frees a booked period of the slot (a cancelled or ended booking). */
    fun releaseSlot(slotId: Int, period: Pair<Instant, Instant>) {
        locations.values.flatMap { it.slots }.firstOrNull { it.id == slotId }?.bookings?.remove(period)
    }

    class QuickBookSlot(val locationId: Int, val locationName: String, val price: Int, val slotId: Int,
        val slotNumber: String, val ev: Boolean)

    private fun add(location: Location, slots: Int, evSlots: Int) {
        locations[location.id] = location
        repeat(slots) { location.slots += Slot(nextSlotId++, location.id, "%s-%02d".format("A", it + 1), it < evSlots) }
    }

    private fun review(locationId: Int, rating: Int, comment: String, accountName: String) {
        locations.getValue(locationId).reviews +=
            Review(nextReviewId++, locationId, rating, comment, accountName, Instant.now().toString())
    }

    /** Place id -> (main text, secondary text, (lat, lng)): each location, and each city at its locations' centre. */
    private fun places(): Map<String, Triple<String, String, Pair<Double, Double>>> {
        val places = linkedMapOf<String, Triple<String, String, Pair<Double, Double>>>()
        locations.values.forEach {
            places["location-${it.id}"] = Triple(it.name, "${it.address}, ${it.city}", it.latitude to it.longitude)
        }
        locations.values.groupBy { it.city }.forEach { (city, at) ->
            places["city-${city.lowercase()}"] = Triple(city, "Indonesia", at.map { it.latitude }.average() to at.map { it.longitude }.average())
        }
        return places
    }

    private fun position(call: Call): Pair<Double, Double>? {
        val lat = call.query["lat"]?.toDoubleOrNull() ?: return null
        val lng = call.query["lng"]?.toDoubleOrNull() ?: return null
        return lat to lng
    }

    private fun badPosition() = Reply.error(400, "ValidationException", "lat and lng must be numbers")

    private fun period(call: Call): Pair<Instant, Instant>? {
        val checkin = call.query["checkinTime"]?.let { runCatching { Instant.parse(it) }.getOrNull() } ?: return null
        val checkout = call.query["checkoutTime"]?.let { runCatching { Instant.parse(it) }.getOrNull() } ?: return null
        return if (checkout.isAfter(checkin)) checkin to checkout else null
    }

    private fun badPeriod() = Reply.error(400, "ValidationException", "checkoutTime must be an instant after checkinTime")

    private fun free(slot: Slot, checkin: Instant, checkout: Instant) =
        slot.bookings.none { (start, end) -> start.isBefore(checkout) && checkin.isBefore(end) }

    private fun nearest(lat: Double, lng: Double): List<Location> = locations.values.sortedBy { distanceKm(lat, lng, it) }

    /** The locations whose name holds the query's locationName (all when blank), nearest first. */
    private fun search(call: Call, lat: Double, lng: Double): List<Location> {
        val name = call.query["locationName"].orEmpty().trim()
        return nearest(lat, lng).filter { name.isEmpty() || it.name.contains(name, ignoreCase = true) }
    }

    /** The page p (counted from [first]) of r items (10 when absent) and the page count. */
    private fun <T> page(call: Call, items: List<T>, first: Int = 0, map: (T) -> Any?): Pair<Int, List<Any?>> {
        val size = max(1, call.query["r"]?.toIntOrNull() ?: 10)
        val number = max(0, (call.query["p"]?.toIntOrNull() ?: first) - first)
        val pages = (items.size + size - 1) / size
        return pages to items.drop(number * size).take(size).map(map)
    }

    /** Great-circle distance in kilometres. */
    private fun distanceKm(lat: Double, lng: Double, location: Location): Double {
        val dLat = Math.toRadians(location.latitude - lat)
        val dLng = Math.toRadians(location.longitude - lng)
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(lat)) * cos(Math.toRadians(location.latitude)) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * EARTH_RADIUS_KM * asin(sqrt(a))
    }

    private fun distanceText(lat: Double, lng: Double, location: Location): String =
        "%.1f km".format(distanceKm(lat, lng, location))

    /** A location in the form of the app's NearbyLocationDto / ParkingLocationDto. */
    private fun locationDto(location: Location, lat: Double, lng: Double): Map<String, Any?> {
        val free = location.totalSpace - location.occupied
        val rate = if (location.totalSpace == 0) 0 else free * 100 / location.totalSpace
        return mapOf(
            "id" to location.id, "name" to location.name, "address" to location.address, "city" to location.city,
            "state" to null, "postalCode" to null, "country" to "Indonesia", "currency" to "IDR",
            "about" to "${location.name} in ${location.city}", "description" to null, "parkingRules" to null,
            "contactInformation" to null, "latitude" to location.latitude, "longitude" to location.longitude,
            "distance" to (distanceKm(lat, lng, location) * 10).roundToInt() / 10.0,
            "averageRating" to location.reviews.filter { it.status == "APPROVED" }.takeIf { it.isNotEmpty() }?.map { it.rating }?.average()?.roundToInt(),
            "locationType" to location.type, "locationPrice" to location.price, "pricingText" to "Rp${location.price} / hour",
            "totalSpace" to location.totalSpace, "estBookedSpace" to location.occupied, "spaceCount" to "$free/${location.totalSpace}",
            "spaceAvailability" to if (free > 0) "AVAILABLE" else "FULL",
            "locationAvailabilityLevelStatus" to when { rate > 50 -> "HIGH"; rate > 10 -> "MEDIUM"; else -> "LOW" },
            "locationAvailabilityRate" to "$rate%", "reservable" to location.reservable,
            "reservationFee" to location.reservationFee, "vvipParking" to location.vvip, "valet" to false,
            "imageUrls" to emptyList<String>(), "locationImage" to null, "parkingProviderIconImgUrl" to null,
            "insuranceTitle" to null, "insuranceUrl" to null, "uniqueCode" to "LOC${location.id}", "wsUrl" to null,
            "gracePeriodEntry" to 15, "gracePeriodPay" to 15,
            "locationPrices" to listOf(mapOf("id" to location.id, "locationId" to location.id, "price" to location.price,
                "reservationFee" to location.reservationFee, "vehicleType" to "CAR")),
            "locationAmenities" to emptyList<Any>()
        )
    }

    private companion object {
        const val EARTH_RADIUS_KM = 6371.0
        const val SUGGESTED = 8
    }
}
