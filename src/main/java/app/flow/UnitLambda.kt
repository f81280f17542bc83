/*
 * A no-argument function returning DefaultValueHolder's current value on every call.
 */
package app.flow

/**
 * Supplies [DefaultValueHolder.value].
 */
object UnitLambda : Function0<Any?> {
    override fun invoke(): Any? = DefaultValueHolder.value
}
