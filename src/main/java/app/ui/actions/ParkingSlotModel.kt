/*
 * Holds one parking slot's identity, status flags and EV power text for the slot list. The public
 * constructor starts isSelected as false, and the adapter flips it as the user picks a slot.
 */
package app.ui.actions

data class ParkingSlotModel private constructor(
    val id: Int, // 车位ID
    val name: String, // 车位号
    val isPublic: Boolean, // 公共车位
    val isAssigned: Boolean, // 个人固有车位
    val isAvailableInPublic: Boolean, // 公共车位 空闲（此状态车位可选用）
    val isReservedInPublic: Boolean, // 公共车位 已预约
    val isOccupiedInPublic: Boolean, // 公共车位 已占用
    val isOccupied: Boolean, // 固有车位 已占用
    val isVip: Boolean, // VIP车位
    var isSelected: Boolean,
    val isEv: Boolean, // 充电车位
    val evPower: String // 充电车位 电量
) {
    /**
     * Every field except isSelected comes from the caller. isSelected starts false and is the only
     * mutable field.
     */
    constructor(
        id: Int,
        name: String,
        isPublic: Boolean,
        isAssigned: Boolean,
        isAvailableInPublic: Boolean,
        isReservedInPublic: Boolean,
        isOccupiedInPublic: Boolean,
        isOccupied: Boolean,
        isVip: Boolean,
        isEv: Boolean,
        evPower: String
    ) : this(
        id, name, isPublic, isAssigned, isAvailableInPublic, isReservedInPublic, isOccupiedInPublic,
        isOccupied, isVip, false, isEv, evPower
    )
}
