package com.selvinor.faq.detail

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DetailFaqActivity : CustomActivity() {
    private val viewModel: DetailFaqViewModel by viewModels()
    private val binding by lazy { PaFfvBinding.inflate(layoutInflater) }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Captured here because the click lambda below runs outside composition and cannot
            // read LocalContext itself.
            val context = LocalContext.current
            // Only a change to Hidden is confirmed, so other pending state changes are vetoed.
            // With skipPartiallyExpanded the sheet never rests half open.
            val sheetState =
                rememberModalBottomSheetState(
                    skipPartiallyExpanded = true,
                    confirmValueChange = { it == SheetValue.Hidden })
            // Collection pauses while the activity is below STARTED and resumes with the latest
            // state.
            val state by viewModel.state.collectAsStateWithLifecycle()
            // The sheet is in the composition only while vote is non-null. Clearing vote is what
            // removes it.
            if (state.vote != null) {
                // Dismissing calls dismissSheet, which nulls vote and feedback, so the condition
                // above drops the sheet. The empty dragHandle draws no handle.
                ModalBottomSheet(sheetState = sheetState, onDismissRequest = viewModel::dismissSheet, dragHandle = {}, containerColor = colorResource(R.color.bg_card_color)) {
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 0.dp, 0.dp, 12.dp)) {
                    }
                }
            }
            BaseScreen(navigationBarColor = Color.White, statusBarColor = Color.White, isNavigationBarColorIsDark = false, navigationBarIconsToNormal = true) {
                Column {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(24.dp, 0.dp, 24.dp, 0.dp)
                    ) {
                        BackButton(
                            iconDrawableRes = R.drawable.icon_cancel,
                            backgroundDrawableRes = R.drawable.shape_circle_fffff5f2,
                            onClick = { finish() })
                        ImageButton(
                            iconDrawableRes = R.drawable.icon_head_phones,
                            backgroundDrawableRes = R.drawable.shape_circle_fffff5f2,
                            onClick = {
                                context.startActivity(
                                    Intent(context, CustomerCareSelectionActivity::class.java).setFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    )
                                )
                            })
                    }
                    Row {
                        Text(text = AnnotatedString.fromHtml("1 <b>Lorem Ipsum is simply dummy</b> text of the printing and typesetting industry"), color = colorResource(R.color.black), fontWeight =FontWeight.SemiBold)
                    }
                    Row { HtmlTextView(html = "<b>Some HTML Text</b><div>Welcome to the HTML-enabled world :)</div>")}
                    val contentText =
                        "<span>Desktop Soft keyboard</span>\n" + "<span>Installe a cellular network driver - the name of which may contain the character string WWAN or any of the following strings:</span>" + "<span>1. Sierra Wireless Mobile Broadband Driver</span>" + "<span>2. Sierra Wireless EM7455 Qualcomm Snapdragon X7 LTE-A</span>" + "<span>3. Understanding your network connection</span>" + "<span>The cellular adapter on the device is perceived as an Ethernet adapter (RNDIS). Such adapter do not have a driver installation process with the registry entrie necessary for some VPN clients to operate correctly. If you have problems when starting VPN after eSIM activation, follow the instructions:</span>" + "<span>1. Open the Windows Device Manager from the Quick Access Menu (press Win key + X on your keyboard or right-click Start to open File Explorer).</span>" + "<span>2. Expand the Network adapters by clicking on the arrow icon next to the adapters.</span>" + "<span>3. Right-click on Remote NDIS Compatible Device and select \"Uninstall\" to uninstall the device.</span>" + "<span>4. Click Uninstall to confirm the uninstall.</span>" + "<span>5. Click Scan for hardware changes.</span>" + "<span>6. Reconnect to the device.</span>"
                    ExpandableHtmlText(
                        html =contentText,
                        readMoreLimit = 5
                    )
                }
            }
        }
    }
}
