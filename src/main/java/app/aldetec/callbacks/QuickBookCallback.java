package app.aldetec.callbacks;

import Af.H_2;

import O2.X_2;

import com.selvinor.create_quick_book.AldeTecActivity;
import com.selvinor.create_quick_book.AldeTecViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QuickBookCallback implements Function0 {
    public final AldeTecActivity activity;
    public final int type;

    public QuickBookCallback(AldeTecActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                AldeTecActivity host = this.activity;
                int i = AldeTecActivity.DEFAULT_MODE;
                AldeTecViewModel vm = host.getViewModel();
                vm.shouldRefresh = true;
                vm.reloadIfNeeded();
                return Unit.INSTANCE;
            }
            default: {
                AldeTecActivity host = this.activity;
                int i = AldeTecActivity.DEFAULT_MODE;
                AldeTecViewModel vm = host.getViewModel();
                H_2.m(X_2.h(vm), null, 0, new AldeTecOrderTask(vm, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
