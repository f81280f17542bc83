/*
 * Draws one of several small Compose-style card or list-item bodies, picked by kind, from the
 * model held in target. invoke casts its three arguments to a scope, a Composer and a change
 * bitmask, then switches on kind: values 0 to 6 and 8 are drawn inline, 7 and 9 go to the two
 * private methods, and any other value, negative ones included, draws the payment-method row. Each
 * body casts target with as to the model type it expects, so a mismatch between kind and target
 * throws ClassCastException. Every layout node follows one sequence: gather its measure policy,
 * key hash and locals, open it with startReusableNode, apply the setters, emit the children, and
 * close it with endGroup(true). Nodes must close in reverse order of opening.
 */
package app.complaint

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import app.ble.MissionItem
import app.compose.content.BasicText
import app.compose.content.LocalConfigurationKey
import app.compose.content.LocalContentStyle
import app.compose.content.LocalContentStyleKey
import app.compose.content.Surface2
import app.compose.content.ThemeColors
import app.missiondetails.MissionHistoryDetailsContent
import app.missiondetails.MissionHistoryDetailsUiState
import app.payment2.SelectPaymentAndCouponUiState
import app.screen.support.OvoTopUpItem
import app.screen.support.TopUpOvoUiState
import app.wallet.onboarding.PreferredWalletModel
import badges.BadgeStyle
import chips.Chip
import colors.AppColors
import composition.KeyHashHelper
import coupon.CouponModel
import foundation.Arrangement
import foundation.CardScope
import foundation.ColumnKt
import foundation.PaddingValues
import foundation.RowKt
import foundation.RowScopeInstance
import gaps.SpacerHelper
import graphics.BlendModeColorFilter
import graphics.BlendModeColorFilterHelper
import graphics.GraphicsUtils
import image.Banner
import imaging.DimensionHelper
import imaging.ImageKt
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import lazy.LazyItemScope
import app.ui.Preconditions
import modifiers.DisplayExtensions
import node.ComposeUiNodeSetters
import payment.PaymentEvent
import resources.DimensionResources
import resources.IconResources
import runtime.ComposeUtils
import runtime.Composer
import scale.ContentScales
import scroll.ScrollKt
import spacing.SpacingHelper
import strings.StringResources
import textstyle.TextAlign
import time.Instant
import time.LocalDate
import time.SystemClock
import time.ZoneId
import time.ZonedDateTime
import timeformat.DateTimeFormatter
import ui.Alignment
import ui.ModifierCompanion
import ui.ModifierFactory
import app.wallet2.WalletUiState
import widgets.MissionSections
import app.core.ResourceColors

/**
 * Card content lambdas shared by several screens; [kind] selects which card body is drawn for [target].
 */
class CardContentLambda(
    val target: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Draws a row with a banner from the OvoTopUpItem icon URL, a weighted title and a tinted
     * trailing icon. It returns Unit through the Any? contract of invoke.
     */
    private fun drawIndexedCard(scope: CardScope, composer: Composer, changed: Int): Any {
        // Skips only when bit 0x10 is set, bit 0x1 is clear and the composer reports skipping. For
        // example, changed = 16 gives 16 and 0x11 = 16, so the group is skipped, while changed =
        // 17 gives 17 and the row is composed again.
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val base = ModifierCompanion.INSTANCE
            val modifier = d_2.c(
                a_2.h(base, DimensionResources.dimensionResource(2131166029, composer)),
                1.0f
            )
            val alignment = Alignment.centerVertically
            // The measure policy, the compound key hash and the current local map are read before
            // the node opens, so they belong to the parent position and are applied to the new
            // node below.
            val (maybeBox, hash, localMap) = run {
                val b = RowKt.rowMeasurePolicy(Arrangement.start, alignment, composer, 48)
                Triple(b, composer.compoundKeyHash, composer.currentCompositionLocalMap())
            }
            // The modifier is resolved against the composer before startReusableNode, in the same
            // order as every other node in this class.
            val modifier2 = ModifierFactory.materializeModifier(composer, modifier)
            val bName = ComposeUiNodeSetters.factory
            composer.startReusableNode()
            // On first composition a fresh node is created. On later passes the node already at
            // this slot is reused, so the setters that follow always write to the node that
            // matches this position.
            if (composer.inserting) composer.createNode(bName) else composer.useNode()
            ComposeUtils.set(composer, maybeBox, ComposeUiNodeSetters.setMeasurePolicy)
            ComposeUtils.set(composer, localMap, ComposeUiNodeSetters.setCompositionLocalMap)
            run {
                val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                // The key hash is written only while inserting or when the remembered value
                // differs. An unchanged node does not get the same hash written again.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    KeyHashHelper.update(hash, composer, hash, setHash)
                }
            }
            // The modifier is set last, after the measure policy and the locals, just as every
            // node in this class does.
            ComposeUtils.set(composer, modifier2, ComposeUiNodeSetters.setModifier)

            val bannerModifier = d_2.l(base, 40f)
            // target must be an OvoTopUpItem here. Any other type throws when this card is drawn.
            val item = target as OvoTopUpItem
            Banner.show(item.iconUrl.toString(), null, bannerModifier, null, null, 0f, composer, 432, 4088)
            val spaceMod = a_2.j(base, DimensionResources.dimensionResource(2131166022, composer), 0f, 2)
            if (!(1f > 0.0f)) throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            // Weight 1 with fill true makes the title the flexible child of the row, placed
            // between the banner and the trailing icon. coerceAtMost only caps the weight at
            // Float.MAX_VALUE.
            val weighted = spaceMod.then(LayoutWeightElement(1f.coerceAtMost(Float.MAX_VALUE), true))
            // A null title is drawn as an empty string, so the text node is still emitted and the
            // row keeps its layout.
            val text = item.title ?: ""
            val style = (composer.consume(LocalContentStyleKey.key) as LocalContentStyle).body
            BasicText.text(text, weighted, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65532)
            val icon = IconResources.painterResource(2131230966, composer, 0)
            // The same resolved color is passed to BlendModeColorFilter twice: once as a value and
            // once inside the platform filter built below.
            val tampoldColor = ResourceColors.colorResource(2131099681, composer)
            ImageKt.Image(
                icon, null, null, null, null, 0f,
                BlendModeColorFilter(
                    tampoldColor, 5,
                    if (Build.VERSION.SDK_INT >= 29) BlendModeColorFilterHelper.INSTANCE.create(tampoldColor, 5)
                    else PorterDuffColorFilter(GraphicsUtils.toArgb(tampoldColor), GraphicsUtils.toPorterDuffMode(5))
                ),
                composer, 48, 60
            )
            // Closes the row node opened by startReusableNode above, so the banner, title and icon
            // stay its children.
            composer.endGroup(true)
        }
        return Unit
    }

    /**
     * Draws a row holding a spacer and the PreferredWalletModel logo banner, scaled with
     * ContentScales.fit and aligned by Alignment.centerStart.
     */
    private fun drawSummaryCard(scope: CardScope, composer: Composer, changed: Int): Any {
        // Uses the same skip rule as the other bodies: changed and 0x11 must equal 16, and the
        // composer must be skipping.
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val base = ModifierCompanion.INSTANCE
            val modifier = a_2.j(base, 0f, DimensionResources.dimensionResource(2131166022, composer), 1)
            // Row with vertical padding
            val alignment = Alignment.top
            val (maybeBox, hash, localMap) = run {
                val b = RowKt.rowMeasurePolicy(Arrangement.start, alignment, composer, 0)
                Triple(b, composer.compoundKeyHash, composer.currentCompositionLocalMap())
            }
            val mod2 = ModifierFactory.materializeModifier(composer, modifier)
            val bName = ComposeUiNodeSetters.factory
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(bName) else composer.useNode()
            ComposeUtils.set(composer, maybeBox, ComposeUiNodeSetters.setMeasurePolicy)
            ComposeUtils.set(composer, localMap, ComposeUiNodeSetters.setCompositionLocalMap)
            run {
                val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    KeyHashHelper.update(hash, composer, hash, setHash)
                }
            }
            ComposeUtils.set(composer, mod2, ComposeUiNodeSetters.setModifier)
            // Spacer
            SpacingHelper.spacer(2131166022, composer, base, composer)
            val bannerMod = d_2.m(base, 92f, 20f)
            // The logo URL is passed through toString before it reaches Banner.show.
            val text = (target as PreferredWalletModel).logoUrl.toString()
            val scale = ContentScales.fit
            Banner.show(text, null, bannerMod, Alignment.centerStart, scale, 0f, composer, 1769904, 3992)
            // Closes the single row node that this method opened.
            composer.endGroup(true)
        }
        return Unit
    }

    /**
     * Casts p1, p2 and p3 to the scope, the Composer and the change bitmask, then draws the body
     * selected by kind. Every branch evaluates to Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // A shared base modifier instance that every branch starts its modifier chains from.
        val base = ModifierCompanion.INSTANCE
        return when (kind) {
            0 -> {
                // Kind 0 draws a single image whose modifier carries a 1.0 or 0.2 value taken from
                // ComplaintUiState.active. It creates no layout node of its own.
                val scope = p1 as CardScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The second argument is 1.0 when the complaint state is active and 0.2
                    // otherwise, so an inactive state draws the same image at a fifth of that
                    // value.
                    val modifier = DisplayExtensions.alpha(
                        d_2.c(base, 1.0f),
                        if ((target as ComplaintUiState).active) 1.0f else 0.2f
                    )
                    val scale = ContentScales.fillHeight
                    ImageKt.Image(IconResources.painterResource(2131231200, composer, 0), null, modifier, null, scale, 0f, null, composer, 24624, 104)
                }
                Unit
            }
            1 -> {
                // Kind 1 draws a CouponModel: a column holding the coupon image, then a row with a
                // text column (name and expiry) and a trailing spacer.
                val scope = p1 as CardScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Column wrapper
                    val (maybeBox, hash, localMap) = run {
                        // This outer column uses the bare base modifier, so any size or padding
                        // comes from the node that hosts this lambda.
                        val b = ColumnKt.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                        Triple(b, composer.compoundKeyHash, composer.currentCompositionLocalMap())
                    }
                    val outerMod = ModifierFactory.materializeModifier(composer, base)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(ComposeUiNodeSetters.factory) else composer.useNode()
                    ComposeUtils.set(composer, maybeBox, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.set(composer, localMap, ComposeUiNodeSetters.setCompositionLocalMap)
                    run {
                        val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != hash) {
                            KeyHashHelper.update(hash, composer, hash, setHash)
                        }
                    }
                    ComposeUtils.set(composer, outerMod, ComposeUiNodeSetters.setModifier)
                    // coupon image
                    val imgBoxMod = a_2.d(d_2.d(base, 1.0f), 2.5f)
                    val item = target as CouponModel
                    // imageUrl is passed as it is, with ContentScales.inside.
                    Banner.show(item.imageUrl, null, imgBoxMod, null, ContentScales.inside, 0f, composer, 1573296, 4024)
                    // row below the image
                    val rowBoxMod = d_2.d(base, 1.0f)
                    // A second node, a row, is opened inside the column and holds the texts and
                    // the spacer.
                    val (innerBox, innerHash, innerMap) = run {
                        val b = RowKt.rowMeasurePolicy(Arrangement.start, Alignment.top, composer, 0)
                        Triple(b, composer.compoundKeyHash, composer.currentCompositionLocalMap())
                    }
                    val innerMod = ModifierFactory.materializeModifier(composer, rowBoxMod)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(ComposeUiNodeSetters.factory) else composer.useNode()
                    ComposeUtils.set(composer, innerBox, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.set(composer, innerMap, ComposeUiNodeSetters.setCompositionLocalMap)
                    run {
                        val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != innerHash) {
                            KeyHashHelper.update(innerHash, composer, innerHash, setHash)
                        }
                    }
                    ComposeUtils.set(composer, innerMod, ComposeUiNodeSetters.setModifier)
                    // left texts weight 0.6f
                    val textColumnMod = a_2.l(
                        a_2.j(
                            base,
                            0f,
                            DimensionResources.dimensionResource(2131166022, composer),
                            1,
                        ),
                        DimensionResources.dimensionResource(2131166022, composer), 0f,
                        DimensionResources.dimensionResource(2131166029, composer), 0f, 10
                    )
                    // The text column carries weight 0.6 with fill true. Since 0.6 is greater than
                    // zero the throwing branch is never taken.
                    val weightedMod = if (0.6f > 0.0f) textColumnMod.then(LayoutWeightElement(0.6f.coerceAtMost(Float.MAX_VALUE), true)) else throw IllegalArgumentException("invalid weight 0.6; must be greater than zero")
                    val (col1Box, col1Hash, col1Map) = run {
                        val b = ColumnKt.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                        Triple(b, composer.compoundKeyHash, composer.currentCompositionLocalMap())
                    }
                    val col1Mod = ModifierFactory.materializeModifier(composer, weightedMod)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(ComposeUiNodeSetters.factory) else composer.useNode()
                    ComposeUtils.set(composer, col1Box, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.set(composer, col1Map, ComposeUiNodeSetters.setCompositionLocalMap)
                    run {
                        val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != col1Hash) {
                            KeyHashHelper.update(col1Hash, composer, col1Hash, setHash)
                        }
                    }
                    ComposeUtils.set(composer, col1Mod, ComposeUiNodeSetters.setModifier)
                    val title = item.name
                    // A null coupon name is drawn as an empty string.
                    BasicText.text(title ?: "", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(LocalContentStyleKey.key) as LocalContentStyle).title, composer, 0, 0, 65534)
                    SpacerHelper.spacer(2131166027, composer, base, composer)
                    // expiredDate is turned into text with toString, parsed as an Instant, moved
                    // to the device's default zone and formatted as "dd MMM yyyy". Any exception
                    // prints its stack trace and leaves the date line empty.
                    val itemDate = item.expiredDate.toString()
                    val dateText = try {
                        val i = Instant.parse(itemDate)
                        val z = ZoneId.systemDefault()
                        val dt = ZonedDateTime.ofInstant(i, z)
                        DateTimeFormatter.ofPattern("dd MMM yyyy").format(dt)
                    } catch (e: Exception) {
                        e.printStackTrace(); ""
                    }
                    val subtitleStyle = (composer.consume(LocalContentStyleKey.key) as LocalContentStyle).caption
                    BasicText.text(dateText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65534)
                    // Three nodes are open at this point (column, row, text column). This closes
                    // the innermost one, so the spacer below becomes a sibling of the texts in the
                    // row.
                    composer.endGroup(true) // close text column
                    // spacer on the right side
                    val arrowModifier = d_2.o(base, DimensionResources.dimensionResource(2131166029, composer))
                    // The spacer's width comes from d_2.o applied with the 2131166029 dimension.
                    DimensionHelper.spacer(composer, arrowModifier)
                    composer.endGroup(true) // close row
                    composer.endGroup(true) // close outer column
                }
                Unit
            }
            2 -> {
                // Kind 2 draws a PaymentEvent: an image, then a row with a left column (title and
                // booking date) and a right column (duration and price).
                val scope = p1 as CardScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val (stateObj, hash, localMap) = run {
                        val b = ColumnKt.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                        Triple(b, composer.compoundKeyHash, composer.currentCompositionLocalMap())
                    }
                    val outerMod = ModifierFactory.materializeModifier(composer, base)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(ComposeUiNodeSetters.factory) else composer.useNode()
                    ComposeUtils.set(composer, stateObj, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.set(composer, localMap, ComposeUiNodeSetters.setCompositionLocalMap)
                    run {
                        val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != hash) {
                            KeyHashHelper.update(hash, composer, hash, setHash)
                        }
                    }
                    ComposeUtils.set(composer, outerMod, ComposeUiNodeSetters.setModifier)

                    // The same image modifier chain as the coupon card, so both cards give their
                    // images the same size.
                    val imageOuter = a_2.d(d_2.d(base, 1.0f), 2.5f)
                    val model = target as PaymentEvent
                    Banner.show(model.imageUrl, null, imageOuter, null, ContentScales.inside, 0f, composer, 1573296, 4024)

                    val mainRow = d_2.d(base, 1.0f)
                    val (col2Box, col2Hash, col2Map) = run {
                        val b = RowKt.rowMeasurePolicy(Arrangement.start, Alignment.top, composer, 0)
                        Triple(b, composer.compoundKeyHash, composer.currentCompositionLocalMap())
                    }
                    val col2Mod = ModifierFactory.materializeModifier(composer, mainRow)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(ComposeUiNodeSetters.factory) else composer.useNode()
                    ComposeUtils.set(composer, col2Box, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.set(composer, col2Map, ComposeUiNodeSetters.setCompositionLocalMap)
                    run {
                        val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != col2Hash) {
                            KeyHashHelper.update(col2Hash, composer, col2Hash, setHash)
                        }
                    }
                    ComposeUtils.set(composer, col2Mod, ComposeUiNodeSetters.setModifier)
                    // left column weight .6
                    val leftMod = RowScopeInstance.INSTANCE.weight(
                        a_2.l(
                            a_2.j(base, 0f, DimensionResources.dimensionResource(2131166022, composer), 1),
                            DimensionResources.dimensionResource(2131166022, composer), 0f,
                            DimensionResources.dimensionResource(2131166029, composer), 0f, 10
                        ), 0.6f, true
                    )
                    val (leftBox, leftHash, leftMap) = run {
                        val b = ColumnKt.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                        Triple(b, composer.compoundKeyHash, composer.currentCompositionLocalMap())
                    }
                    val leftModFinal = ModifierFactory.materializeModifier(composer, leftMod)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(ComposeUiNodeSetters.factory) else composer.useNode()
                    ComposeUtils.set(composer, leftBox, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.set(composer, leftMap, ComposeUiNodeSetters.setCompositionLocalMap)
                    run {
                        val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != leftHash) {
                            KeyHashHelper.update(leftHash, composer, leftHash, setHash)
                        }
                    }
                    ComposeUtils.set(composer, leftModFinal, ComposeUiNodeSetters.setModifier)
                    // left column
                    val style = (composer.consume(LocalContentStyleKey.key) as LocalContentStyle).title
                    BasicText.text(
                        model.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534
                    )
                    SpacerHelper.spacer(2131166027, composer, base, composer)
                    // formatted date
                    composer.startReplaceableGroup(1837616482)
                    val rawCreated = model.bookedAt
                    // An empty bookedAt gives an empty line with no label. Otherwise the label is
                    // followed by the formatted date.
                    val createdFormatted = if (rawCreated.length == 0) "" else {
                        val anyOf = StringResources.stringResource(2131951659, composer)
                        // Same parsing as the coupon expiry: an ISO instant is shown in the system
                        // zone as "dd MMM yyyy", and a failure prints the exception and gives an
                        // empty date.
                        val formatted = try {
                            val dt = Instant.parse(rawCreated)
                            val z = ZoneId.systemDefault()
                            val zoned = ZonedDateTime.ofInstant(dt, z)
                            DateTimeFormatter.ofPattern("dd MMM yyyy").format(zoned)
                        } catch (e: Exception) {
                            e.printStackTrace(); ""
                        }
                        // The pattern ends with a space, so a failed parse still yields the label
                        // followed by two spaces rather than an empty string.
                        String.format("%s %s ", anyOf, formatted)
                    }
                    // Closes the replaceable group opened for the date section. This is not a
                    // node, hence the false flag.
                    composer.endGroup(false)
                    val createdStyle = (composer.consume(LocalContentStyleKey.key) as LocalContentStyle).caption
                    BasicText.text(createdFormatted, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, createdStyle, composer, 0, 0, 65534)
                    // Closes the left column, so the right column opened next is its sibling in
                    // the row.
                    composer.endGroup(true) // close left column

                    // right column weight .4
                    val rightMod = RowScopeInstance.INSTANCE.weight(a_2.h(base, DimensionResources.dimensionResource(2131166022, composer)), 0.4f, true)
                    val (rightBox, rightHash, rightMap) = run {
                        val b = ColumnKt.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                        Triple(b, composer.compoundKeyHash, composer.currentCompositionLocalMap())
                    }
                    val rightModFinal = ModifierFactory.materializeModifier(composer, rightMod)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(ComposeUiNodeSetters.factory) else composer.useNode()
                    ComposeUtils.set(composer, rightBox, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.set(composer, rightMap, ComposeUiNodeSetters.setCompositionLocalMap)
                    run {
                        val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != rightHash) {
                            KeyHashHelper.update(rightHash, composer, rightHash, setHash)
                        }
                    }
                    ComposeUtils.set(composer, rightModFinal, ComposeUiNodeSetters.setModifier)
                    // duration
                    val durationMod = d_2.d(base, 1.0f)
                    // The duration number goes through DisplayExtensions.formatNumber and is
                    // followed by a string resource unit, separated by one space.
                    val durationText = String.format("%s %s", DisplayExtensions.formatNumber(model.duration.toString()), StringResources.stringResource(2131952461, composer))
                    val durationStyle = (composer.consume(LocalContentStyleKey.key) as LocalContentStyle).title
                    BasicText.text(durationText, durationMod, 0L, 0L, null, null, null, 0L, null, TextAlign(6), 0L, 0, false, 0, 0, null, durationStyle, composer, 48, 0, 65020)
                    SpacerHelper.spacer(2131166027, composer, base, composer)
                    val priceMod = d_2.d(base, 1.0f)
                    // A price of exactly 0 is not negative, so it keeps the value 1.0 below.
                    val paid = model.price
                    // hidden when the price is negative
                    val rightColorMod = DisplayExtensions.alpha(priceMod, if (paid < 0) 0.0f else 1.0f)
                    // The price text is built and laid out even when the modifier above receives
                    // 0.0, so the column keeps the same height either way.
                    val priceText = String.format("%s %s", DisplayExtensions.formatNumber(paid.toString()), StringResources.stringResource(2131951872, composer))
                    val smallStyle = (composer.consume(LocalContentStyleKey.key) as LocalContentStyle).caption
                    BasicText.text(priceText, rightColorMod, 0L, 0L, null, null, null, 0L, null, TextAlign(6), 0L, 0, false, 0, 0, null, smallStyle, composer, 0, 0, 65020)
                    // Three nodes remain open here (right column, row, outer column), and this
                    // call receives one true flag for each.
                    SpacingHelper.endNodes(composer, true, true, true)
                }
                Unit
            }
            3 -> {
                // Kind 3 draws a MissionItem: a tagged column with the image, then a row holding a
                // text column (title and date range), a status chip and a spacer.
                val scope = p1 as CardScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The test tag "ColumnMissionHistoryItem" is attached to the outer column so
                    // UI tests can find this card.
                    val wrapperModifier = ImageKt.testTag(base, "ColumnMissionHistoryItem")
                    val (wrapperBox, wrapperHash, wrapperLocalMap) = run {
                        val b = ColumnKt.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                        Triple(b, composer.compoundKeyHash, composer.currentCompositionLocalMap())
                    }
                    val wrapperModFinal = ModifierFactory.materializeModifier(composer, wrapperModifier)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(ComposeUiNodeSetters.factory) else composer.useNode()
                    ComposeUtils.set(composer, wrapperBox, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.set(composer, wrapperLocalMap, ComposeUiNodeSetters.setCompositionLocalMap)
                    run {
                        val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != wrapperHash) {
                            KeyHashHelper.update(wrapperHash, composer, wrapperHash, setHash)
                        }
                    }
                    ComposeUtils.set(composer, wrapperModFinal, ComposeUiNodeSetters.setModifier)

                    val imageOuter = a_2.d(d_2.d(base, 1.0f), 2.5f)
                    val model = target as MissionItem
                    Banner.show(model.imageUrl, null, imageOuter, null, ContentScales.inside, 0f, composer, 1573296, 4024)

                    // row with texts and status chip
                    val contentBox = d_2.q(d_2.d(base, 1.0f))
                    val (contentBoxLocal, contentHash, contentMap) = run {
                        // This row centers its children vertically, so the chip lines up with the
                        // two-line text column.
                        val b = RowKt.rowMeasurePolicy(Arrangement.start, Alignment.centerVertically, composer, 48)
                        Triple(b, composer.compoundKeyHash, composer.currentCompositionLocalMap())
                    }
                    val contentModifier = ModifierFactory.materializeModifier(composer, contentBox)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(ComposeUiNodeSetters.factory) else composer.useNode()
                    ComposeUtils.set(composer, contentBoxLocal, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.set(composer, contentMap, ComposeUiNodeSetters.setCompositionLocalMap)
                    run {
                        val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != contentHash) {
                            KeyHashHelper.update(contentHash, composer, contentHash, setHash)
                        }
                    }
                    ComposeUtils.set(composer, contentModifier, ComposeUiNodeSetters.setModifier)

                    // The text column has weight 1 with fill true and is the only weighted child
                    // here, so the chip and the spacer keep their own widths.
                    val column1Mod = RowScopeInstance.INSTANCE.weight(
                        a_2.l(
                            a_2.j(d_2.r(d_2.d(base, 1.0f), null, 3), 0f, DimensionResources.dimensionResource(2131166022, composer), 1),
                            DimensionResources.dimensionResource(2131166022, composer), 0f,
                            DimensionResources.dimensionResource(2131166029, composer), 0f, 10
                        ), 1f, true
                    )
                    val (col1Box, col1Hash, col1Map) = run {
                        val b = ColumnKt.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                        Triple(b, composer.compoundKeyHash, composer.currentCompositionLocalMap())
                    }
                    val col1ModFinal = ModifierFactory.materializeModifier(composer, column1Mod)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(ComposeUiNodeSetters.factory) else composer.useNode()
                    ComposeUtils.set(composer, col1Box, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.set(composer, col1Map, ComposeUiNodeSetters.setCompositionLocalMap)
                    run {
                        val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != col1Hash) {
                            KeyHashHelper.update(col1Hash, composer, col1Hash, setHash)
                        }
                    }
                    ComposeUtils.set(composer, col1ModFinal, ComposeUiNodeSetters.setModifier)

                    // title
                    val titleModifier = d_2.d(base, 1.0f)
                    val titleStyle = (composer.consume(LocalContentStyleKey.key) as LocalContentStyle).title
                    BasicText.text(model.title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
                    SpacerHelper.spacer(2131166027, composer, base, composer)

                    // date range; an open mission ends today
                    val timeMod = d_2.d(base, 1.0f)
                    // startDate must match yyyy-MM-dd. It is shown as "dd MMM yyyy".
                    val startText = run {
                        val ldt = LocalDate.parse(model.startDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                        val fmt = DateTimeFormatter.ofPattern("dd MMM yyyy")
                        fmt.format(ldt)
                    }
                    // A null or empty endDate is replaced by the current date in the system zone,
                    // so an open mission is shown as running until today.
                    val endText = run {
                        val end = model.endDate
                        if (end == null || end.length == 0) {
                            // The local date is computed by hand: epoch seconds plus the zone
                            // offset, divided by 86400 with floorDiv. For example, 90000 s with a
                            // +25200 s offset gives 115200 / 86400, which is epoch day 1. floorDiv
                            // rounds down, so a total of -3600 gives day -1, not 0.
                            val zdt = SystemClock(ZoneId.systemDefault())
                            val instant = Instant.ofEpochMilli(System.currentTimeMillis())
                            val offset = zdt.zone.getRules().getOffset(instant)
                            val ldtNow = LocalDate.ofEpochDay(
                                Preconditions.floorDiv(instant.seconds + offset.totalSeconds, 86400L)
                            )
                            DateTimeFormatter.ofPattern("dd MMM yyyy").format(ldtNow)
                        } else {
                            // Unlike the instant parsing in kinds 1 and 2, neither date parse here
                            // sits in a try block, so any exception they raise propagates out of
                            // this body.
                            val ldt = LocalDate.parse(end, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                            DateTimeFormatter.ofPattern("dd MMM yyyy").format(ldt)
                        }
                    }
                    // Start and end are joined as "start - end" with spaces around the dash.
                    val rangeText = String.format("%s - %s", startText, endText)
                    val rangeStyle = (composer.consume(LocalContentStyleKey.key) as LocalContentStyle).caption
                    BasicText.text(rangeText, timeMod, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, rangeStyle, composer, 48, 0, 65532)

                    composer.endGroup(true) // text column

                    // chip
                    val chipBg = BadgeStyle.GREEN
                    Chip.show(null, model.status, null, chipBg, false, composer, 3072, 21)
                    SpacingHelper.spacer(2131166022, composer, base, composer)
                    // Closes the row. The next call closes the tagged outer column, in reverse
                    // order of opening.
                    composer.endGroup(true) // row
                    composer.endGroup(true) // wrapper
                }
                Unit
            }
            4 -> {
                // Kind 4 receives PaddingValues rather than a card scope. It draws a vertically
                // scrolling mission-history details column from MissionHistoryDetailsUiState.
                val scope = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When bits 0x2 and 0x4 carry no state for the scope, this asks the composer
                // whether the padding changed: it sets 4 if it changed, otherwise 2. For example,
                // changed = 16 with unchanged padding becomes 18.
                val changed2 = if ((6 and changed) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // Skipping needs the result masked with 0x13 to equal 18. So 18 can skip, while
                // changed padding gives 20, which masks to 16, and the body recomposes.
                if ((changed2 and 0x13) == 18 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val topPadding = scope.calculateTopPadding()
                    // The top padding is the 2131166029 dimension plus the top inset from the
                    // padding values, so content starts below whatever the caller reserves.
                    val top = DimensionResources.dimensionResource(2131166029, composer) + topPadding
                    // The scroll state is remembered through the composer, so the scroll position
                    // survives recomposition of this body.
                    val scrollMod = ScrollKt.verticalScroll(
                        d_2.d(a_2.l(base, 0f, top, 0f, 0f, 13), 1.0f),
                        ScrollKt.rememberScrollState(composer)
                    )
                    val (columnBox, hash, localMap) = run {
                        val b = ColumnKt.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                        Triple(b, composer.compoundKeyHash, composer.currentCompositionLocalMap())
                    }
                    val columnMod = ModifierFactory.materializeModifier(composer, scrollMod)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(ComposeUiNodeSetters.factory) else composer.useNode()
                    ComposeUtils.set(composer, columnBox, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.set(composer, localMap, ComposeUiNodeSetters.setCompositionLocalMap)
                    run {
                        val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != hash) {
                            KeyHashHelper.update(hash, composer, hash, setHash)
                        }
                    }
                    ComposeUtils.set(composer, columnMod, ComposeUiNodeSetters.setModifier)

                    val imageOuter = a_2.d(d_2.d(base, 1.0f), 2.5f)
                    val state = target as MissionHistoryDetailsUiState
                    val mission = state.mission
                    // When mission is null, calling toString on null produces the text "null",
                    // which is what Banner.show receives as the URL.
                    Banner.show((if (mission != null) mission.imageUrl else null).toString(), null, imageOuter, null, ContentScales.inside, 0f, composer, 1573296, 4024)
                    SpacerHelper.spacer(2131166029, composer, base, composer)
                    val details = state.mission
                    // A null mission gives an empty description, but the text node and its spacing
                    // are still emitted.
                    val description = if (details != null) details.description else ""
                    val style = (composer.consume(LocalContentStyleKey.key) as LocalContentStyle).title
                    val descMod = d_2.d(base, 1.0f)
                    val colorsKey = LocalConfigurationKey.key
                    // Both the background and the text color are read from the ThemeColors
                    // provided under LocalConfigurationKey, so the description follows the current
                    // theme.
                    BasicText.text(
                        description,
                        a_2.j(
                            androidx.compose.foundation.a_2.a(descMod, (composer.consume(colorsKey) as ThemeColors).background, GraphicsUtils.rectangleShape),
                            0f, DimensionResources.dimensionResource(2131166029, composer), 1
                        ),
                        (composer.consume(colorsKey) as ThemeColors).content, 0L,
                        null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65016
                    )
                    SpacerHelper.spacer(2131166029, composer, base, composer)
                    // The mission sections are drawn from the whole state, after the description
                    // and its spacer.
                    MissionSections.content(state, composer, 0)
                    // The surface content is a lambda remembered under the fixed key -1042975592.
                    // It wraps MissionHistoryDetailsContent with the same state and kind 1, and it
                    // is the last child of the scrolling column.
                    Surface2.Surface(
                        null, null, 0L, 0L, 0f, 0f, null,
                        ComposableLambdas.rememberComposableLambda(-1042975592, MissionHistoryDetailsContent(state, 1), composer),
                        composer, 12582912, 127
                    )
                    // Closes the scrolling column, the only node this kind opens directly.
                    composer.endGroup(true)
                }
                Unit
            }
            5 -> {
                // Kind 5 draws a header text for a lazy list item. Its padding depends on whether
                // the WalletUiState item list is empty.
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the emptiness of items is read here. The items themselves are not drawn
                    // by this kind.
                    val empty = (target as WalletUiState).items.isEmpty()
                    val modifier = d_2.d(base, 1.0f)
                    // A non-empty list takes the 2131166022 dimension as top padding. An empty
                    // list takes 2131166027 for both the top and the bottom padding.
                    val topVal = DimensionResources.dimensionResource(
                        if (!empty) 2131166022 else 2131166027, composer
                    )
                    // The bottom-padding dimension is looked up only when the list is empty. The
                    // replaceable group keeps the slot layout the same whichever way this goes.
                    composer.startReplaceableGroup(-1221779713)
                    val paddingVal = if (!empty) 0f else DimensionResources.dimensionResource(2131166027, composer)
                    composer.endGroup(false)
                    // The vertical padding from topVal and paddingVal is applied first, and then
                    // the 2131166022 dimension is applied through a_2.j.
                    val padded = a_2.j(
                        a_2.l(modifier, 0f, topVal, 0f, paddingVal, 5),
                        DimensionResources.dimensionResource(2131166022, composer), 0f, 2
                    )
                    val style = (composer.consume(LocalContentStyleKey.key) as LocalContentStyle).header
                    BasicText.text(StringResources.stringResource(2131951946, composer), padded, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65532)
                }
                Unit
            }
            6 -> {
                // Kind 6 only forwards to the ComposableLambda held in target, with the same scope
                // and composer.
                val scope = p1 as CardScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // Like kind 4, this fills bits 0x2 or 0x4 from composer.changed(scope) when they
                // are empty, so the skip test below can take the scope into account.
                if ((6 and changed) == 0) changed = changed or (if (composer.changed(scope)) 4 else 2)
                if ((changed and 0x13) == 18 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val content = target as ComposableLambda
                    // Only bits 0x2 to 0x8 (mask 0xe) are passed on, which is the scope part of
                    // the mask. For example, 22 and 0xe is 6.
                    content.invoke(scope, composer, changed and 0xe)
                }
                Unit
            }
            // Kind 7 passes its arguments to drawIndexedCard, and that method's Unit becomes the
            // result.
            7 -> drawIndexedCard(p1 as CardScope, p2 as Composer, (p3 as Number).toInt())
            8 -> {
                // Kind 8 draws a column with a label and the bank name from TopUpOvoUiState,
                // stacked with a spacer between them.
                val scope = p1 as CardScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val mod = d_2.c(base, 1.0f)
                    val (box, hash, locals) = run {
                        // This column uses Arrangement.center, unlike the top-arranged columns in
                        // the other kinds.
                        val b = ColumnKt.columnMeasurePolicy(Arrangement.center, Alignment.start, composer, 6)
                        Triple(b, composer.compoundKeyHash, composer.currentCompositionLocalMap())
                    }
                    val modFinal = ModifierFactory.materializeModifier(composer, mod)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(ComposeUiNodeSetters.factory) else composer.useNode()
                    ComposeUtils.set(composer, box, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.set(composer, locals, ComposeUiNodeSetters.setCompositionLocalMap)
                    run {
                        val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != hash) {
                            KeyHashHelper.update(hash, composer, hash, setHash)
                        }
                    }
                    ComposeUtils.set(composer, modFinal, ComposeUiNodeSetters.setModifier)

                    val bankNameMod = d_2.d(base, 1.0f)
                    val bankLabel = StringResources.stringResource(2131952363, composer)
                    val bankLabelStyle = (composer.consume(LocalContentStyleKey.key) as LocalContentStyle).body
                    BasicText.text(bankLabel, bankNameMod, 0L, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, bankLabelStyle, composer, 48, 0, 65020)
                    SpacerHelper.spacer(2131166029, composer, base, composer)
                    val bankValueMod = d_2.d(base, 1.0f)
                    // The bank name is passed through DisplayExtensions.formatText before it is
                    // shown, with the same style as the label.
                    val bankName = DisplayExtensions.formatText((target as TopUpOvoUiState).bankName)
                    val bankValueStyle = (composer.consume(LocalContentStyleKey.key) as LocalContentStyle).body
                    BasicText.text(bankName, bankValueMod, 0L, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, bankValueStyle, composer, 48, 0, 65020)
                    // Closes the column opened for this kind.
                    composer.endGroup(true) // column
                }
                Unit
            }
            // Kind 9 passes its arguments to drawSummaryCard.
            9 -> drawSummaryCard(p1 as CardScope, p2 as Composer, (p3 as Number).toInt())
            else -> {
                // Every other kind draws the selected payment method from
                // SelectPaymentAndCouponUiState: a row with a leading spacer, an icon banner, a
                // weighted text column and a trailing chevron.
                val scope = p1 as CardScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val (box, hash, locals) = run {
                        val b = RowKt.rowMeasurePolicy(Arrangement.start, Alignment.centerVertically, composer, 48)
                        Triple(b, composer.compoundKeyHash, composer.currentCompositionLocalMap())
                    }
                    val modFinal = ModifierFactory.materializeModifier(composer, base)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(ComposeUiNodeSetters.factory) else composer.useNode()
                    ComposeUtils.set(composer, box, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.set(composer, locals, ComposeUiNodeSetters.setCompositionLocalMap)
                    run {
                        val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != hash) {
                            KeyHashHelper.update(hash, composer, hash, setHash)
                        }
                    }
                    ComposeUtils.set(composer, modFinal, ComposeUiNodeSetters.setModifier)
                    // The leading spacer is emitted before the banner, so the icon sits after it
                    // in the row.
                    SpacingHelper.spacer(2131166021, composer, base, composer)
                    val titleBox = d_2.l(base, 48f)
                    val uiState = target as SelectPaymentAndCouponUiState
                    // A missing selected payment or icon URL gives an empty URL string, and the
                    // banner is still emitted.
                    val title = uiState.selectedPayment?.iconUrl ?: ""
                    Banner.show(title, "", titleBox, null, null, 0f, composer, 432, 4088)
                    SpacingHelper.spacer(2131166029, composer, base, composer)
                    // The text column has weight 1 with fill true and is the only weighted child,
                    // so the banner, the spacers and the chevron keep their own widths.
                    val descMod = RowScopeInstance.INSTANCE.weight(base, 1.0f, true)
                    val (descBox, descHash, descLocals) = run {
                        val b = ColumnKt.columnMeasurePolicy(Arrangement.center, Alignment.start, composer, 6)
                        Triple(b, composer.compoundKeyHash, composer.currentCompositionLocalMap())
                    }
                    val descModFinal = ModifierFactory.materializeModifier(composer, descMod)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(ComposeUiNodeSetters.factory) else composer.useNode()
                    ComposeUtils.set(composer, descBox, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.set(composer, descLocals, ComposeUiNodeSetters.setCompositionLocalMap)
                    run {
                        val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != descHash) {
                            KeyHashHelper.update(descHash, composer, descHash, setHash)
                        }
                    }
                    ComposeUtils.set(composer, descModFinal, ComposeUiNodeSetters.setModifier)
                    // payment method name
                    val couponDescMod = d_2.d(base, 1.0f)
                    // The selection is read once and used for both the name and the description
                    // check below.
                    val couponSelection = uiState.selectedPayment
                    // With no selected payment, the name line is drawn as an empty string.
                    val couponDesc = couponSelection?.name ?: ""
                    val couponDescStyle = (composer.consume(LocalContentStyleKey.key) as LocalContentStyle).header
                    BasicText.text(couponDesc, couponDescMod, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, couponDescStyle, composer, 48, 3120, 55292)
                    // The description spacer and text are emitted only under the condition below.
                    // The replaceable group keeps the later slots stable whichever way it goes.
                    composer.startReplaceableGroup(-1055107855)
                    // The description is shown only when a payment is selected and its
                    // descriptionHidden flag is false. A null description is then drawn as empty
                    // text.
                    if (couponSelection != null && !couponSelection.descriptionHidden) {
                        SpacerHelper.spacer(2131166027, composer, base, composer)
                        val sub1Mod = d_2.d(base, 1.0f)
                        val sub1Text = couponSelection.description ?: ""
                        val sub1Style = (composer.consume(LocalContentStyleKey.key) as LocalContentStyle).caption
                        BasicText.text(sub1Text, sub1Mod, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, sub1Style, composer, 48, 3120, 55292)
                    }
                    // Closes the replaceable group with false because it is not a node. The
                    // following endGroup(true) closes the text column.
                    composer.endGroup(false)
                    composer.endGroup(true) // text column
                    // chevron icon
                    val chevronModifier = a_2.j(d_2.r(base, null, 3), DimensionResources.dimensionResource(2131166027, composer), 0f, 2)
                    val chevron = IconResources.painterResource(2131230964, composer, 0)
                    val chevronTint = AppColors.iconTint
                    // The tint goes through the same API-level split as drawIndexedCard, here with
                    // AppColors.iconTint and an empty content description.
                    ImageKt.Image(
                        chevron, "", chevronModifier, null, null, 0f,
                        BlendModeColorFilter(
                            chevronTint, 5,
                            if (Build.VERSION.SDK_INT >= 29) BlendModeColorFilterHelper.INSTANCE.create(chevronTint, 5)
                            else PorterDuffColorFilter(GraphicsUtils.toArgb(chevronTint), GraphicsUtils.toPorterDuffMode(5))
                        ),
                        composer, 48, 56
                    )
                    // Closes the outer row. The text column was already closed above, so both
                    // nodes of this kind are now balanced.
                    composer.endGroup(true) // outer row
                }
                Unit
            }
        }
    }
}
