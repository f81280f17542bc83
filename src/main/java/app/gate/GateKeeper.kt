/*
 * Holds a name with a boolean flag; equality and the hash combine both fields, so instances match
 * only when name and value agree.
 */
package app.gate

data class GateKeeper(val name: String, val value: Boolean) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GateKeeper) return false
        return name == other.name && value == other.value
    }

    override fun hashCode(): Int {
        return name.hashCode() * 31 + (if (value) 1 else 0)
    }

    override fun toString(): String {
        return "GateKeeper(name=$name, value=$value)"
    }
}
