/*
 * Holds either an activity, a receiver and a Handler (mode 0) or a list of s_2 entries (mode 2);
 * the current entry takes field values and a zone and supplies toString() its text. release()
 * tears down the mode 0 parts. charsMatch and regionMatches compare exactly when primaryFlag is
 * set and ignore case otherwise.
 */
package app.lock.protocol

import android.app.Activity
import android.os.Handler
import app.compose.MultiActionReceiver
import cg.q_2
import config.ViewConfig
import eg.s_2
import eg.x_2
import gg.m_2
import H5.t3_2
import java.util.Locale
import util.ListAccess

// The members of LockProtocol (LockProtocol.kt) of its modes 0 (activity, receiver and handler) and 2 (the entries of a
// parse): moved out unchanged; they name classes in no file (MultiActionReceiver kind 3, ViewConfig, eg/gg/cg parse
// types). The lock screen uses mode 1 only. This file stays out of the build.

class LockProtocol {
    constructor(activity: Activity, viewConfig: ViewConfig) {
        mode = 0
        primaryFlag = false
        host = activity
        listener = viewConfig
        attachment = MultiActionReceiver(this, 3)
        payload = Handler()
    }

    constructor(formatter: eg.b_2) {
        mode = 2
        primaryFlag = true
        secondaryFlag = true
        val entries = ArrayList<s_2>()
        listener = entries
        host = formatter.b
        attachment = formatter.c
        payload = formatter.e
        entries.add(s_2(this))
    }

    constructor(other: LockProtocol) {
        mode = 2
        primaryFlag = true
        secondaryFlag = true
        val entries = ArrayList<s_2>()
        listener = entries
        // The copy shares host, attachment and payload with other but gets its own list holding
        // one new entry. The flags set to true just above are then replaced by other's.
        host = other.host as Locale?
        attachment = other.attachment as x_2?
        payload = other.payload as dg.f_2?
        primaryFlag = other.primaryFlag
        secondaryFlag = other.secondaryFlag
        entries.add(s_2(this))
    }

    fun release() {
        (payload as Handler).removeCallbacksAndMessages(null)
        // Clearing primaryFlag after unregistering keeps a second release() from unregistering
        // again; the null token drops all of the Handler's pending work.
        if (primaryFlag) {
            (host as Activity).unregisterReceiver(attachment as MultiActionReceiver?)
            primaryFlag = false
        }
    }

    fun charsMatch(a: Char, b: Char): Boolean {
        if (primaryFlag) return a == b
        // Both case mappings are tried because a pair may match in only one of them; for example,
        // 'a' and 'A' match here but not when primaryFlag is set.
        return a == b || a.uppercaseChar() == b.uppercaseChar() ||
                a.lowercaseChar() == b.lowercaseChar()
    }

    fun currentEntry(): s_2 = ListAccess.element(1, listener as ArrayList<*>?) as s_2

    fun getFieldValue(field: gg.a_2): Long? = currentEntry().S.get(field) as Long?

    fun setZone(zone: q_2?) {
        t3_2.f(zone, "zone")
        currentEntry().R = zone
    }

    /**
     * If put gives back a different earlier value, the result is errorCode.inv(), so 3 becomes -4;
     * no earlier value or the same one gives validCode.
     */
    fun setFieldValue(field: m_2?, value: Long, errorCode: Int, validCode: Int): Int {
        t3_2.f(field, "field")
        val conflict = currentEntry().S.put(field, value) as Long?
        return if (conflict == null || conflict == value) {validCode} else {errorCode.inv()}
    }

    fun regionMatches(
        sequence: CharSequence,
        thisOffset: Int,
        other: CharSequence,
        otherOffset: Int,
        length: Int
    ): Boolean {
        // A region running past either end gives false, for example a length-3 sequence with
        // thisOffset 2 and length 2; a length of 0 gives true.
        if (thisOffset + length > sequence.length || otherOffset + length > other.length) return false
        return (0 until length).all { i ->
            charsMatch(sequence[thisOffset + i], other[otherOffset + i])
        }
    }

    override fun toString(): String {
        return when (mode) {
            2 -> currentEntry().toString()
            else -> super.toString()
        }
    }

}
