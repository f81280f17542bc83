/*
 * Adds a new, enabled QrCodeFragment into the container's view id under the tag "kc.h", with
 * onClose stored as its close listener, all in one committed transaction.
 */
package app.ui;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.qrcode.QrCodeFragment;

public abstract class FragmentUtils {
    public static void addFragmentWithCallback(FragmentManager fragmentManager, FragmentContainerView container, Function0 onClose) {
        Boolean enabled = Boolean.TRUE;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        int id = container.getId();
        QrCodeFragment qrCodeFragment = new QrCodeFragment();
        qrCodeFragment.closeListener = onClose;
        qrCodeFragment.enabled = enabled;
        Unit unit = Unit.INSTANCE;
        fragmentTransaction.add(id, qrCodeFragment, "kc.h");
        // commit schedules the transaction on the manager rather than running it at once, so the
        // fragment is attached later.
        fragmentTransaction.commit();
    }
}
