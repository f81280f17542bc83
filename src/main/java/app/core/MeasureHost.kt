package app.core

suspend fun measureScrolled(node: s1.o, rect: Z0.d_2) {
    if (!(node as T0.p_2).R.d0) {
        return
    }
    val coordinates = s1.p_2.e(node)
    // Nearest scrolling ancestor, or a default one when there is none
    val scrollParent: s0.a_2? = if (!(node as T0.p_2).R.d0) {
        null
    } else {
        s1.h_2.g(node, s0.i_2.g0) as s0.a_2? ?: s0.j_2(node)
    }
    if (scrollParent == null) {
        return
    }
    // The rect is passed as a lambda, so it is read whenever scrollParent calls it.
    scrollParent.T(coordinates) { rect }
}

abstract class FloatProperty {
    abstract fun getValue(target: o6.k_2): Float

    abstract fun setValue(target: o6.k_2, value: Float)
}
