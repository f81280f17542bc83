package app.mainscreen

import androidx.fragment.app.Fragment as I_2

/** Fragment update callbacks that do nothing. */
internal class FragmentNoOpCallback private constructor(private val kind: Int) :
    (I_2) -> Unit {
    /**
     * Ignores the fragment, so either instance leaves the fragment untouched on update.
     */
    override fun invoke(fragment: I_2) {
        // no-op
    }

    companion object {
        val noOpFirst = FragmentNoOpCallback(0)
        val noOpSecond = FragmentNoOpCallback(1)
    }
}
