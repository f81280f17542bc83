/*
 * Holds the article detail's vote sheet and its expandable body text. The sheet stays on screen
 * while the state holds a vote. Dismissing it goes through viewModel.dismissSheet, which sets vote
 * and feedback to null and so removes the sheet on the next composition. The body is HTML made of
 * span paragraphs and is drawn by ExpandableHtmlText.
 */
package com.selvinor.faq.detail

// Members of DetailFaqActivity that do not compile yet: the view binding (PaFfvBinding), the vote
// sheet over the view model's sheet state (see DetailFaqViewModel.2.kt) and the placeholder text; left out
// of the build.
class DetailFaqActivity2 {
    /**
     * Inflated on first access, which must come after layoutInflater is usable.
     */
    private val binding by lazy { PaFfvBinding.inflate(layoutInflater) }

    fun content() {
            // skipPartiallyExpanded opens the sheet at full height. confirmValueChange accepts
            // only Hidden, so a drag can close the sheet but cannot settle it in any other
            // position.
            val sheetState =
                rememberModalBottomSheetState(
                    skipPartiallyExpanded = true,
                    confirmValueChange = { it == SheetValue.Hidden })
            // Only a non-null vote shows the sheet; dismissSheet puts vote back to null.
            if (state.vote != null) {
                ModalBottomSheet(sheetState = sheetState, onDismissRequest = viewModel::dismissSheet, dragHandle = {}, containerColor = colorResource(R.color.bg_card_color)) {
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 0.dp, 0.dp, 12.dp)) {
                    }
                }
            }
                    // Each paragraph is its own span element. ExpandableHtmlText receives the
                    // whole string with a read-more limit of 5.
                    val contentText =
                        "<span>Desktop Soft keyboard</span>\n" + "<span>Installe a cellular network driver - the name of which may contain the character string WWAN or any of the following strings:</span>" + "<span>1. Sierra Wireless Mobile Broadband Driver</span>" + "<span>2. Sierra Wireless EM7455 Qualcomm Snapdragon X7 LTE-A</span>" + "<span>3. Understanding your network connection</span>" + "<span>The cellular adapter on the device is perceived as an Ethernet adapter (RNDIS). Such adapter do not have a driver installation process with the registry entrie necessary for some VPN clients to operate correctly. If you have problems when starting VPN after eSIM activation, follow the instructions:</span>" + "<span>1. Open the Windows Device Manager from the Quick Access Menu (press Win key + X on your keyboard or right-click Start to open File Explorer).</span>" + "<span>2. Expand the Network adapters by clicking on the arrow icon next to the adapters.</span>" + "<span>3. Right-click on Remote NDIS Compatible Device and select \"Uninstall\" to uninstall the device.</span>" + "<span>4. Click Uninstall to confirm the uninstall.</span>" + "<span>5. Click Scan for hardware changes.</span>" + "<span>6. Reconnect to the device.</span>"
                    ExpandableHtmlText(
                        html =contentText,
                        readMoreLimit = 5
                    )
    }
}
