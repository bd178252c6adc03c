/*
 * Presents an eb3 as a read-only List of strings. Element reads, size, u0 and O are forwarded to
 * the wrapped list, and iteration comes from md3 and pd3 built over this view. M throws
 * UnsupportedOperationException, and Y returns this same view.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class StringListView extends AbstractList implements eb3, RandomAccess {
	public final eb3 delegate;

	
	public StringListView(eb3 list) {
		delegate = list;
	}

	public static eb3 getDelegate(StringListView view) {
		return view.delegate;
	}
	
	@Override
	public final Object get(int index) {
		// An element that is not a String causes a ClassCastException here.
		return (String) delegate.get(index);
	}

	@Override
	public final int size() {
		return delegate.size();
	}

	@Override
	public final ListIterator<String> listIterator(final int index) {
		return new md3(this, index);
	}

	@Override
	public final Iterator<String> iterator() {
		return new pd3(this);
	}

	@Override
	public final eb3 Y() {
		return this;
	}

	@Override
	public final void M(e93 element) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final Object u0(int index) {
		return delegate.u0(index);
	}

	@Override
	public final List<?> O() {
		return delegate.O();
	}


}
