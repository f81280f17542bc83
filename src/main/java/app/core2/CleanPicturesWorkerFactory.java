package app.core2;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selvinor.base_shared_preferences.worker.CleanAllPicturesWorker;

import p3.z_2;

import M2.b_2;

/**
 * Holds no state; every call returns a new worker built from the given context and parameters.
 */
public final class CleanPicturesWorkerFactory implements b_2 {

    @Override
    public final z_2 a(Context appContext, WorkerParameters params) {
        return new CleanAllPicturesWorker(appContext, params);
    }

}
