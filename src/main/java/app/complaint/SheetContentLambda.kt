/*
 * Renders one of four sheet bodies through a single two-argument function whose invoke receives a
 * composer and a change mask, and it picks the body from kind. Each constructor stores its
 * arguments in the same six untyped fields, and each branch casts them back to the types it needs.
 * The kind and the argument types must therefore match, or a cast fails during composition. Every
 * branch emits layout nodes with the same sequence: start, create or reuse, set properties, end.
 * Click wrappers are cached in the composer's remembered slots and rebuilt only when the wrapped
 * callback changes.
 */
package app.complaint

import actions.ActionLambda
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.d_2
import common.Spacers
import common.UiKit
import details.DetailsState
import dialogs.DialogLambda
import forms.DetailForms
import forms.ItemRows
import forms.TextFields
import forms.ToggleFields
import helpers.ComposeHelpers
import interaction.InteractionHandle
import items.ListContentLambda
import lambda.ComposableLambdas
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.PaddingInsets
import layout.RowPolicies
import layout.RowScopeImpl
import lists.ComponentKit
import loadstate.LoadStates
import material.Cards
import material.ColorSchemeLocal
import material.Palette
import material.ProgressIndicators
import material.Texts
import material.TextStyles
import material.TypographyLocal
import node.NodeSetters
import nodes.NodeEnds
import notices.NoticeState
import paging.PagedItems
import res.Dimensions
import res.Painters
import runtime.NodeUpdater
import runtime.RememberSentinel
import runtime.UiComposer
import status.ScreenStatus
import strings.StringResources
import style.TextAlignment
import app.compose.content.ThemeColors
import theme.ThemeStyles
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer
import widgets.Widgets

/**
 * Composable content holder. The [kind] selects the body.
 */
class SheetContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Branch selector read on every invoke: 0 builds the input form, 1 the paged list, 2 the
     * details form. Any other value falls to the notice branch, including the 3 set by the notice
     * constructor.
     */
    val kind: Int
    /**
     * Per-branch model: FormUiState for 0, PagedItems for 1, DetailsState for 2 and NoticeState
     * otherwise. Each branch casts it without a check, so a mismatched type throws
     * ClassCastException when that branch is composed.
     */
    val state: Any?
    val data: Any?
    val onClick: Function1<*, *>
    /**
     * Typed as the common Function supertype because the form, list and details branches cast it
     * to a one-argument function, while the notice branch casts it to a no-argument one.
     */
    val onAction: Function<*>
    /**
     * Holds a String for kind 1, where its length picks the empty-state message. In every other
     * branch it holds a no-argument callback: submit for the form, the last detailForm argument
     * for details, and close for the notice.
     */
    val label: Any?

    constructor(
        pagedItems: PagedItems,
        status: ScreenStatus,
        onClick: Function1<*, *>,
        onAction: Function1<*, *>,
        label: String
    ) {
        // List constructor: fixes kind to 1 and stores the paged items and screen status, so the
        // list branch can cast state and data back to exactly those types.
        kind = 1
        state = pagedItems
        data = status
        this.onClick = onClick
        this.onAction = onAction
        this.label = label
    }

    /**
     * General constructor: the caller supplies kind, so this is the only way to reach branches 0
     * and 2. For those branches, data must be a one-argument function and label a no-argument one,
     * or the branch casts fail.
     */
    constructor(
        state: Any?,
        onClick: Function1<*, *>,
        onAction: Function1<*, *>,
        data: Function1<*, *>,
        label: Function0<*>,
        kind: Int
    ) {
        this.kind = kind
        this.state = state
        this.onClick = onClick
        this.onAction = onAction
        this.data = data
        this.label = label
    }

    /**
     * Notice constructor: fixes kind to 3. The when has no case for 3, so it lands in the else
     * branch, which casts onAction, data and label all to no-argument callbacks and onClick to the
     * toggle's one-argument callback.
     */
    constructor(
        noticeState: NoticeState,
        onClick: Function1<*, *>,
        label: Function0<*>,
        onAction: Function0<*>,
        data: Function0<*>
    ) {
        kind = 3
        state = noticeState
        this.onClick = onClick
        this.label = label
        this.onAction = onAction
        this.data = data
    }

    /**
     * Returns Unit from every branch. Each branch first tests the change mask: when its lowest two
     * bits equal 2 and the composer reports it may skip, skipGroup is called and nothing else
     * runs. Otherwise the body is emitted. Example: a mask of 6 has low bits 6 and 3 = 2, so
     * skipping then depends only on isSkipping; a mask of 7 gives 3 and always emits.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Hoisted once for all branches: boxScope is used for the progress indicator and close
        // icon modifiers, and EMPTY is the sentinel that the remembered-value checks compare
        // against to detect a slot that has not yet been filled.
        val boxScope = b_2.a
        val topStart = Alignments.TOP_START
        val empty = RememberSentinel.EMPTY
        val start = Alignments.START
        when (kind) {
            // Form branch: state is a FormUiState, onClick and onAction go to the two text fields,
            // data goes to every item row, and label is the submit callback.
            0 -> {
                val composer = composerArg as UiComposer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    val modifier = BaseModifier.INSTANCE
                    // Scrollable form column.
                    val formModifier = Widgets.verticalScroll(d_2.c(modifier, 1.0f), Widgets.rememberScroll(composer))
                    // Node pattern used throughout: the node is created on first composition and
                    // reused afterwards. Its measure policy, locals and modifier are pushed
                    // through NodeUpdater on each pass, while the key hash is applied only when
                    // inserting or when the remembered value differs from the current hash.
                    val formPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, start, composer, 0)
                    val formHash = composer.keyHash
                    val formLocals = composer.currentLocals()
                    val formMaterialized = ModifierMaterializer.materialize(composer, formModifier)
                    val constructor = NodeSetters.CONSTRUCTOR
                    // Opens the form column node. It stays open until the last endGroup(true) of
                    // this branch, so every child emitted below is placed inside it.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.reuseNode()
                    }
                    val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                    NodeUpdater.set(composer, formPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.SET_LOCALS
                    NodeUpdater.set(composer, formLocals, setLocals)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    // Comparing with the remembered value skips reapplying an unchanged key hash
                    // on recomposition, while a newly inserted node always gets it.
                    if (composer.inserting || composer.rememberedValue() != formHash) {
                        ComposeHelpers.applyKeyHash(formHash, composer, formHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.SET_MODIFIER
                    NodeUpdater.set(composer, formMaterialized, setModifier)
                    // Both input fields use the same modifier chain built from the same dimension
                    // resource. The first field shows firstInput, and its changes are handed to
                    // onClick.
                    val firstFieldModifier = a_2.l(
                        a_2.j(d_2.d(modifier, 1.0f), Dimensions.dimension(2131166022, composer), 0.0f, 2),
                        0.0f, Dimensions.dimension(2131166022, composer), 0.0f, 0.0f, 13
                    )
                    val firstHint = StringResources.string(2131952624, composer)
                    val uiState = state as FormUiState
                    TextFields.field(
                        firstFieldModifier, uiState.firstInput, firstHint, onClick, null, null, null, null, false, null,
                        false, false, false, 0, 0, null, null, false, composer, 0, 0, 262128
                    )
                    val secondFieldModifier = a_2.l(
                        a_2.j(d_2.d(modifier, 1.0f), Dimensions.dimension(2131166022, composer), 0.0f, 2),
                        0.0f, Dimensions.dimension(2131166022, composer), 0.0f, 0.0f, 13
                    )
                    val secondHint = StringResources.string(2131952229, composer)
                    // The second field shows secondInput and is wired to onAction, cast to a
                    // one-argument function here, so kind 0 callers must pass a Function1 in that
                    // slot.
                    TextFields.field(
                        secondFieldModifier, uiState.secondInput, secondHint, onAction as Function1<*, *>, null, null,
                        null, null, false, null, false, false, false, 0, 0, null, null, false, composer, 0, 0, 262128
                    )
                    val headerModifier = a_2.l(
                        a_2.j(d_2.d(modifier, 1.0f), Dimensions.dimension(2131166022, composer), 0.0f, 2),
                        0.0f, Dimensions.dimension(2131166025, composer), 0.0f, 0.0f, 13
                    )
                    // Uppercased with Kotlin's locale-invariant uppercase(), so the header text
                    // does not change with the device locale.
                    val header = StringResources.string(2131951663, composer).uppercase()
                    Texts.text(
                        header, headerModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        ThemeStyles.headerStyle(composer), composer, 0, 0, 65532
                    )
                    val sectionModifier = a_2.l(
                        a_2.j(d_2.d(modifier, 1.0f), Dimensions.dimension(2131166022, composer), 0.0f, 2),
                        0.0f, 0.0f, 0.0f, Dimensions.dimension(2131166029, composer), 7
                    )
                    val sectionTitle = StringResources.string(2131952797, composer)
                    // The section title's style and color are read from the typography and
                    // color-scheme composition locals, so they follow whatever theme encloses this
                    // sheet.
                    val sectionStyle = (composer.consume(TypographyLocal.LOCAL) as TextStyles).sectionTitle
                    Texts.text(
                        sectionTitle, sectionModifier, (composer.consume(ColorSchemeLocal.LOCAL) as Palette).primary,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, sectionStyle, composer, 0, 0,
                        65528
                    )
                    // Column with one row per item.
                    val itemsPolicy = ColumnPolicies.columnPolicy(
                        Arrangements.spacedBy(Dimensions.dimension(2131166029, composer)), start, composer, 0
                    )
                    // The items column is nested inside the form column. Its children are spaced
                    // by the same dimension that pads the first and last rows.
                    val itemsHash = composer.keyHash
                    val itemsLocals = composer.currentLocals()
                    val itemsMaterialized = ModifierMaterializer.materialize(composer, modifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdater.set(composer, itemsPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, itemsLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != itemsHash) {
                        ComposeHelpers.applyKeyHash(itemsHash, composer, itemsHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, itemsMaterialized, setModifier)
                    // Wraps the item loop in one group so the variable number of rows stays
                    // separate from the sibling nodes around it. The group is closed by
                    // endGroup(false) right after the loop.
                    composer.startGroup(2042678543)
                    val items = uiState.items
                    // Padding depends on position: only index 0 gets top padding and only the last
                    // index gets bottom padding. Example with three items: row 0 has top only, row
                    // 1 none, row 2 bottom only. With one item, that row gets both, and an empty
                    // list emits no rows.
                    items.mapIndexed { index, item ->
                        composer.startGroup(2042684214)
                        val topPadding = if (index == 0) Dimensions.dimension(2131166029, composer) else 0.0f
                        composer.endGroup(false)
                        composer.startGroup(2042688547)
                        val bottomPadding = if (index == items.lastIndex) Dimensions.dimension(2131166029, composer) else 0.0f
                        composer.endGroup(false)
                        // Each row receives its item and the data callback, cast to a one-argument
                        // function and passed on unchanged to the row.
                        ItemRows.itemRow(
                            a_2.j(
                                a_2.l(modifier, 0.0f, topPadding, 0.0f, bottomPadding, 5),
                                Dimensions.dimension(2131166022, composer), 0.0f, 2
                            ),
                            item, data as Function1<*, *>, composer, 0
                        )
                    }
                    // Closes the loop group, then the items column node. The order mirrors the
                    // starts, so the following submit area becomes a sibling inside the form
                    // column.
                    composer.endGroup(false)
                    composer.endGroup(true)
                    // Submit card area.
                    val centerHorizontally = Alignments.CENTER_HORIZONTALLY
                    val submitAreaModifier = a_2.l(
                        a_2.j(modifier, Dimensions.dimension(2131166022, composer), 0.0f, 2),
                        0.0f, Dimensions.dimension(2131166029, composer), 0.0f, 0.0f, 13
                    )
                    // The submit area column uses center-horizontal alignment, so the card is
                    // placed in the middle of the available width.
                    val submitAreaPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, centerHorizontally, composer, 48)
                    val submitAreaHash = composer.keyHash
                    val submitAreaLocals = composer.currentLocals()
                    val submitAreaMaterialized = ModifierMaterializer.materialize(composer, submitAreaModifier)
                    val submitConstructor = NodeSetters.CONSTRUCTOR
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(submitConstructor)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdater.set(composer, submitAreaPolicy, NodeSetters.SET_MEASURE_POLICY)
                    NodeUpdater.set(composer, submitAreaLocals, NodeSetters.SET_LOCALS)
                    val submitSetKeyHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != submitAreaHash) {
                        ComposeHelpers.applyKeyHash(submitAreaHash, composer, submitAreaHash, submitSetKeyHash)
                    }
                    NodeUpdater.set(composer, submitAreaMaterialized, NodeSetters.SET_MODIFIER)
                    // Card colors start from the defaults and replace only the container color.
                    // The content and disabled colors are carried over from the defaults
                    // unchanged.
                    val defaultColors = Cards.defaultColors(composer)
                    // An enabled form picks the accent color from the color scheme, and a disabled
                    // one picks the fixed inactive color. The same isSubmitEnabled flag is also
                    // passed to the card's click modifier below.
                    composer.startGroup(2042725842)
                    val enabled = uiState.isSubmitEnabled
                    val containerColor = if (enabled) {
                        (composer.consume(ColorSchemeLocal.LOCAL) as Palette).accent
                    } else {
                        ThemeColors.INACTIVE
                    }
                    composer.endGroup(false)
                    val disabledContainerColor = defaultColors.disabledContainerColor
                    val disabledContentColor = defaultColors.disabledContentColor
                    val cardColors = defaultColors.copy(
                        containerColor, defaultColors.contentColor, disabledContainerColor, disabledContentColor
                    )
                    val cardModifier = d_2.l(modifier, 56.0f)
                    // The submit wrapper is remembered: a new ActionLambda around label is built
                    // only when label has changed or the slot still holds EMPTY. Otherwise the
                    // stored instance is reused, so the card receives a stable callback across
                    // passes.
                    composer.startGroup(2042735961)
                    val onSubmit = label as Function0<*>
                    val submitChanged = composer.changed(onSubmit)
                    var rememberedClick = composer.rememberedValue()
                    if (submitChanged || rememberedClick === empty) {
                        rememberedClick = ActionLambda(onSubmit, 23)
                        composer.updateRememberedValue(rememberedClick)
                    }
                    val onCardClick = rememberedClick as Function0<*>
                    composer.endGroup(false)
                    // The card body is a remembered composable lambda built from FormButtonContent
                    // over uiState, so the button content reads the same form state as the fields
                    // above.
                    Cards.card(
                        androidx.compose.foundation.d_2.b(cardModifier, enabled, null, onCardClick, 6), null,
                        cardColors, null,
                        ComposableLambdas.remember(2103948683, FormButtonContent(uiState, 0), composer), composer,
                        24576, 10
                    )
                    // Closes the submit area column and then the outer form column, in that order,
                    // matching the two startNode calls still open.
                    composer.endGroup(true)
                    composer.endGroup(true)
                }
                return Unit
            }
            // List branch: state is the paged items, data the screen status, onClick and onAction
            // go into the list content, and label is a String.
            1 -> {
                val composer = composerArg as UiComposer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    // This group wraps only the list section. It is opened and closed whether or
                    // not the list is shown, so the list's presence does not shift the groups
                    // after it.
                    composer.startGroup(-141388618)
                    val pagedItems = state as PagedItems
                    // The three sections are decided separately. The list needs a refresh that is
                    // not loading, at least one item and a status that is not loading. The empty
                    // state needs the same conditions but zero items. The spinner needs only
                    // status.isLoading. Example: a finished refresh with 0 items and no loading
                    // shows only the empty state, while a loading status shows only the spinner,
                    // whatever the item count.
                    val refresh = pagedItems.loadStates().refresh
                    val loading = LoadStates.LOADING
                    val refreshLoading = refresh == loading
                    val modifier = BaseModifier.INSTANCE
                    val status = data as ScreenStatus
                    // Item list once loaded and not empty.
                    if (!refreshLoading && pagedItems.itemCount() != 0 && !status.isLoading) {
                        val listModifier = d_2.c(modifier, 1.0f)
                        val spacing = Arrangements.spacedBy(Dimensions.dimension(2131166029, composer))
                        val padding = Dimensions.dimension(2131166022, composer)
                        // The same dimension is used on all four sides of the list content.
                        val contentPadding = PaddingInsets(padding, padding, padding, padding)
                        composer.startGroup(-141372857)
                        // Uses `or` instead of `||` so every changed check runs on each pass and
                        // the composer sees the same sequence of comparisons. The list content is
                        // rebuilt if the items, the status or either callback changed.
                        val instancesChanged = composer.changedInstance(pagedItems) or composer.changedInstance(status)
                        val onItemClick = onClick
                        val clickChanged = instancesChanged or composer.changed(onItemClick)
                        val onItemAction = onAction as Function1<*, *>
                        val listChanged = clickChanged or composer.changed(onItemAction)
                        var rememberedContent = composer.rememberedValue()
                        if (listChanged || rememberedContent === empty) {
                            // ListContentLambda takes the paged items, status and both callbacks
                            // and is passed as the lazy list's content.
                            rememberedContent = ListContentLambda(pagedItems, status, onItemClick, onItemAction, 1)
                            composer.updateRememberedValue(rememberedContent)
                        }
                        val listContent = rememberedContent as Function1<*, *>
                        composer.endGroup(false)
                        ComponentKit.lazyList(
                            listModifier, null, contentPadding, false, spacing, null, null, false, listContent,
                            composer, 6, 234
                        )
                    }
                    composer.endGroup(false)
                    composer.startGroup(-141350582)
                    // Empty state.
                    if (pagedItems.loadStates().refresh != loading && pagedItems.itemCount() == 0 && !status.isLoading) {
                        val emptyModifier = d_2.c(modifier, 1.0f)
                        // The empty-state column uses a center arrangement, so the image and
                        // message sit in the middle of the available height.
                        val emptyPolicy = ColumnPolicies.columnPolicy(Arrangements.CENTER, start, composer, 6)
                        val emptyHash = composer.keyHash
                        val emptyLocals = composer.currentLocals()
                        val emptyMaterialized = ModifierMaterializer.materialize(composer, emptyModifier)
                        val constructor = NodeSetters.CONSTRUCTOR
                        composer.startNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.reuseNode()
                        }
                        NodeUpdater.set(composer, emptyPolicy, NodeSetters.SET_MEASURE_POLICY)
                        NodeUpdater.set(composer, emptyLocals, NodeSetters.SET_LOCALS)
                        val setKeyHash = NodeSetters.SET_KEY_HASH
                        if (composer.inserting || composer.rememberedValue() != emptyHash) {
                            ComposeHelpers.applyKeyHash(emptyHash, composer, emptyHash, setKeyHash)
                        }
                        NodeUpdater.set(composer, emptyMaterialized, NodeSetters.SET_MODIFIER)
                        val imageModifier = a_2.d(d_2.d(modifier, 1.0f), 4.0f)
                        UiKit.image(
                            Painters.painter(2131231022, composer, 0), null, imageModifier, null, null, 0.5f, null,
                            composer, 197040, 88
                        )
                        val messageBase = a_2.j(d_2.d(modifier, 1.0f), Dimensions.dimension(2131166022, composer), 0.0f, 2)
                        val bottomPadding = Dimensions.dimension(2131166022, composer)
                        val messageModifier = a_2.l(
                            messageBase, 0.0f, Dimensions.dimension(2131166027, composer), 0.0f, bottomPadding, 5
                        )
                        val messageStyle = (composer.consume(TypographyLocal.LOCAL) as TextStyles).emptyMessage
                        val messageColor = UiKit.contentColor(composer)
                        // An empty label selects one message resource and any non-empty label
                        // selects the other. The message is drawn in the typography's emptyMessage
                        // style with the current content color.
                        Texts.text(
                            StringResources.string(if ((label as String).length == 0) 2131952805 else 2131952660, composer),
                            messageModifier, messageColor, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0,
                            false, 0, 0, null, messageStyle, composer, 0, 0, 65016
                        )
                        composer.endGroup(true)
                    }
                    composer.endGroup(false)
                    // Loading indicator.
                    if (status.isLoading) {
                        // The spinner box is emitted after the other sections. While
                        // status.isLoading is true, both the list and the empty state are
                        // suppressed, so the spinner is the only section present.
                        val loadingModifier = d_2.c(modifier, 1.0f)
                        val boxPolicy = BoxPolicies.boxPolicy(topStart, false)
                        val loadingHash = composer.keyHash
                        val loadingLocals = composer.currentLocals()
                        val loadingMaterialized = ModifierMaterializer.materialize(composer, loadingModifier)
                        val constructor = NodeSetters.CONSTRUCTOR
                        composer.startNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.reuseNode()
                        }
                        NodeUpdater.set(composer, boxPolicy, NodeSetters.SET_MEASURE_POLICY)
                        NodeUpdater.set(composer, loadingLocals, NodeSetters.SET_LOCALS)
                        val setKeyHash = NodeSetters.SET_KEY_HASH
                        if (composer.inserting || composer.rememberedValue() != loadingHash) {
                            ComposeHelpers.applyKeyHash(loadingHash, composer, loadingHash, setKeyHash)
                        }
                        NodeUpdater.set(composer, loadingMaterialized, NodeSetters.SET_MODIFIER)
                        ProgressIndicators.circular(
                            boxScope.a(modifier, Alignments.CENTER), 0L, 0.0f, 0L, 0, composer, 0, 30
                        )
                        composer.endGroup(true)
                    }
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as UiComposer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    // Details branch: the details state is unpacked and forwarded with all four
                    // callbacks to detailForm. A null primary or secondary text becomes an empty
                    // string, so the form always receives non-null strings.
                    val detailsState = state as DetailsState
                    val enabled = detailsState.enabled
                    val record = detailsState.record
                    val primaryText = record.primaryText ?: ""
                    val secondaryText = record.secondaryText ?: ""
                    DetailForms.detailForm(
                        enabled, primaryText, secondaryText, onClick, onAction as Function1<*, *>,
                        detailsState.options, data as Function1<*, *>, label as Function0<*>, composer, 0
                    )
                }
                return Unit
            }
            else -> {
                val composer = composerArg as UiComposer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    // Notice branch: an outer column holds an inner column, which holds the close
                    // box, title, body, toggle, spacer and action row. The box is closed right
                    // after its icon, while the row and both columns stay open until the final
                    // endNodes call.
                    val modifier = BaseModifier.INSTANCE
                    val top = Arrangements.TOP
                    val outerPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                    val outerHash = composer.keyHash
                    val outerLocals = composer.currentLocals()
                    val outerMaterialized = ModifierMaterializer.materialize(composer, modifier)
                    val constructor = NodeSetters.CONSTRUCTOR
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.reuseNode()
                    }
                    val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                    NodeUpdater.set(composer, outerPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.SET_LOCALS
                    NodeUpdater.set(composer, outerLocals, setLocals)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != outerHash) {
                        ComposeHelpers.applyKeyHash(outerHash, composer, outerHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.SET_MODIFIER
                    NodeUpdater.set(composer, outerMaterialized, setModifier)
                    val innerModifier = d_2.c(modifier, 1.0f)
                    val innerPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                    val innerHash = composer.keyHash
                    val innerLocals = composer.currentLocals()
                    val innerMaterialized = ModifierMaterializer.materialize(composer, innerModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdater.set(composer, innerPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, innerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != innerHash) {
                        ComposeHelpers.applyKeyHash(innerHash, composer, innerHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, innerMaterialized, setModifier)
                    // Box holding the close icon.
                    val closeBoxModifier = d_2.b(d_2.d(modifier, 1.0f), 0.15f)
                    val boxPolicy = BoxPolicies.boxPolicy(topStart, false)
                    val boxHash = composer.keyHash
                    val boxLocals = composer.currentLocals()
                    val boxMaterialized = ModifierMaterializer.materialize(composer, closeBoxModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        ComposeHelpers.applyKeyHash(boxHash, composer, boxHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, boxMaterialized, setModifier)
                    // The close icon is placed with the TOP_END alignment, given end padding and
                    // tagged "imageClose" so UI tests can locate it.
                    val closeModifier = UiKit.testTag(
                        a_2.l(
                            boxScope.a(modifier, Alignments.TOP_END), 0.0f, 0.0f,
                            Dimensions.dimension(2131166022, composer), 0.0f, 11
                        ),
                        "imageClose"
                    )
                    // Reuses the interaction source already in the slot. On first composition,
                    // when the slot holds EMPTY, the helper supplies a new one instead.
                    composer.startGroup(1898046081)
                    val rememberedSource = composer.rememberedValue()
                    val interactionSource = (
                        if (rememberedSource === empty) ComposeHelpers.rememberInteractionSource(composer) else rememberedSource
                    ) as InteractionHandle
                    composer.endGroup(false)
                    // The close wrapper follows the same remembered pattern: a DialogLambda around
                    // label is rebuilt only when label changes or the slot is still EMPTY.
                    composer.startGroup(1898050003)
                    val onClose = label as Function0<*>
                    val closeChanged = composer.changed(onClose)
                    var rememberedClose = composer.rememberedValue()
                    if (closeChanged || rememberedClose === empty) {
                        rememberedClose = DialogLambda(onClose, 24)
                        composer.updateRememberedValue(rememberedClose)
                    }
                    val onCloseClick = rememberedClose as Function0<*>
                    composer.endGroup(false)
                    // The click modifier combines the close modifier, the interaction source and
                    // the remembered close callback before it is applied to the icon image.
                    val clickableClose = androidx.compose.foundation.d_2.a(
                        closeModifier, interactionSource, null, false, null, onCloseClick, 28
                    )
                    UiKit.image(
                        Painters.painter(2131231224, composer, 0), null, clickableClose, null, null, 0.0f, null,
                        composer, 48, 120
                    )
                    composer.endGroup(true)
                    val titleModifier = a_2.l(modifier, Dimensions.dimension(2131166022, composer), 0.0f, 0.0f, 0.0f, 14)
                    val titleFormat = StringResources.string(2131952100, composer)
                    val noticeState = state as NoticeState
                    // Title and body both format a string resource with the notice name, its first
                    // character title-cased. For example, "alerts" becomes "Alerts". String.format
                    // uses the default locale.
                    val title = String.format(titleFormat, noticeState.name.replaceFirstChar { it.titlecase() })
                    val typographyLocal = TypographyLocal.LOCAL
                    Texts.text(
                        title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typographyLocal) as TextStyles).title, composer, 0, 0, 65532
                    )
                    val bodyTop = Dimensions.dimension(2131166027, composer)
                    val bodyModifier = a_2.l(modifier, Dimensions.dimension(2131166022, composer), bodyTop, 0.0f, 0.0f, 12)
                    val bodyFormat = StringResources.string(2131952101, composer)
                    Texts.text(
                        String.format(bodyFormat, noticeState.name.replaceFirstChar { it.titlecase() }), bodyModifier,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typographyLocal) as TextStyles).body, composer, 0, 0, 65532
                    )
                    // The toggle shows noticeState.text and checked and reports changes through
                    // onClick, the only one-argument callback this branch uses.
                    val toggleTop = Dimensions.dimension(2131166028, composer)
                    val toggleModifier = a_2.l(
                        modifier, Dimensions.dimension(2131166022, composer), toggleTop,
                        Dimensions.dimension(2131166022, composer), 0.0f, 8
                    )
                    val toggleText = noticeState.text
                    val checked = noticeState.checked
                    ToggleFields.toggleField(0, composer, toggleModifier, toggleText, onClick, checked)
                    Spacers.spacer(composer, d_2.e(modifier, 96.0f))
                    // Row with the two action buttons.
                    val rowModifier = d_2.d(a_2.h(modifier, Dimensions.dimension(2131166022, composer)), 1.0f)
                    val rowPolicy = RowPolicies.rowPolicy(
                        Arrangements.spacedBy(Dimensions.dimension(2131166029, composer)), Alignments.CENTER_VERTICALLY,
                        composer, 0
                    )
                    val rowHash = composer.keyHash
                    val rowLocals = composer.currentLocals()
                    val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        ComposeHelpers.applyKeyHash(rowHash, composer, rowHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, rowMaterialized, setModifier)
                    val rowScope = RowScopeImpl.INSTANCE
                    val firstButtonLabel = StringResources.string(2131951757, composer)
                    // Both buttons get weight 1 with fill, so they split the row width equally,
                    // with the spacedBy gap between them.
                    val firstButtonModifier = rowScope.weight(modifier, 1.0f, true)
                    composer.startGroup(1898125927)
                    // The first button wraps onAction and the second wraps data, each in its own
                    // remembered DialogLambda. Each wrapper is rebuilt only when its callback
                    // changes or its slot is still EMPTY.
                    val onFirstButton = onAction as Function0<*>
                    val firstChanged = composer.changed(onFirstButton)
                    var rememberedFirst = composer.rememberedValue()
                    if (firstChanged || rememberedFirst === empty) {
                        rememberedFirst = DialogLambda(onFirstButton, 25)
                        composer.updateRememberedValue(rememberedFirst)
                    }
                    val onFirstClick = rememberedFirst as Function0<*>
                    composer.endGroup(false)
                    ComponentKit.primaryButton(
                        firstButtonModifier, false, firstButtonLabel, false, null, 0, onFirstClick, composer, 0, 58
                    )
                    val secondButtonModifier = rowScope.weight(modifier, 1.0f, true)
                    val secondButtonLabel = StringResources.string(2131951859, composer)
                    composer.startGroup(1898134948)
                    val onSecondButton = data as Function0<*>
                    val secondChanged = composer.changed(onSecondButton)
                    var rememberedSecond = composer.rememberedValue()
                    if (secondChanged || rememberedSecond === empty) {
                        rememberedSecond = DialogLambda(onSecondButton, 26)
                        composer.updateRememberedValue(rememberedSecond)
                    }
                    val onSecondClick = rememberedSecond as Function0<*>
                    composer.endGroup(false)
                    Widgets.outlinedButton(
                        secondButtonModifier, secondButtonLabel, false, null, 0, 0, onSecondClick, composer, 0, 60
                    )
                    // Closes the row and both columns.
                    NodeEnds.endNodes(composer, true, true, true)
                }
                return Unit
            }
        }
    }
}
