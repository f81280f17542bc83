@file:JvmName("ScanScreens")

package app.core

import android.database.Cursor
import android.net.Uri
import android.os.Build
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
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.workers.ConstraintTrackingWorker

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
                content = ComposeFlags.flagTwo,
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacer_small)))
            Text(
                text = "Flashlight",
                color = DesignTokens.colorWhite,
                style = AppTypography.subtitleStyle(),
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
                content = ComposeFlags.flagThree,
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacer_small)))
            Text(
                text = "Manual",
                color = DesignTokens.colorWhite,
                style = AppTypography.subtitleStyle(),
            )
        }
    }
}

@Composable
fun ScanPlaceholder() {
    Surface(
        content = ComposeFlags.flagFour,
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
    val camera: MutableState<Camera?> = remember { mutableStateOf(null) }
    val imageCapture = remember { mutableStateOf<ImageCapture?>(null) }
    val cameraProvider = remember { mutableStateOf<ProcessCameraProvider?>(null) }
    val imageAnalysis = remember { mutableStateOf<ImageAnalysis?>(null) }
    // These holders are handed to the AndroidView factory, which runs only once. Passing the
    // holders rather than their values lets later changes made by SetupToggleCamera reach the
    // preview.
    val lensFacing = remember { mutableStateOf<Int?>(null) }

    LaunchedEffect(torchEnabled) {
        SetupEnableTorch(
            torchEnabled,
            camera,
        )
    }
    // This effect runs again only when takePhotoEvent changes to a different string. Sending the
    // same value twice does not take a second photo.
    LaunchedEffect(takePhotoEvent) {
        ListeningUserPhotoTakenAction(
            takePhotoEvent,
            imageCapture,
            context,
            onPhotoTaken,
        )
    }
    // Like the other effects, this also runs on first composition, so the initial lens choice is
    // applied at start.
    LaunchedEffect(useBackLens) {
        SetupToggleCamera(
            useBackLens,
            cameraProvider,
            context,
            lensFacing,
            imageCapture,
            imageAnalysis,
            onCameraError,
            camera,
        )
    }
    AndroidView(
        factory = PreviewViewFactory(
            cameraProvider = cameraProvider,
            lensFacing = lensFacing,
            imageCapture = imageCapture,
            imageAnalysis = imageAnalysis,
            onCameraStop = onCameraStop,
            onCameraStart = onCameraStart,
            onTicketScanned = onTicketScanned,
        ),
        modifier = Modifier.fillMaxSize(1f),
    )
}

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
        sheetContent = ComposeFlags.flagOne,
        scaffoldState = scaffoldState,
        sheetPeekHeight = 80.dp,
        topBar = {
            ScreenContentLambda(onClick = onNavigationBackClick, resId = R.drawable.ic_chevron_left)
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
            )
        },
    )
}

@Composable
fun ScanOverlay(
    onManualClicked: () -> Unit,
    onFlashLightClicked: () -> Unit,
    isPhotoCaptured: Boolean,
) {
    // Alpha 0x33 is about 20% opacity, so the camera preview stays visible under the dark frame.
    val color = Color(0x33000000)
    val progress = remember { Animatable(0f) }
    val boxSize = remember { mutableIntStateOf(0) }

    LaunchedEffect(isPhotoCaptured) {
        AnimateOverlayTransition(
            isPhotoCaptured = isPhotoCaptured,
            progress = progress,
        )
    }
    // The weights 0.1, 0.55 and 0.35 add up to 1, so the three bands fill the whole height.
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
                // In a Row, each fillMaxWidth fraction applies to the width still free, not to the
                // full row. On a 1000 px row this gives 100 px, then 0.9 × 900 = 810 px for the
                // window, and the last box takes the remaining 90 px.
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

fun checkContentUriWorkerLimit(workDatabase: WorkDatabase, configuration: p3.b_2, continuation: q3.n_2) {
    // Content URI triggers depend on JobScheduler support added in API 24, so on older devices
    // there is nothing to limit.
    if (Build.VERSION.SDK_INT < 24) return
    val queue = mutableListOf(continuation)
    var newWorkerCount = 0
    while (!queue.isEmpty()) {
        val current = queue.removeLast()
        val list: List<p3.B_2> = current.d
        // An empty list adds 0. Otherwise only entries where it.b.j.b() is true are counted.
        newWorkerCount += if (list.isEmpty()) 0
        else list.count { it.b.j.b() }
    }
    // When nothing new needs a slot, the database query is skipped entirely.
    if (newWorkerCount == 0) return
    val currentSdk: y3.o = workDatabase.w()
    val span = io.sentry.H0_2.c()
    val createActivity = span?.y("db.sql.room", "androidx.work.impl.model.WorkSpecDao")
    var existingWorkerCount = 0
    // The count covers only workspec rows with a non-empty content_uri_triggers column whose state
    // is not 2, 3 or 5.
    val string = "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
    val dataClass = b3.x_2.j(0, string)
    val impl = currentSdk.S as WorkDatabase_Impl
    impl.b()
    val query: Cursor = H5.b3_2.c(impl, dataClass)
    try {
        // If the cursor has no rows, the existing count stays 0.
        if (query.moveToFirst()) existingWorkerCount = query.getInt(0)
    } finally {
        query.close()
        createActivity?.A()
        dataClass.k()
    }
    val limit = configuration.j
    // require throws IllegalArgumentException when the total goes over the limit. For example,
    // with a limit of 8, 6 existing and 3 new make 9, which fails, while 6 + 2 = 8 passes.
    require(existingWorkerCount + newWorkerCount <= limit) {
        "Too many workers with contentUriTriggers are enqueued:\n" +
                "contentUriTrigger workers limit: " + limit +
                ";\n" +
                "already enqueued count: " + existingWorkerCount +
                ";\n" +
                "current enqueue operation count: " + newWorkerCount + ".\n" +
                "To address this issue you can: \n" +
                "1. enqueue less workers or batch some of workers with content uri triggers together;\n" +
                "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                "Please beware that workers with content uri triggers immediately occupy slots in " +
                "JobScheduler so no updates to content uris are missed."
    }
}

fun withConstraintTrackingWorker(
    workSpec: y3.m_2,
): y3.m_2 {
    val constraints = workSpec.j
    val className = ConstraintTrackingWorker::class.java.name
    // A spec that already names ConstraintTrackingWorker is returned unchanged, so it is never
    // wrapped twice.
    if (className == workSpec.c) return workSpec
    if (constraints.e || constraints.f) {
        val intent = p3.k_2(0)
        val keys = workSpec.e.a
        intent.c(keys)
        // The class name from workSpec.c is stored under this key, so the new input data still
        // carries which worker class the spec named before wrapping.
        intent.a.put("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", workSpec.c)
        val data = intent.a()
        // Only the worker class name and the input data are replaced here. Every other field is
        // passed through from workSpec.
        return y3.m_2.b(workSpec, ConstraintTrackingWorker::class.java.name, data)
    } else {
        return workSpec
    }
}
