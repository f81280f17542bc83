/*
 * Worker factory that makes a new CleanAllPicturesWorker on each create call, using only the
 * context and parameters its caller passes in.
 */
package app.core2;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selvinor.base_shared_preferences.worker.CleanAllPicturesWorker;

import androidx.work.ListenableWorker;

import workers.WorkerAssistedFactory;

public final class CleanPicturesWorkerFactory implements WorkerAssistedFactory {

    @Override
    public final ListenableWorker create(Context appContext, WorkerParameters params) {
        return new CleanAllPicturesWorker(appContext, params);
    }

}
