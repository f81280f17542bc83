package net.zalmerix

/**
 * Stores up to 10 settings by id, with a bitmask of which ids were set. merge copies only the
 * other object's set ids, and initialWindowSize falls back to 65535 when id 7 is unset.
 */
class Http2Settings {

  private var enabledMask = 0
  private val values = IntArray(10)

  val initialWindowSize: Int
    get() = if (enabledMask and 0x80 != 0) values[7] else 65535

  fun set(id: Int, value: Int) {
    if (id >= 0 && id < values.size) {
      enabledMask = enabledMask or (1 shl id)
      values[id] = value
    }
  }

  fun merge(other: Http2Settings) {
    for (i in 0 until 10) {
      if (other.enabledMask and (1 shl i) != 0)
        set(i, other.values[i])
    }
  }
}
