/*
 * The wallets branch of ProfileBottomSheetContent (any kind but 0), moved out of it unchanged: it reads the wallet
 * warning (showWalletWarning, of a type no file declares) and EditProfileClickHandler kinds 17/18, which are not in the
 * build.
 */
package editprofile

// Branch of ProfileBottomSheetContent.invoke(), when (kind):
             else -> {
                 val images = stateFlow.value.showWalletWarning.data
                 val onAddImage = remember(activity) { EditProfileClickHandler(activity = activity, kind = 17) }
                 val onRemoveImage = remember(activity) { EditProfileClickHandler(activity = activity, kind = 18) }
                 DeleteAccountScreens.WalletImagesSection(images = images, onAddImage = onAddImage, onRemoveImage = onRemoveImage)
             }
