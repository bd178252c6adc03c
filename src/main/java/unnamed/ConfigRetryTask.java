/*
 * TimerTask that restarts the config fetch on the same manager with the original task's
 * connectOnSuccess flag.
 */
package unnamed;

import java.util.TimerTask;

public class ConfigRetryTask extends TimerTask {
    public final ConfigFetchTask task;

    public ConfigRetryTask(ConfigFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.manager.startConfigFetch(task.connectOnSuccess);
    }
}
