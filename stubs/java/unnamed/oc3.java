// Stand-in: obfuscated RopeByteString.PieceIterator of the bundled protobuf-lite copy (walks the leaves left to right), used by unnamed/RopeByteString.java.
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class oc3 implements Iterator<k93> {
    public final ArrayDeque<e93> stack = new ArrayDeque<>();

    public oc3(e93 root, Object marker) {
        stack.push(root);
    }

    @Override
    public boolean hasNext() {
        return !stack.isEmpty();
    }

    @Override
    public k93 next() {
        while (!stack.isEmpty()) {
            e93 node = stack.pop();
            if (node instanceof RopeByteString) {
                stack.push(RopeByteString.K((RopeByteString) node));
                stack.push(RopeByteString.I((RopeByteString) node));
            } else if (node instanceof k93) {
                return (k93) node;
            } else {
                return new k93(node.c());
            }
        }
        throw new NoSuchElementException();
    }
}
