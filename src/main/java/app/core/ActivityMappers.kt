package app.core

import android.view.View
import android.view.ViewGroup
import app.activity.ActivityModel
import app.activity.ToggleActionModel
import app.model.ItemEntry
import app.model.ItemModel
import app.source.ItemResponse
import com.selvinor.activity_data.dto.ActivityDto

// Looks up the id in each direct child's subtree, not in the view itself.
fun findViewByIdRecursive(v: View, id: Int): View? {
    // A view that is not a group returns null even when its own id matches.
    if (v !is ViewGroup) {
        return null
    }
    val childCount = v.childCount
    for (i in 0 until childCount) {
        // findViewById also checks the child itself. The first match in child order wins.
        val found = v.getChildAt(i).findViewById<View>(id)
        if (found != null) {
            return found
        }
    }
    return null
}

fun ActivityDto.toActivityModel(): ActivityModel {
    // Always built; every field is null when toggleAction is null.
    val mapToggleAction = ToggleActionModel(
        toggleAction?.label,
        toggleAction?.latitude,
        toggleAction?.longitude,
        toggleAction?.type,
    )
    return ActivityModel(
        actionType,
        buttonLabel,
        checkinTime,
        checkoutTime,
        entityType,
        identifier,
        locationName,
        leftContent,
        rightContent,
        status,
        title,
        createdFrom,
        mapToggleAction,
    )
}

fun ItemResponse.toItemModel(): ItemModel {
    // Missing fields become "" or 0, except code, which passes through as is. The list always
    // holds exactly one entry.
    val entries = listOf(ItemEntry(kind?.name ?: "", level ?: 0, kindLabel ?: ""))
    return ItemModel(
        id ?: "",
        name ?: "",
        group?.name ?: "",
        imageUrl ?: "",
        description ?: "",
        startTime ?: "",
        endTime ?: "",
        status ?: "",
        price ?: 0L,
        quota ?: 0,
        used ?: 0,
        remaining ?: 0,
        duration?.toInt() ?: 0,
        minimum ?: 0,
        maximum ?: 0,
        null,
        level ?: 0,
        entries,
        null,
        null,
        code,
        sortOrder ?: 0,
        priority ?: 0,
        null,
    )
}
