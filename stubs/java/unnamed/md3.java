// Stand-in: obfuscated list iterator of the bundled protobuf-lite's UnmodifiableLazyStringList, made by unnamed/StringListView.java.
package unnamed;

import java.util.ListIterator;

public class md3 implements ListIterator<String> {
    public final ListIterator<String> iterator;

    public md3(StringListView view, int index) {
        this.iterator = StringListView.getDelegate(view).listIterator(index);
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
    public boolean hasPrevious() {
        return iterator.hasPrevious();
    }

    @Override
    public String previous() {
        return iterator.previous();
    }

    @Override
    public int nextIndex() {
        return iterator.nextIndex();
    }

    @Override
    public int previousIndex() {
        return iterator.previousIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(String s) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(String s) {
        throw new UnsupportedOperationException();
    }
}
