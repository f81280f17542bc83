/*
 * Shared Compose building blocks for screens, plus one WorkManager helper. showTitleDetail lays
 * out a message, an icon and a title over a detail line in one row, with the spacer helpers
 * between them. showLoading shows a pull-to-refresh box that is always refreshing and pushes its
 * spinner down by a measured amount. cancelWorkRecursively works directly on WorkManager's
 * internal database and processor: it marks a work item and its dependents cancelled, then stops
 * and unschedules the given item.
 */
@file:JvmName("ScreenComposables")

package app.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import app.theme.AppTextStyles

/**
 * The icon is a drawable resource id drawn at 48dp, the message comes first in the row, and a null
 * message shows as empty text.
 */
@Composable
fun showTitleDetail(
    message: String?,
    icon: Int,
    title: String,
    detailText: String,
    iconDescription: String?
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        showMessage(message)
        showVerticalSpacer(24.dp)
        Image(
            painter = painterResource(icon),
            contentDescription = iconDescription,
            modifier = Modifier.size(48.dp)
        )
        showVerticalSpacer()
        // fillMaxWidth gives the last child the row width left over after the message, spacers and
        // icon, so the title and detail lines wrap within it.
        Column(
            modifier = Modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = title, style = MaterialTheme.typography.headlineMedium)
            showHorizontalSpacer(2.dp)
            Text(text = detailText, style = AppTextStyles.subtitleStyle())
        }
    }
}

@Composable
fun showMessage(text: String?) {
    Surface {
        Text(
            text = text.orEmpty(),
            style = AppTextStyles.explanationStyle()
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showLoading() {
    val density = LocalDensity.current
    // Holds the spinner's top padding; it starts at zero and is set after the first layout, which
    // recomposes the spinner with the new padding.
    val contentSize = remember { mutableStateOf(0.dp) }

    Surface(
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.default_padding_m))
            .padding(bottom = dimensionResource(R.dimen.default_padding_m))
            .fillMaxWidth(1f)
    ) {
        // isRefreshing is always true and onRefresh does nothing, so a pull never starts any work.
        PullToRefreshBox(
            isRefreshing = true,
            onRefresh = {},
            modifier = Modifier.fillMaxSize()
                .onGloballyPositioned {
                    // Half of how much taller the box is than it is wide, never negative: a 600 by
                    // 1000 px box at density 2 gives 400 px, then 200 dp, then 100 dp; a box wider
                    // than it is tall gives 0.
                    contentSize.value =
                        with(density) { (it.size.height - it.size.width).coerceAtLeast(0).toDp() / 2 }
                }
        ) {
            CircularProgressIndicator(
                modifier = Modifier.padding(top = contentSize.value),
                strokeCap = StrokeCap.Round
            )
        }
    }
}

@Composable
fun showVerticalSpacer(width: Dp = dimensionResource(R.dimen.default_padding_m)) {
    Spacer(modifier = Modifier.width(width = width).fillMaxWidth(1f))
}

@Composable
fun showHorizontalSpacer(height: Dp) {
    Spacer(modifier = Modifier.height(height = height).fillMaxWidth(1f))
}

/**
 * Needs the internal WorkManagerImpl because it reads the work database and processor directly.
 * Only the given id is stopped in the processor and cancelled in the schedulers; dependents only
 * get their stored state changed.
 */
fun cancelWorkRecursively(
    workManager: WorkManagerImpl,
    id: String
) {
    val workDatabase = workManager.workDatabase
    val dbDao = workDatabase.workSpecDao()
    val dependencyDao = workDatabase.dependencyDao()

    // walk the work and everything depending on it; finished work keeps its state
    val idsToProcess = mutableListOf(id)
    while (idsToProcess.isNotEmpty()) {
        // removeLast makes the list a stack, so dependents are walked depth first; there is no
        // visited set, so work reached through two paths is processed twice.
        val workId = idsToProcess.removeLast()
        val state = dbDao.getState(workId)
        // A null state, as for an unknown id, is neither SUCCEEDED nor FAILED, so
        // setCancelledState is still called for it.
        if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
            dbDao.setCancelledState(workId)
        }
        idsToProcess.addAll(dependencyDao.getDependentWorkIds(workId))
    }

    // stop the running worker, then cancel the work in every scheduler
    workManager.processor.stopAndCancelWork(id, WorkInfo.STOP_REASON_CANCELLED_BY_APP)

    for (scheduler in workManager.schedulers) {
        scheduler.cancel(id)
    }
}
