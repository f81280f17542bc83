/*
 * Holds two helpers: one searches a view's children for an id, and one copies an activity DTO
 * field by field into the app's ActivityModel, building its toggle-action part on the way.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import app.activity.ActivityModel
import app.activity.ToggleActionModel
import com.selvinor.activity_data.dto.ActivityDto

// Looks up the id in each direct child's subtree, not in the view itself.
fun findViewByIdRecursive(v: View, id: Int): View? {
    // A plain view has no children to search, so it yields null even when its own id matches.
    if (v !is ViewGroup) {
        return null
    }
    val childCount = v.childCount
    for (i in 0 until childCount) {
        val found = v.getChildAt(i).findViewById<View>(id)
        if (found != null) {
            return found
        }
    }
    return null
}

fun ActivityDto.toActivityModel(): ActivityModel {
    // This is built even when toggleAction is null, so the model always gets a ToggleActionModel,
    // and in that case all four of its fields are null.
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
