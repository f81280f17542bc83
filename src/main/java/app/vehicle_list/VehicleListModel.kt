/*
 * Holds one vehicle as the list shows it, built by fetchVehicles from a stored entity. Only id is
 * non-null, and it becomes 0 when the entity has none.
 */
package app.vehicle_list

data class VehicleListModel(
    val id: Int,
    val uuid: String?,
    val color: String?,
    val colorCode: String?,
    val plateNumber: String?,
    val brand: String?,
    val nickName: String?,
    val isDefault: Boolean?,
    val model: String?,
    val year: Int?,
    val type: String?,
    val identificationImageUrls: List<String?>?,
    val isVerified: Boolean?,
    val isDataValid: Boolean?,
    val isVehicleRegisteredInSmartTag: Boolean?,
    val skeletonNumber: String?,
    val machineNumber: String?
)
