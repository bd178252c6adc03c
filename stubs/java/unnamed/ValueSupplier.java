// Stand-in: Play services' Supplier (renamed, com.google.common.base.Supplier shape; not served here), used by unnamed/FlagsSupplier.java.
package unnamed;

public interface ValueSupplier<T> {
    T get();
}
