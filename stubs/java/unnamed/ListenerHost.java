// Stand-in: the listener interface registered of Play services base/location (renamed; not served here), named by unnamed/ListenerOperation.java.
package unnamed;

public interface ListenerHost {
}
