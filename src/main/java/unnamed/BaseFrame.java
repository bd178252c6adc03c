/*
 * Subclass of BaseFrameParent that declares no members of its own.
 */
package unnamed;

public class BaseFrame extends BaseFrameParent {
}
