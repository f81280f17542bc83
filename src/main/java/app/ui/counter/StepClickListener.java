/*
 * One click listener serves two buttons of a TimeSelectionFragment, told apart by the action code.
 * Code 0 raises the fragment's duration by minMinutes, and any other code lowers it by minMinutes.
 * After a change it redraws through updateDisplay and then passes the new duration to onSelected
 * if one is set.
 */
package app.ui.counter;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class StepClickListener implements View.OnClickListener {
    public final int action;
    public final TimeSelectionFragment fragment;

    public StepClickListener(TimeSelectionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                TimeSelectionFragment timeFragment = this.fragment;
                // No upper limit is checked here: with minMinutes 15, a duration of 60 becomes 75.
                timeFragment.duration += timeFragment.minMinutes;
                timeFragment.updateDisplay();
                Function1 onSelected = timeFragment.onSelected;
                if (onSelected != null) {
                    // The callback receives the boxed long only after the display has been
                    // updated.
                    onSelected.invoke(timeFragment.duration);
                    break;
                }
                break;
            default:
                // Decrease unless already at the lower bound
                TimeSelectionFragment timeSelectionFragment = this.fragment;
                long max = timeSelectionFragment.duration;
                // Only a duration above minMinutes allows the decrease.
                if (max > timeSelectionFragment.minMinutes) {
                    // With minMinutes 15, a duration of 30 drops to 15. A duration of 15 stays at
                    // 15, and nothing is redrawn or reported.
                    timeSelectionFragment.duration = max - timeSelectionFragment.minMinutes;
                    timeSelectionFragment.updateDisplay();
                    Function1 onTimeSelected = timeSelectionFragment.onSelected;
                    if (onTimeSelected != null) {
                        onTimeSelected.invoke(timeSelectionFragment.duration);
                        break;
                    }
                    break;
                }
                break;
        }
    }
}
