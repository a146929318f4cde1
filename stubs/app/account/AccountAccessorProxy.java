package app.account;

// Compile-only stand-in for the Google API account accessor proxy: nothing in the app reaches it.
import android.accounts.Account;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IAccountAccessor;

public final class AccountAccessorProxy implements IAccountAccessor {

    public final IBinder binder;

    public AccountAccessorProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public Account zzb() throws RemoteException {
        return IAccountAccessor.Stub.asInterface(binder).zzb();
    }
}
