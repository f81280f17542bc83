package app.ui;

import androidx.fragment.app.FragmentContainerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.qrcode.QrCodeFragment;

public abstract class FragmentUtils {
    public static void addFragmentWithCallback(androidx.fragment.app.i0_2 fragmentManager, FragmentContainerView container, Function0 onClose) {
        Boolean enabled = Boolean.TRUE;
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
        int id = container.getId();
        // A new fragment per call, with onClose and enabled set before it enters the transaction
        // under tag "kc.h".
        QrCodeFragment qrCodeFragment = new QrCodeFragment();
        qrCodeFragment.closeListener = onClose;
        qrCodeFragment.enabled = enabled;
        Unit unit = Unit.a;
        fragmentTransaction.l(id, qrCodeFragment, "kc.h");
        fragmentTransaction.h();
    }
}
