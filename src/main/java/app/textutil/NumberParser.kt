/*
 * Parses a decimal String into an Int or a Long, returning null instead of throwing for an empty
 * string, a lone or unknown sign, any non-digit, or overflow. Both functions use the same
 * algorithm, differing only in type and bounds. The suppression lets the file call checkRadix from
 * the standard library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.textutil

fun String.parseIntOrNull(): Int? {
    checkRadix(10)
    val length = this.length
    if (length == 0) {
        return null
    }
    val firstChar = this[0]
    // Digits are accumulated as a negative number so that Int.MIN_VALUE fits.
    var limit = -Int.MAX_VALUE
    var start = 0
    var isNegative = false
    // '+' and '-' both sort below '0', so any first char below '0' is handled as a sign. A lone
    // sign returns null, and any other such char also returns null.
    if (firstChar < '0') {
        start = 1
        if (length == 1) {
            return null
        }
        if (firstChar == '-') {
            isNegative = true
            // A negative result may reach Int.MIN_VALUE, while a positive one stops at
            // -Int.MAX_VALUE. As a result, "-2147483648" parses but "2147483648" does not.
            limit = Int.MIN_VALUE
        } else if (firstChar != '+') {
            return null
        }
    }
    // Int.MIN_VALUE / 36; narrowed to limit / 10 the first time it is reached
    val limitForMaxRadix = -59652323
    var limitBeforeMul = limitForMaxRadix
    var result = 0
    for (i in start until length) {
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) {
            return null
        }
        // Example for "-2147483648": before the tenth digit, result is -214748364, which is below
        // -59652323. The bound narrows to -214748364, which passes.
        if (result < limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) {
                return null
            }
            limitBeforeMul = limit / 10
            if (result < limitBeforeMul) {
                return null
            }
        }
        result *= 10
        // Checks whether subtracting the digit would pass the limit. For "2147483648", after the
        // multiply result is -2147483640 and limit+digit is -2147483639, so the function returns
        // null.
        if (result < limit + digit) {
            return null
        }
        result -= digit
    }
    // Negating is in range, because a positive parse never goes below -Int.MAX_VALUE.
    return if (isNegative) result else -result
}

/**
 * Same algorithm as parseIntOrNull, using Long bounds.
 */
fun String.parseLongOrNull(): Long? {
    checkRadix(10)
    val length = this.length
    if (length == 0) {
        return null
    }
    val firstChar = this[0]
    // Digits are accumulated as a negative number so that Long.MIN_VALUE fits.
    var limit = -Long.MAX_VALUE
    var start = 0
    var isNegative = false
    if (firstChar < '0') {
        start = 1
        if (length == 1) {
            return null
        }
        if (firstChar == '-') {
            isNegative = true
            limit = Long.MIN_VALUE
        } else if (firstChar != '+') {
            return null
        }
    }
    // Long.MIN_VALUE / 36; narrowed to limit / 10 the first time it is reached
    val limitForMaxRadix = -256204778801521550L
    var limitBeforeMul = limitForMaxRadix
    var result = 0L
    for (i in start until length) {
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) {
            return null
        }
        // The bound narrows to limit / 10 once; a second breach means overflow.
        if (result < limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) {
                return null
            }
            limitBeforeMul = limit / 10
            if (result < limitBeforeMul) {
                return null
            }
        }
        result *= 10
        if (result < limit + digit) {
            return null
        }
        result -= digit
    }
    return if (isNegative) result else -result
}
