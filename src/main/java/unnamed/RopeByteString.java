/*
 * Holds a byte string as a binary tree whose two children are e93 strings. concatenate picks how
 * to join two strings. Short results are copied into one flat array, a short right child is folded
 * together with the new piece, and a node is built directly when the total length meets the
 * Fibonacci minimum for its depth. Any other pair is passed to pc3. Reads, copies, hashes, state
 * checks and slices all split on leftSize: a span below it goes to the left child, a span at or
 * above it goes to the right child with leftSize subtracted, and a span across it is done in two
 * parts in left-then-right order. Equality walks the leaf fragments of both strings in step.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;

public final class RopeByteString extends e93 {
  /**
   * Minimum total length a rope of a given depth needs to count as balanced, indexed by depth. For
   * example, depth 5 needs at least 8 bytes and depth 12 needs at least 233.
   */
  public static final int[] FIBONACCI_LENGTHS = {1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233,
      377, 610, 987, 1597, 2584, 4181, 6765, 10946, 17711, 28657, 46368, 75025, 121393, 196418,
      317811, 514229, 832040, 1346269, 2178309, 3524578, 5702887, 9227465, 14930352, 24157817,
      39088169, 63245986, 102334155, 165580141, 267914296, 433494437, 701408733, 1134903170,
      1836311903, Integer.MAX_VALUE};

  public final int totalSize;
  public final int depth;
  public final e93 left;
  public final e93 right;

  /**
   * Cached once, because every index-based method compares against it to choose a child.
   */
  public final int leftSize;

  public RopeByteString(e93 left, e93 right) {
    this.left = left;
    this.right = right;
    leftSize = left.size();
    totalSize = leftSize + right.size();
    // A node is one level deeper than its deeper child, so depth grows only when the tree grows
    // taller.
    depth = Math.max(left.q(), right.q()) + 1;
  }

  // The extra argument is ignored.
  public RopeByteString(e93 left, e93 right, mc3 unused) {
    this(left, right);
  }

  public static e93 concatenate(e93 left, e93 right) {
    // An empty side is returned unchanged, so this method never builds a node with an empty child.
    if (right.size() == 0) {
      return left;
    }
    if (left.size() == 0) {
      return right;
    }
    final int newLength = left.size() + right.size();
    // For example, 50 + 60 = 110 bytes is under 128, so both are copied into one 110-byte flat
    // string instead of a tree node.
    if (newLength < 128) {
      return concatenateBytes(left, right);
    } else if (left instanceof RopeByteString) {
      RopeByteString leftRope = (RopeByteString) left;
      // For example, a left rope whose right child holds 40 bytes, joined with a 30-byte piece,
      // gives 70 < 128. The 70 bytes become one flat right child under the rope's existing left
      // child, so the depth does not grow from this join.
      if (leftRope.right.size() + right.size() < 128) {
        // Fold the short right child and the new piece into one flat node.
        e93 newRight = concatenateBytes(leftRope.right, right);

        return new RopeByteString(leftRope.left, newRight);
      }
      // Taken only when the left rope's left child is deeper than its right child and the left
      // rope is deeper than the new piece.
      if (leftRope.left.q() > leftRope.right.q() && leftRope.q() > right.q()) {
        // Hang the new piece off the right side so the tree stays weighted to the right.
        RopeByteString newRight = new RopeByteString(leftRope.right, right);
        return new RopeByteString(leftRope.left, newRight);
      }
    }
    final int depthBin = Math.max(left.q(), right.q()) + 1;
    // At this point newLength is at least 128. For example, depths 11 and 9 give depthBin 12,
    // which needs 233 bytes, so a 200-byte join is passed to pc3 instead of being built directly.
    if (newLength >= minLengthForDepth(depthBin)) {
      return new RopeByteString(left, right);
    }
    return pc3.a(new pc3(null), left, right);
  }

  public static e93 I(RopeByteString rope) {
    return rope.left;
  }

  /**
   * The left bytes fill positions 0 to leftLength - 1 and the right bytes follow at leftLength.
   * The filled array is turned into a string by e93.F.
   */
  public static e93 concatenateBytes(e93 left, e93 right) {
    int leftLength = left.size();
    int rightLength = right.size();
    byte[] bytes = new byte[leftLength + rightLength];
    left.h(bytes, 0, 0, leftLength);
    right.h(bytes, 0, leftLength, rightLength);
    return e93.F(bytes);
  }

  public static e93 K(RopeByteString rope) {
    return rope.right;
  }

  public static int minLengthForDepth(int depth) {
    // A depth past the end of the table needs Integer.MAX_VALUE bytes, so r() reports such a rope
    // as unbalanced unless its size is exactly Integer.MAX_VALUE.
    if (depth >= FIBONACCI_LENGTHS.length) {
      return Integer.MAX_VALUE;
    } else {
      return FIBONACCI_LENGTHS[depth];
    }
  }


  @Override
  public final void j(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
    // For example, with leftSize 10, copying 5 bytes from source offset 8 takes 2 bytes from the
    // left child (offsets 8 and 9) and 3 bytes from the start of the right child, written at
    // targetOffset + 2.
    if (sourceOffset + numberToCopy <= leftSize) {
      left.j(target, sourceOffset, targetOffset, numberToCopy);
    } else if (sourceOffset >= leftSize) {
      right.j(
          target, sourceOffset - leftSize, targetOffset, numberToCopy);
    } else {
      // Split the copy into two parts.
      final int leftLength = leftSize - sourceOffset;
      left.j(target, sourceOffset, targetOffset, leftLength);
      right.j(
          target, 0, targetOffset + leftLength, numberToCopy - leftLength);
    }
  }

  @Override
  public final int size() {
    return totalSize;
  }

  @Override
  public final Iterator iterator() {
    return k();
  }


  @Override
  public final boolean r() {
    // True when the total size reaches the table minimum for this depth.
    return totalSize >= minLengthForDepth(depth);
  }

  @Override
  public final int q() {
    return depth;
  }

  @Override
  public final boolean m() {
    // The state returned by the left child seeds the right child's scan, so the result matches one
    // scan over the joined bytes. Only a final state of 0 returns true.
    final int leftPartialState = left.y(0, 0, leftSize);
    final int rightPartialState = right.y(leftPartialState, 0, right.size());
    return rightPartialState == 0;
  }

  @Override
  public final o93 n() {
    final rc3 sourceIterator = new rc3(this);
    return new s93(sourceIterator, 4096, null);
  }

  @Override
  public final i93 k() {
    return new mc3(this);
  }

  @Override
  public final byte u(int index) {
    // Checks no bounds itself; t does that before calling this method.
    if (index < leftSize) {
      return left.u(index);
    } else {
      return right.u(index - leftSize);
    }
  }

  @Override
  public final byte t(int index) {
    // Delegate to the u method, but add a check for checking array
    // bounds.
    e93.i(index, totalSize);
    return u(index);
  }

  @Override
  public final int w(int partialHash, int offset, int size) {
    // If this call is entirely in the left child, dispatch in the left
    // child.
    if (offset + size <= leftSize) {
      // The partial hash from the left part is passed into the right part, so a span across the
      // boundary hashes as if its bytes were contiguous.
      return left.w(partialHash, offset, size);
    } else if (offset >= leftSize) {
      // similar for the right.
      return right.w(partialHash, offset - leftSize, size);
    } else {
      // Right now we need to handle this in two parts.
      final int leftLength = leftSize - offset;
      final int leftPartial = left.w(partialHash, offset, leftLength);
      return right.w(leftPartial, 0, size - leftLength);
    }
  }

  @Override
  public final int y(int partialState, int offset, int size) {
    // If this call is entirely in the left child, dispatch in the left
    // child.
    if (offset + size <= leftSize) {
      return left.y(partialState, offset, size);
    } else if (offset >= leftSize) {
      // similar for the right.
      return right.y(partialState, offset - leftSize, size);
    } else {
      // Right now we need to handle this in two parts.
      final int leftLength = leftSize - offset;
      final int leftPartial = left.y(partialState, offset, leftLength);
      return right.y(leftPartial, 0, size - leftLength);
    }
  }

    @Override
    public final e93 G(int beginIndex, int endIndex) {
      // The index pair is checked against totalSize by e93.A. A result of 0 returns the shared
      // e93.b, and a result equal to totalSize returns this rope unchanged.
      final int beginBound = e93.A(beginIndex, endIndex, totalSize);

      if (beginBound == 0) {
        return e93.b;
      }
      if (beginBound == totalSize) {
        return this;
      }

      if (endIndex <= leftSize) {
        // The slice lies entirely within the left child.
        return left.G(beginIndex, endIndex);
      } else if (beginIndex >= leftSize) {
        // similar for the right.
        return right.G(
            beginIndex - leftSize, endIndex - leftSize);
      } else {
        // The slice overlaps the subnodes. We need to get part of the
        // left and part of the right.
        e93 leftSlice = left.G(beginIndex, left.size());
        e93 rightSlice = right.G(0, endIndex - leftSize);

        // Both slices are joined directly as a new node, without the size and depth rules of
        // concatenate.
        return new RopeByteString(leftSlice, rightSlice);
      }
    }


  @Override
  public final String f(Charset charset) {
    // Decodes the whole byte array from c() with the given charset.
    return new String(c(), charset);
  }

  @Override
  public final void g(b93 output) throws IOException {
    // The left child is written before the right so the output keeps byte order.
    left.g(output);
    right.g(output);
  }

  @Override
  public final boolean equals(final Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof e93)) {
      return false;
    }
    e93 otherByteString = (e93) other;
    if (totalSize != otherByteString.size()) {
      return false;
    } else if (totalSize == 0) {
      return true;
    }

    int thisHash = s();
    int thatHash = otherByteString.s();
    // A quick rejection that applies only when both hashes are nonzero and differ. A zero on
    // either side falls through to the full comparison.
    if (thisHash != 0 && thatHash != 0 && thisHash != thatHash) {
      return false;
    }

    return equalsFragments(otherByteString);
  }

  /**
   * Each round compares the bytes that remain in both current fragments, up to the smaller count.
   * That count always uses up at least one side, which then moves to its next fragment at offset
   * 0, so one side is always at offset 0 when H is called. For example, fragments of 3+5 bytes
   * against 4+4 bytes compare 3 bytes, then 1, then 4, for 8 in total.
   */
  private boolean equalsFragments(e93 other) {
    Iterator<k93> thisIter = new oc3(this, null);
    k93 thisString = thisIter.next();
    int thisOffsetInString = 0;

    Iterator<k93> thatIter = new oc3(other, null);
    k93 thatString = thatIter.next();
    int thatOffsetInString = 0;

    int pos = 0;
    while (true) {
      int thisRemaining = thisString.size() - thisOffsetInString;
      int thatRemaining = thatString.size() - thatOffsetInString;
      int bytesToCompare = Math.min(thisRemaining, thatRemaining);

      final boolean stepForwardThis;
      if (thisOffsetInString == 0) {
        stepForwardThis = !thisString.H(
            thatString, thatOffsetInString, bytesToCompare);
      } else {
        stepForwardThis = !thatString.H(
            thisString, thisOffsetInString, bytesToCompare);
      }
      if (stepForwardThis) {
        return false;
      }

      pos += bytesToCompare;
      // Both sizes are already known to be equal, so reaching totalSize means every byte matched.
      // Going past it throws IllegalStateException.
      if (pos >= totalSize) {
        if (pos != totalSize) throw new IllegalStateException();
        return true;
      }

      if (bytesToCompare == thisRemaining) {
        thisString = thisIter.next();
        thisOffsetInString = 0;
      } else {
        thisOffsetInString += bytesToCompare;
      }
      if (bytesToCompare == thatRemaining) {
        thatString = thatIter.next();
        thatOffsetInString = 0;
      } else {
        thatOffsetInString += bytesToCompare;
      }
    }
  }
}
