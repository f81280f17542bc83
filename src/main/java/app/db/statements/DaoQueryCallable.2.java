package app.db.statements;

// Library code that the shrinker merged into DaoQueryCallable: ML Kit's detector task run with its
// trace (kind 9, built by the second constructor) and WorkManager's WorkSpecDao query (the default
// kind). Nothing in the app builds these kinds and the libraries hold the real code, so this file
// stays out of the build.

import H5.J4_2;
import H5.K4_2;
import H5.S4_2;
import H5.T4_2;
import H5.b3_2;
import android.database.Cursor;
import androidx.work.impl.WorkDatabase_Impl;
import b3.x_2;
import io.sentry.H0_2;
import io.sentry.O;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class DaoQueryCallable implements Callable {
   public final Object owner;
   public final Object payload;
   public final int kind;

   /**
    * Fixes kind 9. The arguments land crosswise: taskResult becomes payload and
    * selfTaskWithResource becomes owner, which is the order case 9 casts them back in.
    */
   public DaoQueryCallable(L7.c_2 taskResult, M7.a_2 selfTaskWithResource) {
      this.kind = 9;
      this.payload = taskResult;
      this.owner = selfTaskWithResource;
   }

   @Override
   public final Object call() throws Exception {
      O dbSpan = null;

      switch (kind) {
      case 9: {
         M7.a_2 input = (M7.a_2) owner;
         N7.b_2 task = (L7.c_2) payload;
         HashMap registry = K4_2.W;
         T4_2.b();
         int ignored = S4_2.a;
         T4_2.b();
         K4_2 trace;
         if (!Boolean.parseBoolean("")) {
            trace = J4_2.X;
         } else {
            HashMap traces = K4_2.W;
            if (traces.get("detectorTaskWithResource#run") == null) {
               traces.put("detectorTaskWithResource#run", new K4_2("detectorTaskWithResource#run"));
            }

            trace = (K4_2) traces.get("detectorTaskWithResource#run");
         }

         // The trace is started before the task runs and closed on both the normal and the failing
         // path.
         trace.zzb();
         List result;
         try {
            result = task.S.b(input);
         } catch (Throwable error) {
            // If closing the trace also fails, that error is attached as suppressed, so the task's
            // own exception is the one thrown.
            try {
               trace.close();
            } catch (Throwable closeError) {
               error.addSuppressed(closeError);
            }

            throw error;
         }

         trace.close();
         return result;
      }
      default: {
         O parentSpan = H0_2.c();
         if (parentSpan != null) {
            dbSpan = parentSpan.y("db.sql.room", "androidx.work.impl.model.WorkSpecDao");
         }

         // Unlike the read kinds above, this branch does not release the statement after the
         // query.
         Cursor cursor = b3_2.c(
            (WorkDatabase_Impl) ((y3.o) owner).S, (x_2) payload
         );

         try {
            // Only the first column of the first row is read. An empty result gives FALSE, and any
            // non-zero value gives TRUE.
            return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
         } finally {
            cursor.close();
            if (dbSpan != null) {
               dbSpan.A();
            }
         }
      }
      }
   }
}
