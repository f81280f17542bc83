/*
 * Moves a piece of background work to the foreground: it looks up the work spec for the given id,
 * moves its running wrapper into the processor's foreground map under the processor's lock, and
 * starts the foreground service with the notification info. It then sends SystemForegroundService
 * an ACTION_NOTIFY intent that carries the notification and the work's generational id.
 */
package app.review;

// The branch of ReviewTask that the shrinker merged into it from WorkManager (its foreground updater's
// setForegroundAsync step: moving a work spec's worker to the foreground service and notifying it), moved out
// of ReviewTask.java. WorkManager does that work itself. This file stays out of the build.

import G5.s6_2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

import java.util.UUID;

import p3.A_2;
import p3.q_2;

import q3.E_2;

import app.work.m_2;

final class ReviewTaskForegroundUpdate {
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Object f$3;

    /**
     * The order matters, because invoke casts them as follows: the updater, then the work's UUID,
     * then the foreground info, then the context.
     */
    ReviewTaskForegroundUpdate(Object obj, Object obj2, Object obj3, Object obj4) {
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$3 = obj4;
    }

    public final Object invoke() {
        Object obj = this.f$2;
        Object obj2 = this.f$3;
        Object obj3 = this.f$0;
        // switch (0) always runs the default branch.
        switch (0) {
            default:
                z3.k_2 updater = (z3.k_2) obj3;
                UUID id = (UUID) this.f$1;
                q_2 foregroundInfo = (q_2) obj;
                Context context = (Context) obj2;
                String uuid = id.toString();
                m_2 workSpec = updater.c.h(uuid);
                // A missing spec, or one that h0.j_2.w accepts, stops here before any intent is
                // sent.
                if (workSpec == null || h0.j_2.w(workSpec.b)) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                q3.d_2 processor = updater.b;
                // The removal from g and the put into f happen under processor.k, so code holding
                // that lock sees the wrapper in only one map.
                synchronized (processor.k) {
                    A_2.e().f(q3.d_2.l, "Moving WorkSpec (" + uuid + ") to the foreground");
                    E_2 wrapper = (E_2) processor.g.remove(uuid);
                    // With no wrapper in g, nothing is moved or started, but the notify intent
                    // below is still sent.
                    if (wrapper != null) {
                        // processor.a is created and acquired only on the first move; later moves
                        // reuse it.
                        if (processor.a == null) {
                            (processor.a = z3.g_2.a(processor.b, "ProcessorForegroundLck")).acquire();
                        }
                        processor.f.put(uuid, wrapper);
                        Intent startIntent = x3.b_2.a(processor.b, s6_2.b(wrapper.a), foregroundInfo);
                        Context processorContext = processor.b;
                        // From SDK 26, the start goes through d2.d_2.b instead of startService.
                        if (Build.VERSION.SDK_INT >= 26) {
                            d2.d_2.b(processorContext, startIntent);
                        } else {
                            processorContext.startService(startIntent);
                        }
                    }
                }
                // The notify intent names the work by spec id and generation, both taken from this
                // pair.
                y3.h_2 generationalId = s6_2.b(workSpec);
                String str = x3.b_2.a0;
                Intent intent = new Intent(context, SystemForegroundService.class);
                intent.setAction("ACTION_NOTIFY");
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a);
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b);
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c);
                intent.putExtra("KEY_WORKSPEC_ID", generationalId.a);
                intent.putExtra("KEY_GENERATION", generationalId.b);
                context.startService(intent);
                return null;
        }
    }
}
