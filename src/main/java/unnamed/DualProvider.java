/*
 * Supplies a pair of values, one an lc5 and one an mc5.
 */
package unnamed;

public interface DualProvider {

    lc5 getFirst();

    mc5 getSecond();

}
