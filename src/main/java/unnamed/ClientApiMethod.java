/*
 * Base class for Play services API calls that run against a ServiceClient; the constructor binds
 * each call to ServiceApi.CLIENT_KEY on the given GoogleApiClient.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class ClientApiMethod<R extends Result> extends BaseImplementation.ApiMethodImpl<R, ServiceClient> {

    public ClientApiMethod(GoogleApiClient client) {
        super(ServiceApi.CLIENT_KEY, client);
    }

}
