/*
 * Stores the task on the view under the key R.id.time_picker_view, replacing any earlier tag
 * there.
 */
package app.ui;

import android.view.View;

import viewstate.Task;

public abstract class ViewTags {
    public static final void setTagData(View view, Task task) {
        view.setTag(R.id.time_picker_view, task);
    }
}
