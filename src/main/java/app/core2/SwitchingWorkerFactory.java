/*
 * One factory class serves two worker types, chosen by an integer fixed at construction. It pulls
 * dependencies from the AppComponent held in a ServiceFactory. Each create call builds a new
 * worker and new helper objects for it.
 */
package app.core2;

import app.account.MessagingTokenRegistrar;

import app.wallet3.WalletRepository;

import app.points.usecase.ApiRequestSender;
import app.points.usecase.PointsUseRequester;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selvinor.base_shared_preferences.worker.RegisterMessagingTokenWorker;
import com.selvinor.base_shared_preferences.worker.ResetQiqoWorker;

import androidx.work.ListenableWorker;

import workers.WorkerAssistedFactory;

public final class SwitchingWorkerFactory implements WorkerAssistedFactory {

    /**
     * Compared only against 0; any other value, negative ones included, selects the reset worker.
     */
    public final int workerKind;
    public final ServiceFactory componentHolder;

    public SwitchingWorkerFactory(ServiceFactory componentHolder, int workerKind) {
        this.workerKind = workerKind;
        this.componentHolder = componentHolder;
    }

    // Kind 0 builds the messaging token worker, every other kind the Qiqo reset worker.
    @Override
    public final ListenableWorker create(Context appContext, WorkerParameters params) {
        switch (workerKind) {
            case 0:
                MessagingTokenRegistrar registrar = AppComponent.provideUserRepository(componentHolder.component);
                return new RegisterMessagingTokenWorker(appContext, params, registrar);
            default:
                ServiceFactory holder = componentHolder;
                // createBackupStore is called once for each requester rather than sharing one
                // result, so each requester gets the repository returned by its own call.
                WalletRepository repository = holder.component.createBackupStore();
                ApiRequestSender apiSender = new ApiRequestSender(repository);
                WalletRepository walletRepository = holder.component.createBackupStore();
                PointsUseRequester pointsRequester = new PointsUseRequester(walletRepository);
                return new ResetQiqoWorker(appContext, params, apiSender, pointsRequester);
        }
    }

}
