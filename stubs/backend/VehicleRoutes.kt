/*
 * Part of the stand-in for the app's backend (see BackendServer): the endpoints of the app's VehicleApi (the
 * signed-in user's vehicles, and the brands, models and colours a vehicle form offers), written from that
 * interface, its DTOs (VehicleDto, CreateVehicleRequest, CreateSimpleVehicleRequest, GetVehicleListResponse) and
 * their callers. Keeps each account's vehicles in memory.
 */
package backend

import java.time.Instant
import java.util.UUID

class VehicleRoutes(private val server: BackendServer) {

    /** One vehicle as the stand-in keeps it; [toDto] gives the fields VehicleDto reads. */
    class Vehicle(val id: Int, val uuid: String, val accountId: Int, val createdAt: String) {
        var vehicleType: String? = null
        var plateNumber: String? = null
        var color: String? = null
        var year: Int? = null
        var brand: String? = null
        var model: String? = null
        var identificationImageUrls: List<String> = emptyList()
        var skeletonNumber: String? = null
        var machineNumber: String? = null
        var defaultVehicle = false
        /** Set once customer service has checked the vehicle's registration ([verify]). */
        var verified = false
        var updatedAt: String = createdAt
        /** Traffic violations on file for the plate: maps with the fields VehicleViolationDto reads. */
        val violations = mutableListOf<Map<String, String?>>()
    }

    private val vehicles = mutableListOf<Vehicle>()
    private var lastId = 0

    /** An image kept by the storage (UploadImageService: the vehicle form's STNK photos), under its [url]. */
    class StoredImage(val id: Int, val uuid: String, val type: String, val originalName: String, val size: Int, val url: String)

    /** The uploaded images, in the order they came. */
    val storedImages = mutableListOf<StoredImage>()

    init {
        server.route("GET", "customer/v1/vehicles/mobile") { call ->
            signedIn(call) { account ->
                val own = vehicles.filter { it.accountId == account.id }
                Reply.ok(mapOf("pageElements" to own.map(::toDto), "canShowViolation" to own.any { it.violations.isNotEmpty() }))
            }
        }
        server.route("POST", "customer/v2/vehicles/mobile") { call -> signedIn(call) { save(call, it, null) } }
        server.route("PUT", "customer/v2/vehicles/mobile/{id}") { call ->
            signedIn(call) { account ->
                val vehicle = owned(account.id, call.pathParams["id"]?.toIntOrNull())
                    ?: return@signedIn Reply.error(404, "ResourceNotFoundException", "Vehicle not found")
                save(call, account, vehicle)
            }
        }
        server.route("POST", "customer/v2/vehicles/mobile/create-simple") { call -> signedIn(call) { save(call, it, null) } }
        server.route("DELETE", "customer/v1/vehicles/mobile/{id}") { call ->
            signedIn(call) { account ->
                val vehicle = owned(account.id, call.pathParams["id"]?.toIntOrNull())
                    ?: return@signedIn Reply.error(404, "ResourceNotFoundException", "Vehicle not found")
                vehicles.remove(vehicle)
                // The default passes on to the oldest vehicle left.
                if (vehicle.defaultVehicle) vehicles.firstOrNull { it.accountId == account.id }?.defaultVehicle = true
                Reply.ok()
            }
        }
        server.route("POST", "customer/v1/vehicles/mobile/{vehicleId}/set-default") { call ->
            signedIn(call) { account ->
                val key = call.pathParams["vehicleId"]
                val vehicle = vehicles.firstOrNull { it.accountId == account.id && (it.uuid == key || it.id.toString() == key) }
                    ?: return@signedIn Reply.error(404, "ResourceNotFoundException", "Vehicle not found")
                vehicles.filter { it.accountId == account.id }.forEach { it.defaultVehicle = it === vehicle }
                Reply.ok()
            }
        }
        server.route("GET", "customer/v1/vehicles/mobile/brands") { call ->
            signedIn(call) { Reply.ok(BRANDS[call.query["vehicleType"]]?.keys?.sorted() ?: emptyList<String>()) }
        }
        server.route("GET", "customer/v1/vehicles/mobile/brands/{brandName}/models") { call ->
            signedIn(call) {
                Reply.ok(BRANDS[call.query["vehicleType"]]?.get(call.pathParams["brandName"]) ?: emptyList<String>())
            }
        }
        server.route("GET", "customer/v1/vehicles/mobile/colors") { call ->
            signedIn(call) { Reply.ok(COLORS.keys.map { value -> mapOf("label" to value.lowercase().replaceFirstChar { it.uppercase() }, "value" to value) }) }
        }
        // The storage: one multipart image (its "type" part says what for) -> its URL, which a vehicle then names.
        server.route("POST", "configuration/v1/storages") { call ->
            signedIn(call) {
                val parts = (call.body as? String).orEmpty().split("\r\n--")
                val type = parts.firstOrNull { "name=\"type\"" in it }?.substringAfter("\r\n\r\n")
                val image = parts.firstOrNull { "filename=\"" in it }
                if (type.isNullOrBlank() || image == null) return@signedIn Reply.error(400, "ValidationException", "No image")
                val name = image.substringAfter("filename=\"").substringBefore('"')
                val uuid = UUID.randomUUID().toString()
                val stored = StoredImage(storedImages.size + 1, uuid, type, name, image.substringAfter("\r\n\r\n").length,
                    server.url + "configuration/v1/storages/" + uuid + "." + name.substringAfterLast('.', "jpg"))
                storedImages += stored
                val now = Instant.now().toString()
                Reply.ok(mapOf("id" to stored.id, "createdAt" to now, "updatedAt" to now, "originalName" to name,
                    "extention" to name.substringAfterLast('.', ""), "size" to stored.size, "type" to type,
                    "uuid" to uuid, "url" to stored.url))
            }
        }
        // After brands and colors, which the {uuid} template would match too.
        server.route("GET", "customer/v1/vehicles/mobile/{uuid}") { call ->
            signedIn(call) { account ->
                vehicles.firstOrNull { it.accountId == account.id && it.uuid == call.pathParams["uuid"] }
                    ?.let { Reply.ok(toDto(it)) } ?: Reply.error(404, "ResourceNotFoundException", "Vehicle not found")
            }
        }
    }

    /**
     * A traffic camera's capture of [plateNumber] at [location]: every vehicle with that plate lists it among its
     * violations (VehicleViolationDto's fields), with its [status] (e.g. "BLOCKED" until it is settled, "PAID").
     */
    fun recordViolation(plateNumber: String, location: String, captureAt: Instant, status: String) {
        vehicles.filter { it.plateNumber == plateNumber }.forEach {
            it.violations += mapOf("captureAt" to captureAt.toString(), "etleStatus" to status, "location" to location,
                "selvinorStatus" to status, "penaltyTypeEn" to "Traffic violation")
        }
    }

    /** Customer service has checked the registration of the vehicles with [plateNumber]: they are "VERIFIED". */
    fun verify(plateNumber: String) {
        vehicles.filter { it.plateNumber == plateNumber }.forEach { it.verified = true }
    }

    /** The signed-in account's vehicles, the default first, for the other groups (bookings, tickets). */
    fun vehiclesOf(accountId: Int): List<Vehicle> = vehicles.filter { it.accountId == accountId }.sortedByDescending { it.defaultVehicle }

    private fun signedIn(call: Call, answer: (Account) -> Reply): Reply = server.accounts.signedIn(call, answer)

    /** A vehicle of the account as (vehicleType, plateNumber), for the groups that park it (OnStreetRoutes); null if none. */
    fun vehicle(accountId: Int, id: Int): Pair<String, String>? =
        owned(accountId, id)?.let { (it.vehicleType ?: "CAR") to (it.plateNumber ?: "") }

    private fun owned(accountId: Int, id: Int?): Vehicle? = vehicles.firstOrNull { it.accountId == accountId && it.id == id }

    /**
     * Creates a vehicle ([vehicle] null) or updates one from the body (CreateVehicleRequest or the simple form with
     * only type and plate). The plate is kept upper case without spaces and must be unique among the account's
     * vehicles; an account holds at most [MAX_VEHICLES].
     */
    private fun save(call: Call, account: Account, vehicle: Vehicle?): Reply {
        val type = call.string("vehicleType")
        val plate = call.string("plateNumber")?.uppercase()?.replace(" ", "")
        if (type !in BRANDS.keys) return Reply.error(400, "ValidationException", "Unknown vehicle type")
        if (plate == null || !plate.matches(PLATE)) return Reply.error(400, "ValidationException", "Invalid plate number")
        val own = vehicles.filter { it.accountId == account.id }
        if (own.any { it !== vehicle && it.plateNumber == plate }) {
            return Reply.error(400, "ValidationException", "This plate number is already registered")
        }
        if (vehicle == null && own.size >= MAX_VEHICLES) {
            return Reply.error(400, "MaxVehicleException", "You can register at most $MAX_VEHICLES vehicles")
        }
        val now = Instant.now().toString()
        val target = vehicle ?: Vehicle(++lastId, UUID.randomUUID().toString(), account.id, now).also {
            it.defaultVehicle = own.isEmpty()
            vehicles += it
        }
        target.vehicleType = type
        target.plateNumber = plate
        if (call.body is Map<*, *> && (call.body as Map<*, *>).containsKey("brand")) {
            target.color = call.string("color")
            target.year = (call.body as Map<*, *>)["year"]?.let { (it as? Number)?.toInt() ?: it.toString().toIntOrNull() }
            target.brand = call.string("brand")
            target.model = call.string("model")
            target.skeletonNumber = call.string("skeletonNumber")
            target.machineNumber = call.string("machineNumber")
        }
        // The STNK photos come with the full form, with or without a brand.
        ((call.body as? Map<*, *>)?.get("identificationImageUrls") as? List<*>)?.let { urls ->
            target.identificationImageUrls = urls.mapNotNull { it?.toString() }
        }
        target.updatedAt = now
        return Reply.ok(toDto(target))
    }

    /**
     * The vehicle as VehicleDto reads it. A vehicle with the registration (STNK) photo is "ON_REVIEW" until it is
     * checked ("VERIFIED" after), one without it "UNVERIFIED"; its data is valid once brand, model and colour are filled.
     */
    private fun toDto(vehicle: Vehicle): Map<String, Any?> {
        val status = if (vehicle.verified) "VERIFIED" else if (vehicle.identificationImageUrls.isNotEmpty()) "ON_REVIEW" else "UNVERIFIED"
        return mapOf(
            "accountId" to vehicle.accountId,
            "color" to vehicle.color,
            "colorCode" to COLORS[vehicle.color],
            "createdAt" to vehicle.createdAt,
            "defaultVehicle" to vehicle.defaultVehicle,
            "deletedAt" to null,
            "deviceId" to null,
            "id" to vehicle.id,
            "identificationImageUrls" to vehicle.identificationImageUrls,
            "isVerified" to (status == "VERIFIED"),
            "isValidData" to (vehicle.brand != null && vehicle.model != null && vehicle.color != null),
            "make" to vehicle.brand,
            "model" to vehicle.model,
            "nickname" to null,
            "plateNumber" to vehicle.plateNumber,
            "updatedAt" to vehicle.updatedAt,
            "vehicleType" to vehicle.vehicleType,
            "year" to vehicle.year,
            "isVehicleRegisteredInSmartTag" to false,
            "skeletonNumber" to vehicle.skeletonNumber,
            "machineNumber" to vehicle.machineNumber,
            "status" to status,
            "vehicleViolations" to vehicle.violations,
            "uuid" to vehicle.uuid
        )
    }

    private companion object {
        const val MAX_VEHICLES = 10
        /** An Indonesian plate: area letters, a number, suffix letters ("B1234XYZ"). */
        val PLATE = Regex("[A-Z]{1,2}[0-9]{1,4}[A-Z]{0,3}")
        /** Brands and their models by vehicle type, as the vehicle form offers them. */
        val BRANDS = mapOf(
            "CAR" to mapOf(
                "Toyota" to listOf("Avanza", "Innova", "Yaris"),
                "Honda" to listOf("Brio", "Jazz", "HR-V"),
                "Daihatsu" to listOf("Ayla", "Xenia")
            ),
            "MOTORCYCLE" to mapOf(
                "Honda" to listOf("Beat", "Vario", "PCX"),
                "Yamaha" to listOf("NMAX", "Mio", "Aerox")
            ),
            "TRUCK" to mapOf(
                "Mitsubishi" to listOf("Colt Diesel", "Fuso"),
                "Isuzu" to listOf("Elf", "Giga")
            )
        )
        /** Colour value (what the form sends as "color") -> its colour code. */
        val COLORS = linkedMapOf(
            "BLACK" to "#000000", "WHITE" to "#FFFFFF", "SILVER" to "#C0C0C0", "GREY" to "#808080",
            "RED" to "#D32F2F", "BLUE" to "#1976D2", "GREEN" to "#388E3C", "YELLOW" to "#FBC02D"
        )
    }
}
