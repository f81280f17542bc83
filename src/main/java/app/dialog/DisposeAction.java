/*
 * Undoes one registration when a disposable resource is released, with kind choosing which. owner
 * is the object that holds the registration and argument the thing registered. Most kinds remove
 * an observer, linked group, entry or component callback. Kind 4 instead counts down shared users
 * of an insets holder, and kind 5 adds argument to a pending queue.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import callbacks.AppContextCallbacks;
import callbacks.ContextCallbacks;
import insets.InsetsHolder;
import java.util.WeakHashMap;
import lifecycle.ExceptionHandler;
import lifecycle.LifecycleHost;
import lifecycle.LiveValue;
import observers.ValueObserver;
import queues.PendingQueue;
import runtime.DisposeCallback;
import sources.SourceEntry;
import sources.SourceGroup;
import views.ViewHelper;
import views.ViewListeners;

public final class DisposeAction implements DisposeCallback {
    public final Object argument;
    public final int kind;
    public final Object owner;

    public DisposeAction(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void dispose() {
        // owner and argument are cast per kind, so the pair stored at construction must match the
        // kind or dispose throws ClassCastException.
        Object argument = this.argument;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                ((ExceptionHandler) owner).removeObserver((StateObserver) argument);
                break;
            case 1:
                ValueObserver observer = (ValueObserver) argument;
                ((LiveValue) owner).removeObserver(observer);
                break;
            case 2:
                ((SourceGroup) owner).linkedGroups.remove((SourceGroup) argument);
                break;
            case 3:
                ((SourceGroup) owner).entries.remove((SourceEntry) argument);
                break;
            case 4:
                InsetsHolder holder = (InsetsHolder) owner;
                // The counter is shared: with two users, the first dispose leaves 1 and the view
                // untouched, and the second reaches 0.
                int count = holder.accessCount - 1;
                holder.accessCount = count;
                // The last user is gone: detach the view's listeners.
                if (count == 0) {
                    WeakHashMap viewMap = ViewHelper.viewMap;
                    View view = (View) argument;
                    ViewListeners.setListener(view, null);
                    ViewHelper.setCallback(view, null);
                    // Removing holder.attachListener also stops attach and detach events for this
                    // view from reaching the holder.
                    view.removeOnAttachStateChangeListener(holder.attachListener);
                    break;
                }
                break;
            case 5:
                ((PendingQueue) owner).items.add(argument);
                break;
            case 6:
                ((LifecycleHost) owner).getLifecycle().removeObserver((StateObserver) argument);
                break;
            case 7:
                ((Context) owner).getApplicationContext().unregisterComponentCallbacks((ContextCallbacks) argument);
                break;
            // Kind 7 and this branch differ only in the type argument is cast to.
            default:
                ((Context) owner).getApplicationContext().unregisterComponentCallbacks((AppContextCallbacks) argument);
                break;
        }
    }
}
