package missionhome

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.R

/** Fixed content of the loyalty hub's top bar: the icon of its mission history button. */
object MissionHomeSingletons {
    @JvmField
    val historyIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_mission_history), stringResource(R.string.mission_history_title))
    }
}
