// Stand-in: the ads SDK's root component base; AdsDependencyGraph calls it AdsComponent, a name
// unnamed/AdsComponent.java already holds, so it lives here and its user imports it.
package unnamed.ads;

import unnamed.TaskQueue;
import unnamed.LoadTask;
import unnamed.AdPreloader;
import unnamed.PreloaderComponentFactory;
import unnamed.QueryComponentFactory;
import unnamed.ServiceComponentFactory;
import unnamed.MediationComponentFactory;
import unnamed.RenderComponentFactory;
import unnamed.PreloadComponentFactory;
import unnamed.EventComponentFactory;
import unnamed.LoaderComponentFactory;
import unnamed.WindowKeeper;
import unnamed.RequestExecutor;
import unnamed.DelayScheduler;
import unnamed.EventSource;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Executor;
import unnamed.RequestComponent;
import unnamed.RequestModule;

public abstract class AdsComponent {
    public AdsComponent() {
    }
    public RequestComponent newRequestComponent(RequestModule requestModule) { return null; }
    public Executor getExecutor() { return null; }
    public ScheduledExecutorService getScheduledExecutor() { return null; }
    public Executor getBackgroundExecutor() { return null; }
    public EventSource getEventSource() { return null; }
    public DelayScheduler getDelayScheduler() { return null; }
    public RequestExecutor getRequestExecutor() { return null; }
    public WindowKeeper getWindowKeeper() { return null; }
    public LoaderComponentFactory loaderComponentFactory() { return null; }
    public EventComponentFactory eventComponentFactory() { return null; }
    public PreloadComponentFactory preloadComponentFactory() { return null; }
    public RenderComponentFactory renderComponentFactory() { return null; }
    public MediationComponentFactory mediationComponentFactory() { return null; }
    public ServiceComponentFactory serviceComponentFactory() { return null; }
    public QueryComponentFactory queryComponentFactory() { return null; }
    public PreloaderComponentFactory preloaderComponentFactory() { return null; }
    public AdPreloader getAdPreloader() { return null; }
    public TaskQueue<LoadTask> getLoadTaskQueue() { return null; }
}
