/*
 * Declares a BaseWrapper subclass that adds no members of its own.
 */
package unnamed;

public class EmptyAdsModule extends BaseWrapper {
}
