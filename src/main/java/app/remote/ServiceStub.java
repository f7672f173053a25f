/*
 * Bridges incoming Binder transactions to abstract dispatch methods, picking one of three handlers
 * by the kind fixed at construction. The constructor registers the stub as the local interface for
 * its descriptor. onTransact lets the base Binder try framework codes and checks the descriptor on
 * user codes. It then routes to dispatchRequest, dispatchNotify or dispatchQuery, and passes any
 * other kind straight to Binder.
 */
package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceStub extends Binder implements IInterface {
    public final int kind;

    public ServiceStub(String descriptor, int kind) {
        this.kind = kind;
        // attachInterface ties this object to the descriptor that getInterfaceDescriptor later
        // returns and that enforceInterface checks against.
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        switch (kind) {
            default: {
                return this;
            }
        }
    }

    /**
     * The argument order differs from the other dispatch methods: the parcel comes first and there
     * is no reply parcel.
     */
    public abstract boolean dispatchQuery(Parcel parcel, int code);

    /**
     * Returns false by default, so kind 1 stubs report every transaction as unhandled unless a
     * subclass overrides this.
     */
    public boolean dispatchNotify(int code, Parcel data, Parcel reply) {
        return false;
    }

    public abstract boolean dispatchRequest(int code, Parcel data, Parcel reply);

    // Codes above the user transaction range are offered to the framework first;
    // user codes must carry this stub's interface descriptor.
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (kind) {
            case 2: {
                boolean handled;
                // 16777215 is the last user transaction code. Higher codes go to Binder first and
                // reach dispatch, without a descriptor check, only if Binder does not handle them.
                if (code > 16777215) {
                    handled = super.onTransact(code, data, reply, flags);
                    if (handled) {
                        return true;
                    }
                } else {
                    data.enforceInterface(this.getInterfaceDescriptor());
                }
                return this.dispatchQuery(data, code);
            }
            case 1: {
                boolean handled;
                if (code > 16777215) {
                    handled = super.onTransact(code, data, reply, flags);
                    if (handled) {
                        return true;
                    }
                } else {
                    data.enforceInterface(this.getInterfaceDescriptor());
                }
                return this.dispatchNotify(code, data, reply);
            }
            case 0: {
                boolean handled;
                if (code > 16777215) {
                    handled = super.onTransact(code, data, reply, flags);
                    if (handled) {
                        return true;
                    }
                } else {
                    data.enforceInterface(this.getInterfaceDescriptor());
                }
                return this.dispatchRequest(code, data, reply);
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
