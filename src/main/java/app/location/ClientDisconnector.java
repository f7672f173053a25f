/*
 * Sends one binder transaction with code 2 to the client when its D4.i callback c() runs; kind is
 * read only by the switch in c().
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import e4.T_2;

public final class ClientDisconnector implements D4.i {

    public final int kind;
    public final e4.m_2 client;

    public ClientDisconnector(e4.m_2 client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final void c() {
        switch (kind) {
            case 0: {
                try {
                    T_2 t0 = (T_2) client;
                    // The parcel comes from app.tryon.ui2.N(), and no reply parcel is passed to
                    // the call.
                    Parcel data = app.tryon.ui2.N();
                    try {
                        // One-way call; failures are ignored.
                        t0.e.transact(2, data, null, 1);
                    } finally {
                        // Recycling in finally hands the parcel back even when transact throws,
                        // before the RemoteException is swallowed outside.
                        data.recycle();
                    }
                } catch (RemoteException remoteException) {
                }
                return;
            }
            default: {
                try {
                    T_2 t0 = (T_2) client;
                    Parcel data = app.tryon.ui2.N();
                    try {
                        t0.e.transact(2, data, null, 1);
                    } finally {
                        data.recycle();
                    }
                } catch (RemoteException remoteException) {
                }
                return;
            }
        }
    }

}
