package unnamed;

/**
 * Receives the network state of the requests that DataDownloader makes.
 */
public interface ConfigListener {

    void onNetworkInit();

    void onNetworkError(Throwable e);

    void onNetworkFinished();
}
