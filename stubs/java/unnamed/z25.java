// Stand-in: obfuscated DrawableWithAnimatedVisibilityChange of the bundled Material Components (newer than the served 1.2.1), only named by unnamed/AbstractDrawer.java.
package unnamed;

public class z25 {
}
