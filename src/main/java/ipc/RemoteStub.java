/*
 * Server-side Binder base whose constructor registers this object under a descriptor. onTransact
 * checks each incoming call's interface token, then passes the call to one of four abstract
 * handlers chosen by kind. Kinds 0, 1, 2 and 4 each have a handler. Any other kind, 3 included,
 * gives every call to Binder's default handling.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder implements IInterface {
    public final int kind;

    public RemoteStub(String descriptor, int i) {
        this.kind = i;
        // After this, queryLocalInterface with the same descriptor returns this object, and
        // getInterfaceDescriptor returns the descriptor that enforceInterface checks below.
        attachInterface(this, descriptor);
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        switch (this.kind) {
            case 0:
                return this;
            case 1:
                return this;
            case 2:
                return this;
            case 3:
                return this;
            case 4:
                return this;
            default:
                return this;
        }
    }

    // Codes above 0xFFFFFF are left to Binder's own handling first.
    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel request, Parcel reply, int flags) throws RemoteException {
        switch (this.kind) {
            case 0:
                // 16777215 is IBinder.LAST_CALL_TRANSACTION. If Binder's default handling does not
                // take a higher code, that code still reaches the handler, without a token check.
                if (code > 16777215) {
                    if (super.onTransact(code, request, reply, flags)) {
                        return true;
                    }
                } else {
                    // Throws SecurityException when the token the caller wrote differs from this
                    // stub's descriptor. Example: code 1 on kind 2 passes this check and then goes
                    // to handleWithReply(1, request, reply).
                    request.enforceInterface(getInterfaceDescriptor());
                }
                return handleSimple(code, request, reply);
            case 1:
                if (code > 16777215) {
                    if (super.onTransact(code, request, reply, flags)) {
                        return true;
                    }
                } else {
                    request.enforceInterface(getInterfaceDescriptor());
                }
                // handleOneWay takes the parcel first and the code second, and it gets no reply
                // parcel.
                return handleOneWay(request, code);
            case 2:
                if (code > 16777215) {
                    if (super.onTransact(code, request, reply, flags)) {
                        return true;
                    }
                } else {
                    request.enforceInterface(getInterfaceDescriptor());
                }
                return handleWithReply(code, request, reply);
            case 4:
                if (code > 16777215) {
                    if (super.onTransact(code, request, reply, flags)) {
                        return true;
                    }
                } else {
                    request.enforceInterface(getInterfaceDescriptor());
                }
                return handleLegacy(code, request, reply);
            default:
                return super.onTransact(code, request, reply, flags);
        }
    }

    public abstract boolean handleSimple(int code, Parcel request, Parcel reply);

    public abstract boolean handleLegacy(int code, Parcel request, Parcel reply);

    public abstract boolean handleWithReply(int code, Parcel request, Parcel reply);

    public abstract boolean handleOneWay(Parcel request, int code);
}
