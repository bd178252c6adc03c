/*
 * Single-method callback that turns a string's content into a resolved object of any type.
 */
package unnamed;

public interface ValueResolver {
    Object resolve(String content);
}
