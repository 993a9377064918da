/*
 * Turns a legacy Result into its Account: convert casts it to AccountResult and returns
 * getAccount(). Both constructors ignore their input.
 */
package account.work;

import com.google.android.gms.common.api.Result;

import app.signin.ResultTransforms;

public final class AccountResultConverter implements ResultTransforms.ResultConverter {
    public AccountResultConverter(WorkAccountClient client) {}

    @Override
    public final Object convert(Result result) {
        return ((WorkAccountLegacyApi.AccountResult) result).getAccount();
    }

    public AccountResultConverter() {}
}
