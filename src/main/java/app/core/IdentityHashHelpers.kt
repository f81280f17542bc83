/*
 * Builds debug identity strings and spreads hash codes by a multiply, a rotate and a multiply; a
 * null object hashes to 0.
 */
package app.core

fun identityToString(o: Any): String {
    // Anonymous classes have an empty simple name, so their full binary name is used.
    val simpleName = if (o.javaClass.isAnonymousClass) o.javaClass.name else o.javaClass.simpleName
    val format = String.format("%07x", System.identityHashCode(o))
    return simpleName + "@" + format
}

fun mixHash(obj: Any?): Int {
    return Integer.rotateLeft((obj?.hashCode() ?: 0) * -862048943, 15) * 461845907
}
