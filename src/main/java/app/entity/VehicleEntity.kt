/*
 * Holds a nine-field record of read-only values with value semantics. equals requires all nine to
 * match, hashCode folds the same fields by multiplying by 31 and adding, and toString prints every
 * field.
 */
package app.entity

class VehicleEntity(
    val id: Int,
    val vehicleType: String,
    val year: String,
    val make: String,
    val model: String,
    val nickname: String,
    val defaultVehicle: Boolean,
    val plateNumber: String,
    val verifiedVehicle: Boolean
    ) {

    override fun equals(other: Any?): Boolean {

        if(this === other) return true

        if(other !is VehicleEntity) return false

        if(id != other.id) return false

        if(vehicleType != other.vehicleType) return false

        if(year != other.year) return false

        if(make != other.make) return false

        if(model != other.model) return false

        if(nickname != other.nickname) return false

        // Both Boolean flags take part in equality, so an object differing only in defaultVehicle
        // or verifiedVehicle no longer matches the old one in a set or as a map key.
        if(defaultVehicle != other.defaultVehicle) return false

        if(plateNumber != other.plateNumber) return false

        if(verifiedVehicle != other.verifiedVehicle) return false

        return true
    }

    override fun hashCode(): Int {
        
        // An Int's hashCode is the value itself, so the fold starts from id unchanged; for id 3
        // and vehicleType "a" the next step gives 3 * 31 + 97 = 190.
        var result = id.hashCode()
        
        result = result * 31 + vehicleType.hashCode()
        
        result = result * 31 + year.hashCode()
        
        result = result * 31 + make.hashCode()
        
        result = result * 31 + model.hashCode()
        
        result = result * 31 + nickname.hashCode()
        
        result = result * 31 + defaultVehicle.hashCode()
        
        result = result * 31 + plateNumber.hashCode()
        
        result = result * 31 + verifiedVehicle.hashCode()
        
        return result
    }

    override fun toString(): String {
        return "VehicleEntity(id=$id, vehicleType=$vehicleType, year=$year, make=$make," +
                " model=$model, nickname=$nickname, defaultVehicle=$defaultVehicle, plateNumber=$plateNumber, " +
                "verifiedVehicle=$verifiedVehicle)"
    }


}
