// Stand-in: obfuscated LazyStringList of the bundled protobuf-lite copy, members called by unnamed/StringListView.java only.
package unnamed;

import java.util.List;

public interface eb3 extends List {
    eb3 Y();

    void M(e93 element);

    Object u0(int index);

    List<?> O();
}
