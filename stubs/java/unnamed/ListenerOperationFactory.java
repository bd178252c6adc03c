// Stand-in: the API object that makes listener calls of Play services base/location (renamed; not served here), passed to unnamed/ListenerOperation.java.
package unnamed;

public class ListenerOperationFactory {
}
