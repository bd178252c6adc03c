// Stand-in: LinearProgressIndicatorSpec of the bundled Material Components (newer than the served 1.2.1, renamed), passed to unnamed/LinearIndicatorDrawable.java.
package unnamed;

public class LinearIndicatorSpec extends IndicatorSpec {
}
