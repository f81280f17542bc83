/*
 * Builds the barcode-scanning screen in Compose. ScanScreen wraps a bottom-sheet scaffold around
 * ScanBarcodeContent and passes every caller callback straight through. CameraPreview keeps the
 * camera, provider and use cases in remembered MutableState holders. It hands those same holders
 * to CameraBinder, CapturedImageSaver and PreviewViewFactory, so state written by one is read by
 * the others. ScanOverlay dims the area around a scan window and slides a line down it. Its
 * flashlight and manual taps reach the caller through FlashlightAndManualCards.
 */
@file:JvmName("ScanScreens")

package app.core

import android.net.Uri
import androidx.camera.core.Camera
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.camera.core.UseCase
import app.compose2.CameraBinder
import app.compose2.CapturedImageSaver
import app.compose2.ComposeFlags
import app.compose2.PreviewViewFactory
import app.compose2.ScanBarcodeContent
import app.compose2.runProgressAnimation
import app.theme.AppTextStyles
import java.io.File

/**
 * Shows two 52 dp tappable cards spaced evenly in a row, each labelled underneath. Each card's
 * content comes from a stored ComposableLambda, invoked with the card's column scope as receiver.
 */
@Composable
fun FlashlightAndManualCards(
    modifier: Modifier,
    onFlashLightClicked: () -> Unit,
    onManualClicked: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Card(
                modifier = Modifier
                    .width(52.dp)
                    .height(52.dp)
                    .clickable {
                        onFlashLightClicked()
                    }
                    .testTag("cardFlashlight"),
                content = { (ComposeFlags.flagTwo as ComposableLambda).invoke(this, currentComposer, 0) },
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacer_small)))
            Text(
                text = "Flashlight",
                color = DesignTokens.colorWhite,
                style = AppTextStyles.subtitleStyle(),
            )
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Card(
                modifier = Modifier
                    .width(52.dp)
                    .height(52.dp)
                    .clickable {
                        onManualClicked()
                    }
                    .testTag("cardInputManualCode"),
                content = { (ComposeFlags.flagThree as ComposableLambda).invoke(this, currentComposer, 0) },
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacer_small)))
            Text(
                text = "Manual",
                color = DesignTokens.colorWhite,
                style = AppTextStyles.subtitleStyle(),
            )
        }
    }
}

/**
 * Surface content takes no receiver scope, so this lambda is invoked with only the composer,
 * unlike the card contents above.
 */
@Composable
fun ScanPlaceholder() {
    Surface(
        content = { (ComposeFlags.flagFour as ComposableLambda).invoke(currentComposer, 0) },
    )
}

@Composable
fun CameraPreview(
    torchEnabled: Boolean,
    useBackLens: Boolean,
    takePhotoEvent: String,
    onTicketScanned: (String) -> Unit,
    onPhotoTaken: (data: String, uri: Uri) -> Unit,
    onCameraStart: () -> Unit,
    onCameraStop: () -> Unit,
    onCameraError: (error: String) -> Unit,
) {
    val context = LocalContext.current
    // These holders are passed as MutableState, not as values, so the helper classes can fill them
    // in and later effects see the result; remember keeps them across recompositions.
    val camera: MutableState<Camera?> = remember { mutableStateOf(null) }
    val imageCapture = remember { mutableStateOf<ImageCapture?>(null) }
    val cameraProvider = remember { mutableStateOf<ProcessCameraProvider?>(null) }
    val imageAnalysis = remember { mutableStateOf<ImageAnalysis?>(null) }
    val lensFacing = remember { mutableStateOf<UseCase?>(null) }

    // Runs on first composition and again whenever torchEnabled changes. Until camera.value has
    // been set, the safe calls make a toggle do nothing.
    LaunchedEffect(torchEnabled) {
        camera.value?.cameraControl?.enableTorch(
            torchEnabled,
        )
    }
    // Keyed on the event string, so only a new, different string triggers another capture; sending
    // the same string twice captures once. The saver reports a file path, which is turned into a
    // file Uri for the caller.
    LaunchedEffect(takePhotoEvent) {
        CapturedImageSaver(
            takePhotoEvent,
            imageCapture,
            context,
        ) { data, path -> onPhotoTaken(data, Uri.fromFile(File(path))) }.save()
    }
    // Rebinding is keyed on lens direction only; any error object is turned into its string form
    // before reaching the caller.
    LaunchedEffect(useBackLens) {
        CameraBinder(
            useBackLens,
            cameraProvider,
            context,
            lensFacing,
            imageCapture,
            imageAnalysis,
            { onCameraError(it.toString()) },
            camera,
        ).bind()
    }
    // The factory runs when the view is first created, and receives the same holders the effects
    // above use. Scanned values arrive untyped and are cast to String before being forwarded.
    AndroidView(
        factory = PreviewViewFactory(
            cameraProvider,
            lensFacing,
            imageCapture,
            imageAnalysis,
            onCameraStop,
            onCameraStart,
            { onTicketScanned(it as String) },
            0,
        ),
        modifier = Modifier.fillMaxSize(1f),
    )
}

/**
 * The sheet peeks 80 dp above the bottom edge. ScanBarcodeContent returns a function that is
 * applied to the scaffold's inner padding so the camera content avoids the sheet and top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScanScreen(
    torchEnabled: Boolean,
    useBackLens: Boolean,
    takePhotoEvent: String,
    isLoading: Boolean,
    onPhotoTaken: (data: String, uri: Uri) -> Unit,
    onTicketScanned: (data: String) -> Unit,
    onNavigationBackClick: () -> Unit,
    onManualClicked: () -> Unit,
    onFlashLightClicked: () -> Unit,
    onCameraStart: () -> Unit,
    onCameraStop: () -> Unit,
    onCameraError: (error: String) -> Unit,
) {
    val scaffoldState = rememberBottomSheetScaffoldState()
    BottomSheetScaffold(
        sheetContent = { (ComposeFlags.flagOne as ComposableLambda).invoke(this, currentComposer, 0) },
        scaffoldState = scaffoldState,
        sheetPeekHeight = 80.dp,
        topBar = {
            NavigationBackButton(onClick = onNavigationBackClick)
        },
        content = {
            ScanBarcodeContent(
                torchEnabled,
                isLoading,
                useBackLens,
                takePhotoEvent,
                onTicketScanned,
                onPhotoTaken,
                onCameraStart,
                onCameraStop,
                onCameraError,
                onManualClicked,
                onFlashLightClicked,
            )(it)
        },
    )
}

/**
 * Splits the screen vertically by weights 0.1, 0.55 and 0.35, so the clear middle band takes 55%
 * of the height. Horizontally, each Row child is measured against the width still left. On a 1000
 * px row the left strip gets 100, the window 90% of the remaining 900 = 810, and the right strip
 * the last 90, so the window sits slightly right of centre.
 */
@Composable
fun ScanOverlay(
    onManualClicked: () -> Unit,
    onFlashLightClicked: () -> Unit,
    isPhotoCaptured: Boolean,
) {
    // Black with alpha 0x33 of 0xFF, roughly 20% opacity, used for every dimmed strip.
    val color = Color(0x33000000)
    // The line's offset is progress times the window height. With progress 0.5 and a 600 px
    // window, the line sits 300 px down. Progress starts at 0, so the line begins at the top.
    val progress = remember { Animatable(0f) }
    val boxSize = remember { mutableIntStateOf(0) }

    // Restarts the animation each time isPhotoCaptured changes, including on first composition.
    LaunchedEffect(isPhotoCaptured) {
        runProgressAnimation(
            isPhotoCaptured = isPhotoCaptured,
            progressState = progress,
        )
    }
    Column(modifier = Modifier.fillMaxSize(1f)) {
        // top dark transparent
        Box(
            modifier = Modifier
                .fillMaxSize(1f)
                .weight(0.1f)
                .background(color, RectangleShape),
        )
        // transparent center
        Box(
            modifier = Modifier
                .fillMaxSize(1f)
                .weight(0.55f),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .fillMaxHeight(1f),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.1f)
                        .fillMaxHeight(1f)
                        .background(color, RectangleShape),
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .fillMaxHeight(1f)
                        .onGloballyPositioned { boxSize.intValue = it.size.height }
                        .background(Color.Transparent, RectangleShape),
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .fillMaxHeight(1f)
                        .background(color, RectangleShape),
                )
            }
            // scan line moved over the transparent window by the animation progress
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .fillMaxHeight(1f),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.1f)
                        .fillMaxHeight(1f),
                )
                // graphicsLayer moves the line only when drawn, so a changing progress value does
                // not remeasure the row.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .height(2.dp)
                        .graphicsLayer { translationY = progress.value * boxSize.intValue }
                        .background(DesignTokens.colorScanLine, RectangleShape),
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .fillMaxHeight(1f),
                )
            }
        }
        // bottom dark transparent
        Box(
            modifier = Modifier
                .fillMaxSize(1f)
                .weight(0.35f)
                .background(color, RectangleShape),
            contentAlignment = BiasAlignment(0f, -0.3f),
        ) {
            FlashlightAndManualCards(
                modifier = Modifier.fillMaxWidth(1f),
                onFlashLightClicked = onFlashLightClicked,
                onManualClicked = onManualClicked,
            )
        }
    }
}
