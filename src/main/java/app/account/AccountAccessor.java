package app.account;

import com.google.android.gms.common.internal.IAccountAccessor;

public interface AccountAccessor extends IAccountAccessor {
}
