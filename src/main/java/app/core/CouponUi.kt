/*
 * Builds the Compose pieces of a coupon screen and maps coupon data between its three types. The
 * composables are a pager that pages through coupons with arrow buttons, a card that shows a
 * referral code next to a copy button, a scaffold that stacks that card above a terms link under a
 * back-button top bar, and a row with a numbered circle, an image and a text. Clicks leave through
 * the lambdas each caller passes in, and the pager's current page is the only state these
 * functions keep. CouponDto becomes Coupon through toCouponModel, and Coupon becomes
 * CouponPaymentRequest through toCouponPaymentRequest.
 */
@file:JvmName("CouponUi")

package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.selvinor.coupon_data.dto.CouponDto
import com.selvinor.coupon_data.dto.CouponPaymentRequest
import app.coupon.Coupon
import app.theme.CardBorderColor
import app.theme.bodyTextStyle

@Composable
fun showCouponPager(
    title: String,
    list: ArrayList<Coupon>
) {
    // The page count is read from the list, and PagerContentRenderer indexes the list by page, so
    // page n always shows list[n]. An empty list gives zero pages.
    val pagerState = rememberPagerState(pageCount = { list.size })
    // Both arrow icons read this index. rememberSaveable keeps it across recreation. Arrow taps
    // write it, and swipes write it back through the settledPage effect below.
    var currentPage by rememberSaveable { mutableIntStateOf(0) }

    // The effect is keyed on currentPage, so it restarts on each change, and a second tap cancels
    // the animation still running. For example, two quick right taps from 0 set the index to 2,
    // and the pager ends on page 2.
    LaunchedEffect(currentPage) {
        pagerState.animateScrollToPage(currentPage)
    }

    // settledPage changes only when a scroll comes to rest, so a swipe updates the arrows once it
    // lands. Writing back the value that was just animated to leaves the key of the first effect
    // unchanged, so no loop starts.
    LaunchedEffect(pagerState.settledPage) {
        currentPage = pagerState.settledPage
    }

    // With three coupons, page 0 shows a disabled left arrow and an enabled right one, and page 2
    // (the lastIndex) disables the right arrow. With an empty list, lastIndex is -1, so both
    // arrows show disabled.
    val leftIcon = if (currentPage != 0) R.drawable.ic_arrow_left_enabled else R.drawable.ic_arrow_left_disabled
    val rightIcon = if (currentPage < list.lastIndex) R.drawable.ic_arrow_right_enabled else R.drawable.ic_arrow_right_disabled

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, style = MaterialTheme.typography.displayMedium)

        Row(
            modifier = Modifier.padding(horizontal = dimensionResource(2131166022)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(leftIcon),
                contentDescription = "Prev Arrow Icon",
                modifier = Modifier.clickable { if (currentPage > 0) currentPage-- }
            )

            Spacer(Modifier.width(dimensionResource(2131166029)))

            // weight(1f, true) gives the pager all the row width left between the two arrows and
            // spacers, at a fixed height of 80.dp.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth().weight(1f, true).height(80.dp)
            ) { page ->
                PagerContentRenderer(page, list)
            }

            Spacer(Modifier.width(dimensionResource(2131166029)))

            Image(
                painterResource(rightIcon),
                contentDescription = "Next Arrow Icon",
                modifier = Modifier.clickable { if (currentPage < list.lastIndex) currentPage++ }
            )
        }
    }
}

@Composable
fun showCopyReferralButton(
    title: String?,
    onCopyReferralClicked: (String?) -> Unit
) {
    // The button label is read from resources, while the code shown in the card comes from title.
    val copyTxt = stringResource(R.string.sign_copy_bonus)

    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(2131166026)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The card takes the width the wrap-content button leaves over. A null title shows an
        // empty card.
        Card(
            modifier = Modifier.fillMaxWidth().weight(1f, true).height(48.dp),
            border = BorderStroke(1.dp, CardBorderColor)
        ) {
            CardContentComposable(stringBg = title)
        }

        Spacer(Modifier.width(dimensionResource(2131166022)))

        // The click passes title unchanged, so the callback can receive null.
        Button2(
            modifier = Modifier.wrapContentWidth(),
            text = copyTxt,
            onClick = { onCopyReferralClicked(title) }
        )
    }
}

@Composable
fun showTermsScaffold(
    title: String?,
    onTermConditionClicked: () -> Unit,
    onCopyReferralClicked: (String?) -> Unit,
    onNavigationBackClick: () -> Unit
) {
    // Scaffold hands its content padding to ComposableAction so the content is not drawn under the
    // top bar. The copy callback arrives there as onCouponClick, and the terms callback arrives as
    // onAddPartnersClick.
    Scaffold(
        topBar = {
            ScreenContentLambda(
                onIconButtonClick = onNavigationBackClick
            )
        }
    ) { paddingValues ->
        ComposableAction(
            paddingValues = paddingValues,
            onCouponClick = onCopyReferralClicked,
            onAddPartnersClick = onTermConditionClicked,
            headerText = title
        )
    }
}

/**
 * imgSrc and title are resource ids, a drawable and a string, while value is printed as a number
 * inside a 24.dp bordered circle.
 */
@Composable
fun showDataImageCard(
    value: Int,
    imgSrc: Int,
    title: Int
) {
    Row(
        modifier = Modifier.height(60.dp).fillMaxWidth().padding(horizontal = dimensionResource(2131166029)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Card(
            modifier = Modifier.height(24.dp).width(24.dp)
                .border(width = 2.dp, color = MaterialTheme.colorScheme.primary, shape = CircleShape)
        ) {
            CardContentRenderer(value)
        }

        // A padding-only Spacer takes up exactly its start padding, so it acts as a horizontal
        // gap.
        Spacer(Modifier.padding(start = dimensionResource(2131166029)))

        Image(
            painterResource(imgSrc),
            contentDescription = "Data Image",
            modifier = Modifier.width(40.dp)
        )

        Spacer(Modifier.padding(start = dimensionResource(2131166029)))

        Text(
            stringResource(title),
            modifier = Modifier.fillMaxWidth(),
            style = bodyTextStyle()
        )
    }
}

/** One coupon a page: its title above its code. */
@Composable
fun PagerContentRenderer(page: Int, list: ArrayList<Coupon>) {
    // This throws if page is out of range. The pager only asks for pages below list.size.
    val coupon = list[page]
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
        Text(text = coupon.title.orEmpty(), style = MaterialTheme.typography.titleMedium)
        Text(text = coupon.couponCode.orEmpty(), style = bodyTextStyle())
    }
}

/** The text a card holds, centred; nothing when it is null. */
@Composable
fun CardContentComposable(stringBg: String?) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text = stringBg.orEmpty(), style = MaterialTheme.typography.titleMedium)
    }
}

/** The number a small round card holds, centred. */
@Composable
fun CardContentRenderer(value: Int) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text = value.toString(), style = MaterialTheme.typography.labelSmall)
    }
}

/** The top bar of the terms screen: a back button. */
@Composable
fun ScreenContentLambda(onIconButtonClick: () -> Unit) {
    IconButton(onClick = onIconButtonClick) {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}

/** The referral code with its copy button, then the way to the terms and conditions. */
@Composable
fun ComposableAction(
    paddingValues: PaddingValues,
    onCouponClick: (String?) -> Unit,
    onAddPartnersClick: () -> Unit,
    headerText: String?
) {
    Column(modifier = Modifier.padding(paddingValues)) {
        showCopyReferralButton(title = headerText, onCopyReferralClicked = onCouponClick)
        TextButton(modifier = Modifier.fillMaxWidth(), onClick = onAddPartnersClick) {
            Text(text = stringResource(R.string.coupon_terms_and_conditions))
        }
    }
}

/**
 * Each field the Coupon receives is copied by name from the DTO property of the same name.
 */
fun CouponDto.toCouponModel(): Coupon {
    // Read from the DTO but not carried into the model
    activatedAt
    terms
    return Coupon(
        couponId = couponId,
        couponAccountId = couponAccountId,
        title = title,
        couponCode = couponCode,
        discountType = discountType,
        discountAmount = discountAmount,
        expiredAt = expiredAt,
        maximumDiscount = maximumDiscount,
        couponUrl = couponUrl,
        imageUrl = imageUrl,
        couponSource = couponSource,
        couponInfo = couponInfo
    )
}

/**
 * The arguments are positional, so their order has to match the constructor's parameter order.
 * Swapping two values of the same type there would still compile.
 */
fun Coupon.toCouponPaymentRequest(): CouponPaymentRequest {
    return CouponPaymentRequest(
        couponAccountId,
        couponId,
        couponCode,
        discountAmount,
        discountType,
        couponUrl,
        couponSource,
        couponInfo,
        maximumDiscount
    )
}
