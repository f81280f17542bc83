/*
 * Supplies two shared fragment callbacks that ignore their fragment; the private constructor
 * stores kind, but invoke never reads it.
 */
package app.mainscreen

import androidx.fragment.app.Fragment

/** Fragment update callbacks that do nothing. */
internal class FragmentNoOpCallback private constructor(private val kind: Int) :
    (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        // no-op
    }

    companion object {
        val noOpFirst = FragmentNoOpCallback(0)
        val noOpSecond = FragmentNoOpCallback(1)
    }
}
