/*
 * Client-side Binder proxy that keeps the remote IBinder and its interface descriptor and builds
 * request parcels stamped with that descriptor. It sends them through a family of helpers. Each
 * helper sends synchronously with flags 0, calls readException so an error raised remotely is
 * rethrown here, and recycles the request. Helpers that return nothing also recycle the reply;
 * helpers that return it hand it to the caller. The kind field never changes behaviour: every
 * branch that tests it does the same work.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    public final int kind;
    public final IBinder binder;
    /**
     * Written first into every request by newRequestParcel. RemoteStub's onTransact compares it
     * against its own descriptor through enforceInterface.
     */
    public final String descriptor;

    public RemoteProxy(IBinder binder, String descriptor, int i) {
        this.kind = i;
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        switch (this.kind) {
            case 0:
                return this.binder;
            case 1:
                return this.binder;
            case 2:
                return this.binder;
            case 3:
                return this.binder;
            case 4:
                return this.binder;
            default:
                return this.binder;
        }
    }

    /**
     * Same steps as transactVoid, but any throwable, checked RemoteException included, escapes
     * through sneakyThrow, so callers need no throws clause.
     */
    public void transactQuietly(Parcel request, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(code, request, reply, 0);
                reply.readException();
            } finally {
                // Runs on success and failure alike, so both parcels return to the pool even when
                // transact or readException throws. The request must not be used after this call.
                request.recycle();
                reply.recycle();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public void transactVoid(Parcel request, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, request, reply, 0);
            reply.readException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Returns the reply positioned just past its status header. The caller reads the results next
     * and must then recycle it.
     */
    public Parcel transactForReply(Parcel request, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, request, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            // The reply is recycled here only when a RuntimeException, such as one rethrown by
            // readException, leaves the method. On success it belongs to the caller.
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }

    public Parcel transactForResult(Parcel request, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, request, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }

    /**
     * Returns a fresh parcel with the descriptor token already written. Callers append arguments
     * after it and pass it to one helper, which recycles it.
     */
    public Parcel newRequestParcel() {
        switch (this.kind) {
            case 1:
                Parcel request = Parcel.obtain();
                request.writeInterfaceToken(this.descriptor);
                return request;
            case 2:
                Parcel request2 = Parcel.obtain();
                request2.writeInterfaceToken(this.descriptor);
                return request2;
            case 3:
                Parcel request3 = Parcel.obtain();
                request3.writeInterfaceToken(this.descriptor);
                return request3;
            default:
                Parcel request4 = Parcel.obtain();
                request4.writeInterfaceToken(this.descriptor);
                return request4;
        }
    }

    /**
     * Combines transactForReply's reply ownership with transactQuietly's unchecked rethrow. On
     * success the caller owns the returned reply and must recycle it.
     */
    public Parcel transactWrapped(Parcel request, int code) {
        try {
            switch (this.kind) {
                case 2:
                    Parcel reply = Parcel.obtain();
                    try {
                        binder.transact(code, request, reply, 0);
                        reply.readException();
                        return reply;
                    } catch (RuntimeException e) {
                        reply.recycle();
                        throw e;
                    } finally {
                        request.recycle();
                    }
                default:
                    Parcel reply2 = Parcel.obtain();
                    try {
                        binder.transact(code, request, reply2, 0);
                        reply2.readException();
                        return reply2;
                    } catch (RuntimeException e2) {
                        reply2.recycle();
                        throw e2;
                    } finally {
                        request.recycle();
                    }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Sends with flags 0, so the call blocks until the remote side answers. The reply is checked
     * with readException and then recycled together with the request.
     */
    public void transactOneWay(Parcel request, int code) {
        try {
            switch (this.kind) {
                case 2:
                    Parcel reply = Parcel.obtain();
                    try {
                        binder.transact(code, request, reply, 0);
                        reply.readException();
                        return;
                    } finally {
                        request.recycle();
                        reply.recycle();
                    }
                case 3:
                    Parcel reply2 = Parcel.obtain();
                    try {
                        binder.transact(code, request, reply2, 0);
                        reply2.readException();
                        return;
                    } finally {
                        request.recycle();
                        reply2.recycle();
                    }
                default:
                    Parcel reply3 = Parcel.obtain();
                    try {
                        binder.transact(code, request, reply3, 0);
                        reply3.readException();
                        return;
                    } finally {
                        request.recycle();
                        reply3.recycle();
                    }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the original throwable is
        // thrown as is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(th), so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
