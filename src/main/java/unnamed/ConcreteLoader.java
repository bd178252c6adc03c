/*
 * Instantiable subclass of BaseLoader that adds no members of its own.
 */
package unnamed;

public class ConcreteLoader extends BaseLoader {
}
