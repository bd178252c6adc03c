/*
 * Comparator over zr3 values. The ns3 constructor argument is ignored, so instances hold no state
 * and can be shared.
 */
package unnamed;

import java.util.Comparator;

// Sorts by b(), then a(); remaining ties put the larger area first.
public final class BoxOrderComparator implements Comparator {
    public BoxOrderComparator(ns3 box) {
    }

    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        zr3 boxA = (zr3) a;
        zr3 boxB = (zr3) b;
        if (boxA.b() < boxB.b()) {
            return -1;
        }
        if (boxA.b() > boxB.b()) {
            return 1;
        }
        if (boxA.a() < boxB.a()) {
            return -1;
        }
        if (boxA.a() > boxB.a()) {
            return 1;
        }
        // Worked example: with b=0, d=2, a=0 and c=3, the area is (2-0)*(3-0)=6. That sorts ahead
        // of an area of 4 with the same b and a.
        float aArea = (boxA.d() - boxA.b()) * (boxA.c() - boxA.a());
        float bArea = (boxB.d() - boxB.b()) * (boxB.c() - boxB.a());
        if (aArea > bArea) {
            return -1;
        }
        if (aArea < bArea) {
            return 1;
        }
        return 0;
    }
}
