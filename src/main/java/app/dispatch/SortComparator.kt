/*
 * Orders values according to a kind fixed at construction, so one Comparator class serves several
 * unrelated sorts; o1 and o2 must both have that kind's type or the cast throws.
 */
package app.dispatch

import android.util.Size
import app.accounts.AccountRecord
import app.config.KeyedEntry
import app.ordering.FallbackOrder
import io.sentry.O
import java.io.File
import java.util.Comparator

class SortComparator(val kind: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return when (kind) {
            // Areas are multiplied as Long so that width*height cannot overflow Int, and signum
            // keeps the result in -1..1. Example: 1920x1080 against 1280x720 gives 1.
            0 -> { val a = o1 as Size; val b = o2 as Size; java.lang.Long.signum((a.width.toLong() * a.height) - (b.width.toLong() * b.height)) }
            // Orders pairs by second minus first, so (10,30) with spread 20 sorts before (0,40)
            // with spread 40.
            1 -> { val a = o1 as Pair<*, *>; val b = o2 as Pair<*, *>
                (((a.second as Number).toInt() - ((a.first as Number).toInt()))) - (((b.second as Number).toInt() - ((b.first as Number).toInt())))
            }
            2 -> { val a = o1 as AccountRecord; val b = o2 as AccountRecord
                // Newest createdAt comes first. A null sorts first; two nulls compare equal.
                val x = a.createdAt; val y = b.createdAt; if (x == null) { if (y == null) 0 else -1 } else { if (y == null) 1 else y.compareTo(x) }
            }
            3 -> { val a = o1 as KeyedEntry; val b = o2 as KeyedEntry; a.key.compareTo(b.key) }
            4 -> { val a = o1 as O; val b = o2 as O; a.C().a(b.C()).let { if (it == 0) a.r().S.R.compareTo(b.r().S.R) else it } }
            5 -> { val a = o1 as File; val b = o2 as File; java.lang.Long.compare(a.lastModified(), b.lastModified()) }
            6 -> { val a = o1 as ByteArray; val b = o2 as ByteArray
                // Shorter arrays sort first. Arrays of equal length compare their first differing
                // byte as a signed value, so -128 sorts before 1; identical arrays give 0.
                if (a.size != b.size) a.size - b.size
                else { var r = 0; for (i in a.indices) { if (a[i] != b[i]) { r = a[i] - b[i]; break } }; r }
            }
            else -> (FallbackOrder.DEFAULT.evaluate(o1, o2) as Number).toInt()
        }
    }
}
