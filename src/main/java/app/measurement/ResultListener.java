/*
 * Binder callback that receives the result list passed to getSessionInfo.
 */
package app.measurement;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ResultListener extends IInterface {
    void onResult(List results) throws RemoteException;
}
