/*
 * Turns a failed Google Play services client connection into a failed task by setting a
 * RuntimeException with the message "Connection failed." on the stored TaskSource.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionFailedForwarder implements BaseGmsClient.BaseOnConnectionFailedListener {
    public final TaskSource taskSource;

    /**
     * The connector argument is not stored; only the task source is used later.
     */
    public ConnectionFailedForwarder(GmsClientConnector connector, TaskSource taskManager) {
        this.taskSource = taskManager;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // The ConnectionResult's details are not passed on.
        this.taskSource.setException(new RuntimeException("Connection failed."));
    }
}
