// Stand-in: obfuscated iterator of the bundled protobuf-lite's UnmodifiableLazyStringList, made by unnamed/StringListView.java.
package unnamed;

import java.util.Iterator;

public class pd3 implements Iterator<String> {
    public final Iterator<String> iterator;

    public pd3(StringListView view) {
        this.iterator = StringListView.getDelegate(view).iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public String next() {
        return iterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
