// Stand-in: synthetic constructor marker of Play services base's executor factory (renamed), named by unnamed/ExecutorServiceFactory.java.
package unnamed;

public final class ExecutorConfig {
}
