/*
 * Copies initialExtras' entries into its map at creation; get returns the mapped value or null.
 */
package app.viewmodel.extras

class MutableExtras(initialExtras: CreationExtras = EmptyExtras) : CreationExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }
}
