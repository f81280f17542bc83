/*
 * Runs one of thirteen blocks of content, chosen by kind: each branch casts p1, p2 and p3 to the
 * types it expects, tests an int mask taken from p3, and then either calls composer.K() or emits
 * its content, and returns Unit. The constructor values input, onAction and onDismiss are read as
 * first, second and third and are cast per branch to a state object, list, string or callback, so
 * their roles change from branch to branch. Callbacks that wrap these values are read back from
 * composer.G() and rebuilt when a change flag is set or the read value is identical to empty, then
 * written with composer.a0(). Several branches open nested nodes with the same fixed call sequence
 * and close each one with composer.p(true).
 */
package app.checkout.ui

import C0.K3_2
import C0.N4_2
import C0.O4_2
import C0.a3_2
import C0.v4_2
import G0.d1_2
import G0.g0_2
import G0.h0_2
import G0.s0_2
import actions.ActionLambda
import callbacks.CallbackLambda
import com.selvinor.drabelio.search_location.SearchOnStreetLocationViewModel
import components.InputForms
import components.LocationSearchContent
import components.MenuOptionItems
import components.SheetContent
import components.Shimmers
import components.StatusViews
import detail.DetailUiState
import footer.FooterLambda
import input.InputSingletons
import input.InputUiState
import listing.ListingUiState
import location.LocationItem
import menu.MenuOption
import n0.S_2
import n0.Z_2
import n0.a0_2
import n0.b0_2
import app.onboarding.l0_2
import p3.I_2
import pages.PageContentLambda
import pages.PagesScreenLambda
import query.QueryLambda
import refresh.RefreshUiState
import search.SearchLambda
import selection.SelectionLambda
import sheet.SheetUiState
import state.StateContentLambda
import state.StateUpdateLambda
import summary.SummaryUiState
import surfaces.SurfaceContentLambda
import tabs.TabContentLambda
import tabs.TabsUiState

/**
 * Composable content shared by several screens; [kind] selects which content is emitted.
 */
class ComposeContentLambda(
    @JvmField val input: Any?,
    @JvmField val onAction: Any?,
    @JvmField val onDismiss: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Takes onDismiss before onAction and requires onAction to be a Function1, but only reorders
     * the arguments into the primary constructor, so in invoke second is still onAction and third
     * is still onDismiss.
     */
    constructor(input: Any?, onDismiss: Any?, onAction: Function1<*, *>, kind: Int) : this(input, onAction, onDismiss, kind)

    /**
     * Every branch casts p2 to G0.o and p3 to Number, so a call with other types throws
     * ClassCastException. A kind outside 0 to 11, including a negative one, falls into the else
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // start is passed to n0.v_2.a in kinds 0, 7 and 9, while kinds 1 and 10 pass T0.b_2.n
        // instead; modifier is the base for the padding and size helpers in kinds 3, 4, 5, 6, 8
        // and 9.
        val start = T0.b_2.m
        val modifier = T0.n_2.R
        // Each value read from composer.G() is compared with empty by identity (===); a match
        // forces a new callback to be built and stored with composer.a0().
        val empty: h0_2 = G0.k_2.a
        // What first, second and third hold depends on kind; for example, first is a ListUiState
        // in kind 0 but a String in kind 1.
        val third = onDismiss
        val second = onAction
        val first = input
        // kind is fixed per instance, so every call on one object takes the same branch.
        when (kind) {
            0 -> {
                val padding = p1 as S_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                // When bits 1 and 2 of changed (mask 6) are clear, 4 or 2 is ORed in depending on
                // composer.f(padding). composer.K() runs instead of the content only when the
                // result masked with 0x13 equals 18 and composer.x() is true. Example: changed 0
                // with f true gives 4, and 4 and 0x13 is 0, so the content is emitted; changed 18
                // keeps 18, and the outcome then depends only on x().
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val baseModifier = T0.n_2.R
                    val topPadding = padding.c()
                    // The top offset is q0.o.c(2131166029) plus padding.c(); this is the only
                    // branch that adds the two, while kind 10 uses padding.c() alone and kind 1
                    // uses the q0.o.c value alone.
                    val columnModifier = androidx.compose.foundation.layout.a_2.l(baseModifier, 0.0f, q0.o.c(2131166029, composer) + topPadding,
                            0.0f, 0.0f, 13)
                    val measurePolicy = n0.v_2.a(n0.j_2.c, start, composer, 0)
                    val keyHash = composer.P
                    val locals: s0_2 = composer.m()
                    val materialized = T0.r_2.d(composer, columnModifier)
                    val factory = s1.l_2.b
                    // Opens the column node: l(factory) is called when composer.O is true,
                    // otherwise d0(). The measure policy, locals, key hash and materialized
                    // modifier are then passed to G0.v_2.B in that order, and the node is closed
                    // by composer.p(true) at the end of the branch.
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, measurePolicy, s1.l_2.f)
                    G0.v_2.B(composer, locals, s1.l_2.e)
                    val setKeyHash = s1.l_2.g
                    // The key hash is written only when composer.O is true or composer.G() returns
                    // a value other than keyHash, so an unchanged hash causes no b4.e_2.B call.
                    if (composer.O || composer.G() != keyHash) {
                        b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
                    }
                    G0.v_2.B(composer, materialized, s1.l_2.d)
                    // In kind 0, second is the callback handed both to TopBarLambda and to
                    // ListContentLambda, while third is the second list callback.
                    val callback = second as Function1<Any?, Unit>
                    K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null,
                            O0.h_2.b(-336891568, TopBarLambda(0, callback), composer), composer, 12582912, 127)
                    // Q and the matching p(false) bracket the rebuild of the list content. The
                    // flags from composer.h(state), f(callback) and f(onSelect) are ORed, so any
                    // single change rebuilds it.
                    composer.Q(1180549239)
                    val state = first as ListUiState
                    val changedFirst = composer.h(state) or composer.f(callback)
                    val onSelect = third as Function1<Any?, Unit>
                    val invalid = changedFirst or composer.f(onSelect)
                    var content = composer.G()
                    if (invalid || content === empty) {
                        content = ListContentLambda(state, callback, onSelect, 0)
                        composer.a0(content)
                    }
                    val listContent = content as Function1<Any?, Unit>
                    composer.p(false)
                    // listContent is the stored ListContentLambda with tag 0; kind 6 builds the
                    // same class with tag 3 from a ListingUiState.
                    I8.j_2.e(null, null, null, false, null, null, null, false, listContent, composer, 0, 255)
                    composer.p(true)
                }
            }
            1 -> {
                val padding = p1 as S_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                // Same mask test as kind 0; kinds 3, 4, 8 and 10 repeat it unchanged.
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val baseModifier = T0.n_2.R
                    // Applies B6.b_2.N with B6.b_2.D(composer) to the base modifier before the
                    // padding, and passes flag 48 with T0.b_2.n rather than start to n0.v_2.a.
                    val columnModifier = androidx.compose.foundation.layout.a_2.g(B6.b_2.N(baseModifier, B6.b_2.D(composer)), padding)
                    val alignment = T0.b_2.n
                    val measurePolicy = n0.v_2.a(n0.j_2.c, alignment, composer, 48)
                    val keyHash = composer.P
                    val locals: s0_2 = composer.m()
                    val materialized = T0.r_2.d(composer, columnModifier)
                    val factory = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, measurePolicy, s1.l_2.f)
                    G0.v_2.B(composer, locals, s1.l_2.e)
                    val setKeyHash = s1.l_2.g
                    if (composer.O || composer.G() != keyHash) {
                        b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
                    }
                    G0.v_2.B(composer, materialized, s1.l_2.d)
                    // Three children are emitted in order: a SurfaceContentLambda block that takes
                    // first as a String and second as its callback, an l4.g_2.c call with a
                    // modifier sized by the same q0.o.c value, and an ActionLambda block that
                    // calls third as a Function0.
                    K3_2.a(androidx.compose.foundation.layout.a_2.l(baseModifier, 0.0f, q0.o.c(2131166029, composer), 0.0f, 0.0f,
                            13), null, 0L, 0L, 0.0f, 0.0f, null,
                            O0.h_2.b(1742574328, SurfaceContentLambda(1, first as String, second as Function1<Any?, Unit>), composer),
                            composer, 12582912, 126)
                    l4.g_2.c(composer, androidx.compose.foundation.layout.d_2.e(baseModifier, q0.o.c(2131166029, composer)))
                    K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null,
                            O0.h_2.b(-325516191, ActionLambda(third as Function0<Unit>, 4), composer), composer, 12582912, 127)
                    composer.p(true)
                }
            }
            2 -> {
                // The cast result is unused, but it still throws ClassCastException when p1 is not
                // an n0.y_2.
                p1 as n0.y_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                // Branches that receive a scope test changed against 0x11 without ORing in any
                // bits: K() runs only when bit 0 is clear, bit 4 is set and x() is true. For
                // example, 16 qualifies but 17 does not.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Makes one MenuOptionItems.item call per option, in list order; an empty list
                    // emits nothing.
                    for (option in first as List<MenuOption>) {
                        composer.Q(1428649430)
                        var dismissCallback = composer.G()
                        // Here the stored callback is rebuilt only when the read value is
                        // identical to empty; no change flag is computed for third.
                        if (dismissCallback === empty) {
                            dismissCallback = StateUpdateLambda(third as g0_2, 2)
                            composer.a0(dismissCallback)
                        }
                        val dismiss = dismissCallback as Function1<Any?, Unit>
                        composer.p(false)
                        MenuOptionItems.item(option, second as Function1<Any?, Unit>, dismiss, composer, 384)
                    }
                }
            }
            3 -> {
                val padding = p1 as S_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    // first goes to I_2.a as an r0.d_2 together with the padded modifier, and each
                    // page is drawn by PageContentLambda from the two lists held in second and
                    // third.
                    val pagerModifier = androidx.compose.foundation.layout.a_2.g(modifier, padding)
                    val pageContent = O0.h_2.b(1584341662, PageContentLambda(second as List<Any?>, third as List<Any?>), composer)
                    I_2.a(first as r0.d_2, pagerModifier, null, null, 0, 0.0f, null, null, false, false, null, null, null, pageContent,
                            composer, 0, 3072, 8188)
                }
            }
            4 -> {
                val padding = p1 as S_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    // refreshing comes from RefreshUiState.isRefreshing. The refresh callback
                    // wraps third in CallbackLambda tag 21 and is rebuilt only when
                    // composer.f(onRefresh) is true or the read value is empty.
                    val refreshState = E0.m_2.d(composer)
                    val boxModifier = androidx.compose.foundation.layout.a_2.g(androidx.compose.foundation.layout.d_2.c(modifier,
                            1.0f), padding)
                    val state = first as RefreshUiState
                    val refreshing = state.isRefreshing
                    composer.Q(-1280964343)
                    val onRefresh = third as Function0<Unit>
                    val invalid = composer.f(onRefresh)
                    var refreshCallback = composer.G()
                    if (invalid || refreshCallback === empty) {
                        refreshCallback = CallbackLambda(onRefresh, 21)
                        composer.a0(refreshCallback)
                    }
                    val refresh = refreshCallback as Function0<Unit>
                    composer.p(false)
                    // The content block receives the whole state and second through
                    // StateContentLambda tag 16, so the content and the refreshing flag come from
                    // the same state object.
                    E0.m_2.a(refreshing, refresh, boxModifier, refreshState, null, null,
                            O0.h_2.b(826538934, StateContentLambda(16, state, second as Function1<Any?, Unit>), composer), composer,
                            1572864, 48)
                }
            }
            5 -> {
                p1 as n0.s_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(1570400157)
                    val state = first as TabsUiState
                    // Loading and error are checked independently, so both views appear when
                    // isLoading and isError are both true, and the selected tab's list is still
                    // emitted after them.
                    if (state.isLoading) {
                        StatusViews.loading(0, composer)
                    }
                    composer.p(false)
                    composer.Q(1570402214)
                    if (state.isError) {
                        StatusViews.error(0, composer)
                    }
                    composer.p(false)
                    composer.Q(1570406212)
                    val tab = state.selectedTab
                    // Only tab values 0 and 1 produce a list: 0 uses second with TabContentLambda
                    // tag 0, and 1 uses third with tag 1. Any other selectedTab emits only the
                    // status views.
                    if (tab == 0) {
                        val listModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                        composer.Q(1570411216)
                        val changedState = composer.h(state)
                        val onFirstTab = second as Function1<Any?, Unit>
                        val invalid = changedState or composer.f(onFirstTab)
                        var content = composer.G()
                        if (invalid || content === empty) {
                            content = TabContentLambda(state, onFirstTab, 0)
                            composer.a0(content)
                        }
                        val listContent = content as Function1<Any?, Unit>
                        composer.p(false)
                        I8.j_2.e(listModifier, null, null, false, null, null, null, false, listContent, composer, 6, 254)
                    }
                    composer.p(false)
                    if (tab == 1) {
                        val listModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                        composer.Q(1570466339)
                        val changedState = composer.h(state)
                        val onSecondTab = third as Function1<Any?, Unit>
                        val invalid = changedState or composer.f(onSecondTab)
                        var content = composer.G()
                        if (invalid || content === empty) {
                            content = TabContentLambda(state, onSecondTab, 1)
                            composer.a0(content)
                        }
                        val listContent = content as Function1<Any?, Unit>
                        composer.p(false)
                        I8.j_2.e(listModifier, null, null, false, null, null, null, false, listContent, composer, 6, 254)
                    }
                }
            }
            6 -> {
                p1 as n0.s_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val state = first as ListingUiState
                    // Emits either the shimmer list or the real list, never both. The real list's
                    // content is rebuilt when the state or either callback changes.
                    if (state.isLoading) {
                        composer.Q(1777161173)
                        Shimmers.list(androidx.compose.foundation.layout.a_2.g(androidx.compose.foundation.layout.d_2.c(modifier,
                                1.0f), androidx.compose.foundation.layout.a_2.a(q0.o.c(2131166022, composer), 0.0f, 2)),
                                composer, 0)
                        composer.p(false)
                    } else {
                        composer.Q(1777178255)
                        val listModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                        composer.Q(1777181107)
                        val changedState = composer.h(state)
                        val onFirst = second as Function1<Any?, Unit>
                        val changedFirst = changedState or composer.f(onFirst)
                        val onSecond = third as Function1<Any?, Unit>
                        val invalid = changedFirst or composer.f(onSecond)
                        var content = composer.G()
                        if (invalid || content === empty) {
                            content = ListContentLambda(state, onFirst, onSecond, 3)
                            composer.a0(content)
                        }
                        val listContent = content as Function1<Any?, Unit>
                        composer.p(false)
                        I8.j_2.e(listModifier, null, null, false, null, null, null, false, listContent, composer, 6, 254)
                        composer.p(false)
                    }
                }
            }
            7 -> {
                p1 as n0.y_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Draws one location row: the image from imageUrl (an empty string when it is
                    // null), then a row holding a two-text column and a selector driven by
                    // isSelected.
                    val item = first as LocationItem
                    val imageUrl = item.imageUrl
                    val image = imageUrl ?: ""
                    val baseModifier = T0.n_2.R
                    E3.x_2.b(image, null,
                            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.d(baseModifier,
                            1.0f), 2.57f), null, q1.j_2.e, 0.0f, composer, 1573296, 4024)
                    val rowModifier = androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0f)
                    val verticalAlignment = T0.b_2.k
                    // This row node is closed by composer.p(true) after the a3_2.a call, while the
                    // column opened below is closed earlier, after the date text, so the selector
                    // sits in the row but outside the column.
                    val rowPolicy: a0_2 = Z_2.a(n0.j_2.a, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals: s0_2 = composer.m()
                    val rowMaterialized = T0.r_2.d(composer, rowModifier)
                    val factory = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = s1.l_2.f
                    G0.v_2.B(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = s1.l_2.e
                    G0.v_2.B(composer, rowLocals, setLocals)
                    val setKeyHash = s1.l_2.g
                    if (composer.O || composer.G() != rowKeyHash) {
                        b4.e_2.B(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = s1.l_2.d
                    G0.v_2.B(composer, rowMaterialized, setModifier)
                    // The column reuses factory and the s1.l_2 setters taken for the row, so both
                    // nodes are set up through the same calls.
                    val columnModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.a_2.j(b0_2.a.b(baseModifier,
                            1.0f, true), 0.0f, q0.o.c(2131166021, composer), 1), q0.o.c(2131166022, composer), 0.0f, 2)
                    val columnPolicy = n0.v_2.a(n0.j_2.c, start, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals: s0_2 = composer.m()
                    val columnMaterialized = T0.r_2.d(composer, columnModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, columnPolicy, setMeasurePolicy)
                    G0.v_2.B(composer, columnLocals, setLocals)
                    if (composer.O || composer.G() != columnKeyHash) {
                        b4.e_2.B(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    G0.v_2.B(composer, columnMaterialized, setModifier)
                    // A null name is shown as an empty string. The title and date texts pass the
                    // same arguments and differ only in style.
                    val name = item.name
                    val title = name ?: ""
                    val titleStyle = (composer.k(O4_2.a) as N4_2).e
                    v4_2.b(title, androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0f), 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 48, 3120, 55292)
                    w8.e_2.e(2131166027, composer, baseModifier, composer)
                    val label = l0_2.i(2131951659, composer)
                    // createdAt is converted with toString() and parsed by cg.e_2.r. Any Exception
                    // is printed and leaves formatted empty, so dateText becomes the label
                    // followed by a single space.
                    val createdAt = item.createdAt.toString()
                    var formatted: String
                    try {
                        val instant = cg.e_2.r(createdAt)
                        val zone = cg.q_2.q()
                        val dateTime = cg.t_2.o(instant, zone)
                        formatted = eg.b_2.b("dd/MM/yyyy").a(dateTime)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        formatted = ""
                    }
                    // String.format uses the default locale; the result is the label, one space,
                    // then the formatted date.
                    val dateText = String.format("%s %s", label, formatted)
                    val dateStyle = (composer.k(O4_2.a) as N4_2).l
                    v4_2.b(dateText, androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0f), 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 2, false, 1, 0, null, dateStyle, composer, 48, 3120, 55292)
                    composer.p(true)
                    val selected = third as LocationItem?
                    val sameId = (if (selected != null) selected.id else null) == item.id
                    val sameCode = (if (selected != null) selected.code else null) == item.code
                    val isSelected = sameId && sameCode
                    val radioModifier = androidx.compose.foundation.layout.d_2.l(androidx.compose.foundation.layout.a_2.l(baseModifier,
                            0.0f, 0.0f, q0.o.c(2131166029, composer), 0.0f, 11), 36)
                    composer.Q(212489471)
                    val onSelect = second as Function1<Any?, Unit>
                    // The click callback is SelectionLambda tag 1 over onSelect and this item,
                    // rebuilt when either changes, so each row keeps its own item.
                    val invalid = composer.f(onSelect) or composer.h(item)
                    var clickCallback = composer.G()
                    if (invalid || clickCallback === empty) {
                        clickCallback = SelectionLambda(onSelect, item, 1)
                        composer.a0(clickCallback)
                    }
                    val onClick = clickCallback as Function0<Unit>
                    composer.p(false)
                    a3_2.a(isSelected, onClick, radioModifier, false, null, null, composer, 0, 56)
                    composer.p(true)
                }
            }
            8 -> {
                val padding = p1 as S_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    // Wraps the whole screen in one K3_2.a block. PagesScreenLambda tag 3 gets the
                    // DetailUiState, third as a Function0, the refreshState from E0.m_2.d and
                    // second as a Function1, in that order.
                    val refreshState = E0.m_2.d(composer)
                    K3_2.a(androidx.compose.foundation.layout.a_2.g(modifier, padding), null, 0L, 0L, 0.0f, 0.0f, null,
                            O0.h_2.b(-2050358616, PagesScreenLambda(first as DetailUiState, third as Function0<Unit>, refreshState,
                            second as Function1<Any?, Unit>, 3), composer), composer, 12582912, 126)
                }
            }
            9 -> {
                p1 as n0.s_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Stacks a SummaryUiState block, an l4.g_2.c call and a FooterLambda built
                    // from third as Y2.b_2 inside one column node, closed by p(true) at the end.
                    val measurePolicy = n0.v_2.a(n0.j_2.c, start, composer, 0)
                    val keyHash = composer.P
                    val locals: s0_2 = composer.m()
                    val materialized = T0.r_2.d(composer, modifier)
                    val factory = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, measurePolicy, s1.l_2.f)
                    G0.v_2.B(composer, locals, s1.l_2.e)
                    val setKeyHash = s1.l_2.g
                    if (composer.O || composer.G() != keyHash) {
                        b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
                    }
                    G0.v_2.B(composer, materialized, s1.l_2.d)
                    K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null,
                            O0.h_2.b(1379131839, SurfaceContentLambda(14, first as SummaryUiState, second as Function1<Any?, Unit>),
                            composer), composer, 12582912, 127)
                    l4.g_2.c(composer, androidx.compose.foundation.layout.d_2.e(modifier, q0.o.c(2131166029, composer)))
                    K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null,
                            O0.h_2.b(-1614955352, FooterLambda(third as Y2.b_2, 3), composer), composer, 12582912, 127)
                    composer.p(true)
                }
            }
            10 -> {
                val padding = p1 as S_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val topPadding = padding.c()
                    val baseModifier = T0.n_2.R
                    val columnModifier = androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.a_2.l(baseModifier,
                            0.0f, topPadding, 0.0f, 0.0f, 13), 1.0f)
                    val alignment = T0.b_2.n
                    val measurePolicy = n0.v_2.a(n0.j_2.c, alignment, composer, 48)
                    val keyHash = composer.P
                    val locals: s0_2 = composer.m()
                    val materialized = T0.r_2.d(composer, columnModifier)
                    val factory = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, measurePolicy, s1.l_2.f)
                    G0.v_2.B(composer, locals, s1.l_2.e)
                    val setKeyHash = s1.l_2.g
                    if (composer.O || composer.G() != keyHash) {
                        b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
                    }
                    G0.v_2.B(composer, materialized, s1.l_2.d)
                    // InputSingletons.header is a fixed block taking no value from this instance;
                    // all input data reaches the screen through InputForms.form below.
                    K3_2.a(androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.d(baseModifier,
                            1.0f), 0.0f, q0.o.c(2131166029, composer), 0.0f, 0.0f, 13), null, 0L, 0L, 0.0f, 0.0f, null,
                            InputSingletons.header, composer, 12582912, 126)
                    val formModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.d_2.d(baseModifier,
                            1.0f), q0.o.c(2131166022, composer), 0.0f, 2), 0.0f, q0.o.c(2131166022, composer), 0.0f,
                            q0.o.c(2131166021, composer), 5)
                    val state = first as InputUiState
                    val enabled = state.isEnabled
                    val onChange = second as Function1<Any?, Unit>
                    // value, errorMessage, isEnabled and isLoading all come from the same
                    // InputUiState, with second as the change callback and third as the other
                    // callback.
                    InputForms.form(formModifier, state.value, state.errorMessage, onChange, third as Function1<Any?, Unit>, enabled,
                            state.isLoading, composer, 0)
                    composer.p(true)
                }
            }
            11 -> {
                p1 as n0.y_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val viewModel = first as SearchOnStreetLocationViewModel
                    // Reads selectedPlace, locations and query from the view model through
                    // N7.c_2.q and casts each .value to a nullable type, so null values reach
                    // LocationSearchContent.content as they are.
                    val placeState: d1_2 = N7.c_2.q(viewModel.selectedPlace, composer)
                    val locationsState: d1_2 = N7.c_2.q(viewModel.locations, composer)
                    val queryState: d1_2 = N7.c_2.q(viewModel.query, composer)
                    val place = placeState.value as x9.b_2?
                    val locations = locationsState.value as List<Any?>?
                    val query = queryState.value as String?
                    composer.Q(-1411235399)
                    // The query and clear callbacks depend only on viewModel, so they are rebuilt
                    // only when composer.h(viewModel) is true or the read value is empty.
                    val changedModel = composer.h(viewModel)
                    var queryCallback = composer.G()
                    if (changedModel || queryCallback === empty) {
                        queryCallback = SearchLambda(viewModel, 5)
                        composer.a0(queryCallback)
                    }
                    val onQueryChange = queryCallback as Function1<Any?, Unit>
                    composer.p(false)
                    composer.Q(-1411232711)
                    val changedModelAgain = composer.h(viewModel)
                    var clearCallback = composer.G()
                    if (changedModelAgain || clearCallback === empty) {
                        clearCallback = QueryLambda(viewModel, 7)
                        composer.a0(clearCallback)
                    }
                    val onClear = clearCallback as Function0<Unit>
                    composer.p(false)
                    composer.Q(-1411229968)
                    // The select callback combines onPick, the view model and onClose in
                    // ListContentLambda tag 7, and it is rebuilt when any of the three changes.
                    val onPick = second as Function1<Any?, Unit>
                    val changedPick = composer.f(onPick) or composer.h(viewModel)
                    val onClose = third as Function0<Unit>
                    val invalid = changedPick or composer.f(onClose)
                    var selectCallback = composer.G()
                    if (invalid || selectCallback === empty) {
                        selectCallback = ListContentLambda(onPick, viewModel, onClose, 7)
                        composer.a0(selectCallback)
                    }
                    val onSelect = selectCallback as Function1<Any?, Unit>
                    composer.p(false)
                    LocationSearchContent.content(place, locations, onQueryChange, onClear, onSelect, query, composer, 0)
                }
            }
            else -> {
                // Here the updated changed value is kept in the variable because its low bits are
                // passed on: changed and 0xe keeps bits 1 to 3. Example: changed 0 with f(scope)
                // true becomes 4, and 4 is passed to SheetContent.content.
                val scope = p1 as n0.y_2
                val composer = p2 as G0.o
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(scope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    // A null title is passed as an empty string, and second must be a Function2
                    // here rather than the Function1 used by most other kinds.
                    val title = (first as SheetUiState).title
                    val scopeChanged = changed and 0xe
                    SheetContent.content(scope, title ?: "", second as Function2<Any?, Any?, Unit>, third as Function0<Unit>, composer,
                            scopeChanged)
                }
            }
        }
        // Every branch reaches this line, so the result is Unit whether content was emitted or K()
        // was called.
        return Unit
    }
}
