// Stand-in: the unknown bundled library's base type of unnamed/BaseFrame.java (an empty subclass); nothing else is known of it.
package unnamed;

public class BaseFrameParent {
}
