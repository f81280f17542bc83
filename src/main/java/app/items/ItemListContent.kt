/*
 * Builds a Compose layout that shows one header text followed by an entry for every element of
 * items. Each entry puts the element's uppercased label and a value derived from its amount on one
 * line, with its description below. ItemListContent is a two-argument function object: invoke
 * casts the first argument to o and the second to Number, then kind picks which of four payment
 * types the untyped items list is read as. All four branches run the same steps in the same order.
 * A header block and a list block are set up once, then each element gets an item block holding a
 * line block, and every block is made by the same fixed sequence of composer calls. The branches
 * differ only in the element type and the constant given to composer.Q, so a layout change has to
 * be copied into all four.
 */
package app.items

import C0.N4_2
import C0.O4_2
import C0.v4_2
import G0.o
import G0.v_2
import M1.i_2
import T0.n_2
import T0.r_2
import app.onstreet.model.OnStreetHistoryPayment
import parcel.viewdata.ParkingTicketPaymentViewData
import app.payment3.QiqoPaymentViewData
import quickbook.QuickBookHistoryPayment
import java.util.Locale
import n0.Z_2
import n0.b0_2
import n0.j_2
import app.onboarding.l0_2
import s1.l_2

/**
 * Composable content that shows a header row and a list of payment rows.
 * [kind] selects the item type that [items] holds.
 */
class ItemListContent(
    val kind: Int,
    val items: List<*>,
) : Function2<Any?, Any?, Any?> {
    /**
     * The suppression covers the items as List<...> casts in each branch, which the runtime cannot
     * check because of type erasure. A mismatch between kind and the element type therefore only
     * shows up when a loop takes an element. The p1 and p2 casts are checked, so a caller passing
     * other types gets a ClassCastException before anything is emitted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        // kind 0 reads items as ParkingTicketPaymentViewData, 1 as QiqoPaymentViewData and 2 as
        // QuickBookHistoryPayment. Every other value falls to the else branch and is read as
        // OnStreetHistoryPayment, including negatives such as -1 and larger ones such as 7.
        when (kind) {
            0 -> {
                // Each branch repeats this cast, so an unexpected p1 fails inside whichever branch
                // kind selects.
                val composer = p1 as o
                // Only the low two bits of p2 are tested. For p2 = 6, 6 and 3 gives 2, so
                // composer.x() is consulted. For p2 = 7 the result is 3, and for p2 = 0 it is 0,
                // so the else part runs without calling composer.x() at all. When both conditions
                // hold, composer.K() is the only work done and no header, list or item is emitted.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // n_2.R is the starting value that every modifier below is built from, so the
                    // header, the list, each item and each line start from one shared base.
                    val modifier = n_2.R
                    // The header modifier nests three calls on the base: d_2.d with 1.0f, then
                    // a_2.l with the q0.o.c values for ids 2131166029 and 2131166022, then a_2.j
                    // with the 2131166022 value again. The ids are looked up through the composer
                    // on every call rather than kept.
                    val headerModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.d_2.d(modifier, 1.0f),
                            0.0f, q0.o.c(2131166029, composer), 0.0f, q0.o.c(2131166022, composer), 5
                        ),
                        q0.o.c(2131166022, composer), 0.0f, 2
                    )
                    // These two values (j_2.a and T0.b_2.j) are used again for each item's line
                    // block further down, so the header and every line are built from the same
                    // pair.
                    val rowArrangement = j_2.a
                    val rowAlignment = T0.b_2.j
                    // The header and each line block get their policy from Z_2.a, while the list
                    // and item blocks use n0.v_2.a instead.
                    val headerPolicy = Z_2.a(rowArrangement, rowAlignment, composer, 0)
                    // headerKey is read from composer.P before composer.U() below. After the block
                    // is set up it is compared with composer.G() and handed to b4.e_2.B.
                    val headerKey = composer.P
                    val headerLocals = composer.m()
                    val headerMaterialized = r_2.d(composer, headerModifier)
                    // l_2.b is passed to composer.l only when composer.O is true; otherwise
                    // composer.d0() runs, so exactly one of the two follows each composer.U().
                    val constructor = l_2.b
                    // The same sequence repeats for the list, each item and each line: policy,
                    // key, composer.m(), r_2.d, composer.U(), the composer.O branch, then v_2.B
                    // with l_2.f, l_2.e, the conditional b4.e_2.B with l_2.g, and v_2.B with
                    // l_2.d. The l_2 fields appear in the same order in every copy.
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = l_2.f
                    // Each v_2.B call pairs one computed value with one l_2 field: the policy with
                    // l_2.f, the composer.m() result with l_2.e, and the r_2.d result with l_2.d.
                    v_2.B(composer, headerPolicy, setMeasurePolicy)
                    val setLocals = l_2.e
                    v_2.B(composer, headerLocals, setLocals)
                    val setKeyHash = l_2.g
                    // b4.e_2.B runs when composer.O is true or when composer.G() differs from
                    // headerKey. When composer.O is false and the two match, the l_2.g step is
                    // skipped. headerKey is passed as both the first and the third argument.
                    if (composer.O || composer.G() != headerKey) {
                        b4.e_2.B(headerKey, composer, headerKey, setKeyHash)
                    }
                    val setModifier = l_2.d
                    v_2.B(composer, headerMaterialized, setModifier)
                    // rowScope is b0_2.a and is used for the list block and for every label and
                    // amount. Each use passes 1.0f and true to rowScope.b.
                    val rowScope = b0_2.a
                    // The header text comes from l0_2.i with id 2131952376, so it is the same for
                    // all four kinds. It gets a null modifier and the k style of the N4_2 read
                    // through composer.k(O4_2.a); that cast throws if the value is not an N4_2.
                    v4_2.b(l0_2.i(2131952376, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, (composer.k(O4_2.a) as N4_2).k, composer, 0, 0, 65534)
                    // The list modifier starts from the base and goes through a_2.l, with the
                    // 2131166029 value first and 14 as the last argument, then through rowScope.b
                    // with 1.0f and true.
                    val listModifier = rowScope.b(androidx.compose.foundation.layout.a_2.l(modifier, q0.o.c(2131166029, composer), 0.0f, 0.0f,
                        0.0f, 14), 1.0f, true)
                    // The list arrangement is j_2.g of the 2131166029 value, the same id the
                    // header and list modifiers use, so changing that dimension affects all three.
                    val listArrangement = j_2.g(q0.o.c(2131166029, composer))
                    val columnAlignment = T0.b_2.m
                    // T0.b_2.m is also the alignment for every item block inside the loop.
                    val listPolicy = n0.v_2.a(listArrangement, columnAlignment, composer, 0)
                    // listKey follows the same rule as headerKey. No composer.p(true) call sits
                    // between the header block and this one.
                    val listKey = composer.P
                    val listLocals = composer.m()
                    val listMaterialized = r_2.d(composer, listModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    v_2.B(composer, listPolicy, setMeasurePolicy)
                    v_2.B(composer, listLocals, setLocals)
                    if (composer.O || composer.G() != listKey) {
                        b4.e_2.B(listKey, composer, listKey, setKeyHash)
                    }
                    v_2.B(composer, listMaterialized, setModifier)
                    // The constant given to composer.Q differs in every branch: 220992651 here,
                    // and 1224146728, -376595579 and -889414515 in the others.
                    composer.Q(220992651)
                    // Each element is cast only when the loop takes it. With kind 0 and three
                    // elements whose third is of another type, two entries are emitted before the
                    // exception. An empty list skips the loop, so only the header text and the two
                    // blocks above are produced.
                    for (item in items as List<ParkingTicketPaymentViewData>) {
                        // Each item block is built with n0.v_2.a from j_2.c and the list's column
                        // alignment, on the plain base modifier.
                        val itemPolicy = n0.v_2.a(j_2.c, columnAlignment, composer, 0)
                        val itemKey = composer.P
                        val itemLocals = composer.m()
                        val itemMaterialized = r_2.d(composer, modifier)
                        // itemConstructor and the l_2 fields below are read again inside the loop,
                        // but they hold the same l_2 values used for the header and list blocks.
                        val itemConstructor = l_2.b
                        composer.U()
                        if (composer.O) {
                            composer.l(itemConstructor)
                        } else {
                            composer.d0()
                        }
                        val itemSetMeasurePolicy = l_2.f
                        v_2.B(composer, itemPolicy, itemSetMeasurePolicy)
                        val itemSetLocals = l_2.e
                        v_2.B(composer, itemLocals, itemSetLocals)
                        val itemSetKeyHash = l_2.g
                        if (composer.O || composer.G() != itemKey) {
                            b4.e_2.B(itemKey, composer, itemKey, itemSetKeyHash)
                        }
                        val itemSetModifier = l_2.d
                        v_2.B(composer, itemMaterialized, itemSetModifier)
                        // The line block holds the label and the amount. Its modifier is d_2.d of
                        // the base with 1.0f, the same first call the header modifier starts with.
                        val lineModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                        // The line policy is made from the same inputs as headerPolicy, j_2.a and
                        // rowAlignment.
                        val linePolicy = Z_2.a(j_2.a, rowAlignment, composer, 0)
                        val lineKey = composer.P
                        val lineLocals = composer.m()
                        val lineMaterialized = r_2.d(composer, lineModifier)
                        composer.U()
                        if (composer.O) {
                            composer.l(itemConstructor)
                        } else {
                            composer.d0()
                        }
                        v_2.B(composer, linePolicy, itemSetMeasurePolicy)
                        v_2.B(composer, lineLocals, itemSetLocals)
                        if (composer.O || composer.G() != lineKey) {
                            b4.e_2.B(lineKey, composer, lineKey, itemSetKeyHash)
                        }
                        v_2.B(composer, lineMaterialized, itemSetModifier)
                        // labelModifier and amountModifier come from identical rowScope.b calls
                        // with 1.0f and true. The only extra argument on the amount's text call is
                        // i_2(6).
                        val labelModifier = rowScope.b(modifier, 1.0f, true)
                        // uppercase(Locale.ROOT) maps case the same way under every device locale.
                        // A label "title" becomes "TITLE" even where the default locale is
                        // Turkish, which would turn i into a dotted capital İ.
                        val label = item.label.uppercase(Locale.ROOT)
                        // O4_2.a is read through composer.k three times per item. The label and
                        // amount use its k style, and the description uses its l style.
                        val typography = O4_2.a
                        v4_2.b(label, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.k(typography) as N4_2).k, composer, 0, 0, 65532)
                        val amountModifier = rowScope.b(modifier, 1.0f, true)
                        // item.amount is passed through K5.c_2.P0, and only that result is shown
                        // as the line's second text; the raw amount is not displayed.
                        val amount = K5.c_2.P0(item.amount)
                        val amountStyle = (composer.k(typography) as N4_2).k
                        // End-aligned value next to the label
                        v4_2.b(amount, amountModifier, 0L, 0L, null, null, null, 0L, null, i_2(6), 0L, 0, false, 0, 0, null,
                            amountStyle, composer, 0, 0, 65020)
                        // This composer.p(true) follows the line block's composer.U(), and the one
                        // after the description follows the item block's. Each item therefore
                        // makes two composer.U() calls and two composer.p(true) calls.
                        composer.p(true)
                        // The description is placed after the line block is finished but still
                        // inside the item block, with d_2.d(base, 1.0f) as its modifier.
                        val descriptionModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                        val descriptionStyle = (composer.k(typography) as N4_2).l
                        // Compared with the label and amount, this call passes 48 instead of 0 and
                        // style l instead of k. item.description is shown with no case mapping.
                        v4_2.b(item.description, descriptionModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle,
                            composer, 48, 0, 65532)
                        composer.p(true)
                    }
                    // B7.b_2.z runs once after the loop whether items was empty or not. The header
                    // and list blocks get no composer.p(true) of their own in this method.
                    B7.b_2.z(composer, false, true, true)
                }
                // Every branch returns Unit, including the path that only calls composer.K().
                return Unit
            }
            // kind 1 reads the list as QiqoPaymentViewData. Apart from that type and the
            // composer.Q constant, the code up to its return matches branch 0 line for line.
            1 -> {
                val composer = p1 as o
                // The same two-bit test applies: for p2 = 2 with composer.x() false, the whole
                // list is still built.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = n_2.R
                    val headerModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.d_2.d(modifier, 1.0f),
                            0.0f, q0.o.c(2131166029, composer), 0.0f, q0.o.c(2131166022, composer), 5
                        ),
                        q0.o.c(2131166022, composer), 0.0f, 2
                    )
                    val rowArrangement = j_2.a
                    val rowAlignment = T0.b_2.j
                    val headerPolicy = Z_2.a(rowArrangement, rowAlignment, composer, 0)
                    val headerKey = composer.P
                    val headerLocals = composer.m()
                    val headerMaterialized = r_2.d(composer, headerModifier)
                    val constructor = l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = l_2.f
                    v_2.B(composer, headerPolicy, setMeasurePolicy)
                    val setLocals = l_2.e
                    v_2.B(composer, headerLocals, setLocals)
                    val setKeyHash = l_2.g
                    if (composer.O || composer.G() != headerKey) {
                        b4.e_2.B(headerKey, composer, headerKey, setKeyHash)
                    }
                    val setModifier = l_2.d
                    v_2.B(composer, headerMaterialized, setModifier)
                    val rowScope = b0_2.a
                    // The header id 2131952376 is the same as in branch 0, so this list shows the
                    // same heading text.
                    v4_2.b(l0_2.i(2131952376, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, (composer.k(O4_2.a) as N4_2).k, composer, 0, 0, 65534)
                    val listModifier = rowScope.b(androidx.compose.foundation.layout.a_2.l(modifier, q0.o.c(2131166029, composer), 0.0f, 0.0f,
                        0.0f, 14), 1.0f, true)
                    val listArrangement = j_2.g(q0.o.c(2131166029, composer))
                    val columnAlignment = T0.b_2.m
                    val listPolicy = n0.v_2.a(listArrangement, columnAlignment, composer, 0)
                    val listKey = composer.P
                    val listLocals = composer.m()
                    val listMaterialized = r_2.d(composer, listModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    v_2.B(composer, listPolicy, setMeasurePolicy)
                    v_2.B(composer, listLocals, setLocals)
                    if (composer.O || composer.G() != listKey) {
                        b4.e_2.B(listKey, composer, listKey, setKeyHash)
                    }
                    v_2.B(composer, listMaterialized, setModifier)
                    // 1224146728 is this branch's composer.Q constant; it must differ from the
                    // other three branches' values.
                    composer.Q(1224146728)
                    // The unchecked cast means a list built for another kind fails only when its
                    // first element is taken, after the header text and both blocks are already
                    // emitted.
                    for (item in items as List<QiqoPaymentViewData>) {
                        val itemPolicy = n0.v_2.a(j_2.c, columnAlignment, composer, 0)
                        val itemKey = composer.P
                        val itemLocals = composer.m()
                        val itemMaterialized = r_2.d(composer, modifier)
                        val itemConstructor = l_2.b
                        composer.U()
                        if (composer.O) {
                            composer.l(itemConstructor)
                        } else {
                            composer.d0()
                        }
                        val itemSetMeasurePolicy = l_2.f
                        v_2.B(composer, itemPolicy, itemSetMeasurePolicy)
                        val itemSetLocals = l_2.e
                        v_2.B(composer, itemLocals, itemSetLocals)
                        val itemSetKeyHash = l_2.g
                        if (composer.O || composer.G() != itemKey) {
                            b4.e_2.B(itemKey, composer, itemKey, itemSetKeyHash)
                        }
                        val itemSetModifier = l_2.d
                        v_2.B(composer, itemMaterialized, itemSetModifier)
                        val lineModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                        val linePolicy = Z_2.a(j_2.a, rowAlignment, composer, 0)
                        val lineKey = composer.P
                        val lineLocals = composer.m()
                        val lineMaterialized = r_2.d(composer, lineModifier)
                        composer.U()
                        if (composer.O) {
                            composer.l(itemConstructor)
                        } else {
                            composer.d0()
                        }
                        v_2.B(composer, linePolicy, itemSetMeasurePolicy)
                        v_2.B(composer, lineLocals, itemSetLocals)
                        if (composer.O || composer.G() != lineKey) {
                            b4.e_2.B(lineKey, composer, lineKey, itemSetKeyHash)
                        }
                        v_2.B(composer, lineMaterialized, itemSetModifier)
                        val labelModifier = rowScope.b(modifier, 1.0f, true)
                        // Labels are uppercased with Locale.ROOT here too, so the four lists map
                        // case the same way.
                        val label = item.label.uppercase(Locale.ROOT)
                        val typography = O4_2.a
                        v4_2.b(label, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.k(typography) as N4_2).k, composer, 0, 0, 65532)
                        val amountModifier = rowScope.b(modifier, 1.0f, true)
                        // The amount goes through the same K5.c_2.P0 call as in branch 0.
                        val amount = K5.c_2.P0(item.amount)
                        val amountStyle = (composer.k(typography) as N4_2).k
                        // End-aligned value next to the label
                        v4_2.b(amount, amountModifier, 0L, 0L, null, null, null, 0L, null, i_2(6), 0L, 0, false, 0, 0, null,
                            amountStyle, composer, 0, 0, 65020)
                        // This call ends the line for one element, and the one after the
                        // description ends that element's entry, so each element still adds two
                        // composer.U() and two composer.p(true) calls.
                        composer.p(true)
                        val descriptionModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                        val descriptionStyle = (composer.k(typography) as N4_2).l
                        v4_2.b(item.description, descriptionModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle,
                            composer, 48, 0, 65532)
                        composer.p(true)
                    }
                    // As in branch 0, this runs once after the loop, also for an empty list.
                    B7.b_2.z(composer, false, true, true)
                }
                return Unit
            }
            // kind 2 reads the list as QuickBookHistoryPayment and otherwise repeats branch 0's
            // steps.
            2 -> {
                val composer = p1 as o
                // p2 = 10 also gives 10 and 3 = 2, so any value whose low bits are 10 in binary
                // leads to the composer.x() check.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = n_2.R
                    val headerModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.d_2.d(modifier, 1.0f),
                            0.0f, q0.o.c(2131166029, composer), 0.0f, q0.o.c(2131166022, composer), 5
                        ),
                        q0.o.c(2131166022, composer), 0.0f, 2
                    )
                    val rowArrangement = j_2.a
                    val rowAlignment = T0.b_2.j
                    val headerPolicy = Z_2.a(rowArrangement, rowAlignment, composer, 0)
                    val headerKey = composer.P
                    val headerLocals = composer.m()
                    val headerMaterialized = r_2.d(composer, headerModifier)
                    val constructor = l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = l_2.f
                    v_2.B(composer, headerPolicy, setMeasurePolicy)
                    val setLocals = l_2.e
                    v_2.B(composer, headerLocals, setLocals)
                    val setKeyHash = l_2.g
                    if (composer.O || composer.G() != headerKey) {
                        b4.e_2.B(headerKey, composer, headerKey, setKeyHash)
                    }
                    val setModifier = l_2.d
                    v_2.B(composer, headerMaterialized, setModifier)
                    val rowScope = b0_2.a
                    v4_2.b(l0_2.i(2131952376, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, (composer.k(O4_2.a) as N4_2).k, composer, 0, 0, 65534)
                    val listModifier = rowScope.b(androidx.compose.foundation.layout.a_2.l(modifier, q0.o.c(2131166029, composer), 0.0f, 0.0f,
                        0.0f, 14), 1.0f, true)
                    val listArrangement = j_2.g(q0.o.c(2131166029, composer))
                    val columnAlignment = T0.b_2.m
                    val listPolicy = n0.v_2.a(listArrangement, columnAlignment, composer, 0)
                    val listKey = composer.P
                    val listLocals = composer.m()
                    val listMaterialized = r_2.d(composer, listModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    v_2.B(composer, listPolicy, setMeasurePolicy)
                    v_2.B(composer, listLocals, setLocals)
                    if (composer.O || composer.G() != listKey) {
                        b4.e_2.B(listKey, composer, listKey, setKeyHash)
                    }
                    v_2.B(composer, listMaterialized, setModifier)
                    // -376595579 is this branch's composer.Q constant.
                    composer.Q(-376595579)
                    // For QuickBookHistoryPayment elements the loop uses the label, amount and
                    // description properties, the same three the other branches read.
                    for (item in items as List<QuickBookHistoryPayment>) {
                        val itemPolicy = n0.v_2.a(j_2.c, columnAlignment, composer, 0)
                        val itemKey = composer.P
                        val itemLocals = composer.m()
                        val itemMaterialized = r_2.d(composer, modifier)
                        val itemConstructor = l_2.b
                        composer.U()
                        if (composer.O) {
                            composer.l(itemConstructor)
                        } else {
                            composer.d0()
                        }
                        val itemSetMeasurePolicy = l_2.f
                        v_2.B(composer, itemPolicy, itemSetMeasurePolicy)
                        val itemSetLocals = l_2.e
                        v_2.B(composer, itemLocals, itemSetLocals)
                        val itemSetKeyHash = l_2.g
                        if (composer.O || composer.G() != itemKey) {
                            b4.e_2.B(itemKey, composer, itemKey, itemSetKeyHash)
                        }
                        val itemSetModifier = l_2.d
                        v_2.B(composer, itemMaterialized, itemSetModifier)
                        val lineModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                        val linePolicy = Z_2.a(j_2.a, rowAlignment, composer, 0)
                        val lineKey = composer.P
                        val lineLocals = composer.m()
                        val lineMaterialized = r_2.d(composer, lineModifier)
                        composer.U()
                        if (composer.O) {
                            composer.l(itemConstructor)
                        } else {
                            composer.d0()
                        }
                        v_2.B(composer, linePolicy, itemSetMeasurePolicy)
                        v_2.B(composer, lineLocals, itemSetLocals)
                        if (composer.O || composer.G() != lineKey) {
                            b4.e_2.B(lineKey, composer, lineKey, itemSetKeyHash)
                        }
                        v_2.B(composer, lineMaterialized, itemSetModifier)
                        val labelModifier = rowScope.b(modifier, 1.0f, true)
                        // An empty label stays empty after uppercase and still takes its place on
                        // the line, since the text call is made for every element.
                        val label = item.label.uppercase(Locale.ROOT)
                        val typography = O4_2.a
                        v4_2.b(label, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.k(typography) as N4_2).k, composer, 0, 0, 65532)
                        val amountModifier = rowScope.b(modifier, 1.0f, true)
                        // The amount of each QuickBookHistoryPayment is passed to K5.c_2.P0 in the
                        // same way as for the other types.
                        val amount = K5.c_2.P0(item.amount)
                        val amountStyle = (composer.k(typography) as N4_2).k
                        // End-aligned value next to the label
                        v4_2.b(amount, amountModifier, 0L, 0L, null, null, null, 0L, null, i_2(6), 0L, 0, false, 0, 0, null,
                            amountStyle, composer, 0, 0, 65020)
                        // This composer.p(true) pairs with the line block's composer.U() above.
                        composer.p(true)
                        val descriptionModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                        val descriptionStyle = (composer.k(typography) as N4_2).l
                        v4_2.b(item.description, descriptionModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle,
                            composer, 48, 0, 65532)
                        composer.p(true)
                    }
                    // This call comes only after every element has been emitted without an
                    // exception.
                    B7.b_2.z(composer, false, true, true)
                }
                // The returned Unit is the same result the other branches give.
                return Unit
            }
            else -> {
                // Reached for every kind except 0, 1 and 2, so a kind outside that range is always
                // treated as an OnStreetHistoryPayment list.
                val composer = p1 as o
                // The same bit test as the other branches: only a two in the low bits together
                // with composer.x() true leads to composer.K() alone.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = n_2.R
                    val headerModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.d_2.d(modifier, 1.0f),
                            0.0f, q0.o.c(2131166029, composer), 0.0f, q0.o.c(2131166022, composer), 5
                        ),
                        q0.o.c(2131166022, composer), 0.0f, 2
                    )
                    val rowArrangement = j_2.a
                    val rowAlignment = T0.b_2.j
                    val headerPolicy = Z_2.a(rowArrangement, rowAlignment, composer, 0)
                    val headerKey = composer.P
                    val headerLocals = composer.m()
                    val headerMaterialized = r_2.d(composer, headerModifier)
                    val constructor = l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = l_2.f
                    v_2.B(composer, headerPolicy, setMeasurePolicy)
                    val setLocals = l_2.e
                    v_2.B(composer, headerLocals, setLocals)
                    val setKeyHash = l_2.g
                    if (composer.O || composer.G() != headerKey) {
                        b4.e_2.B(headerKey, composer, headerKey, setKeyHash)
                    }
                    val setModifier = l_2.d
                    v_2.B(composer, headerMaterialized, setModifier)
                    val rowScope = b0_2.a
                    v4_2.b(l0_2.i(2131952376, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, (composer.k(O4_2.a) as N4_2).k, composer, 0, 0, 65534)
                    val listModifier = rowScope.b(androidx.compose.foundation.layout.a_2.l(modifier, q0.o.c(2131166029, composer), 0.0f, 0.0f,
                        0.0f, 14), 1.0f, true)
                    val listArrangement = j_2.g(q0.o.c(2131166029, composer))
                    val columnAlignment = T0.b_2.m
                    val listPolicy = n0.v_2.a(listArrangement, columnAlignment, composer, 0)
                    val listKey = composer.P
                    val listLocals = composer.m()
                    val listMaterialized = r_2.d(composer, listModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    v_2.B(composer, listPolicy, setMeasurePolicy)
                    v_2.B(composer, listLocals, setLocals)
                    if (composer.O || composer.G() != listKey) {
                        b4.e_2.B(listKey, composer, listKey, setKeyHash)
                    }
                    v_2.B(composer, listMaterialized, setModifier)
                    // -889414515 is this branch's composer.Q constant.
                    composer.Q(-889414515)
                    // An items list of another element type, passed with an unexpected kind such
                    // as 3, fails here on the first element rather than at the cast.
                    for (item in items as List<OnStreetHistoryPayment>) {
                        val itemPolicy = n0.v_2.a(j_2.c, columnAlignment, composer, 0)
                        val itemKey = composer.P
                        val itemLocals = composer.m()
                        val itemMaterialized = r_2.d(composer, modifier)
                        val itemConstructor = l_2.b
                        composer.U()
                        if (composer.O) {
                            composer.l(itemConstructor)
                        } else {
                            composer.d0()
                        }
                        val itemSetMeasurePolicy = l_2.f
                        v_2.B(composer, itemPolicy, itemSetMeasurePolicy)
                        val itemSetLocals = l_2.e
                        v_2.B(composer, itemLocals, itemSetLocals)
                        val itemSetKeyHash = l_2.g
                        if (composer.O || composer.G() != itemKey) {
                            b4.e_2.B(itemKey, composer, itemKey, itemSetKeyHash)
                        }
                        val itemSetModifier = l_2.d
                        v_2.B(composer, itemMaterialized, itemSetModifier)
                        val lineModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                        val linePolicy = Z_2.a(j_2.a, rowAlignment, composer, 0)
                        val lineKey = composer.P
                        val lineLocals = composer.m()
                        val lineMaterialized = r_2.d(composer, lineModifier)
                        composer.U()
                        if (composer.O) {
                            composer.l(itemConstructor)
                        } else {
                            composer.d0()
                        }
                        v_2.B(composer, linePolicy, itemSetMeasurePolicy)
                        v_2.B(composer, lineLocals, itemSetLocals)
                        if (composer.O || composer.G() != lineKey) {
                            b4.e_2.B(lineKey, composer, lineKey, itemSetKeyHash)
                        }
                        v_2.B(composer, lineMaterialized, itemSetModifier)
                        val labelModifier = rowScope.b(modifier, 1.0f, true)
                        // The Locale.ROOT mapping applies to on-street labels as well, so the
                        // casing does not depend on the device's language.
                        val label = item.label.uppercase(Locale.ROOT)
                        val typography = O4_2.a
                        v4_2.b(label, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.k(typography) as N4_2).k, composer, 0, 0, 65532)
                        val amountModifier = rowScope.b(modifier, 1.0f, true)
                        // The same K5.c_2.P0 call formats this type's amount, so all four lists
                        // show the amount in the same way.
                        val amount = K5.c_2.P0(item.amount)
                        val amountStyle = (composer.k(typography) as N4_2).k
                        // End-aligned value next to the label
                        v4_2.b(amount, amountModifier, 0L, 0L, null, null, null, 0L, null, i_2(6), 0L, 0, false, 0, 0, null,
                            amountStyle, composer, 0, 0, 65020)
                        composer.p(true)
                        val descriptionModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                        val descriptionStyle = (composer.k(typography) as N4_2).l
                        v4_2.b(item.description, descriptionModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle,
                            composer, 48, 0, 65532)
                        // The second composer.p(true) of each element, matching the item block's
                        // composer.U() at the top of the loop.
                        composer.p(true)
                    }
                    // Runs once after the last on-street element, or right after the list block
                    // when items is empty.
                    B7.b_2.z(composer, false, true, true)
                }
                // As in every branch, invoke finishes by returning Unit.
                return Unit
            }
        }
    }
}
