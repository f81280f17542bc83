/*
 * Android Handler bound to the Looper given to its constructor, optionally with a Callback, so
 * messages run on that looper's thread.
 */
package ipc;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {

    public MainHandler(Looper looper) {
        super(looper);
    }

    public MainHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    public MainHandler(Looper looper, int flags) {
        super(looper);
        Looper.getMainLooper();
    }
}
