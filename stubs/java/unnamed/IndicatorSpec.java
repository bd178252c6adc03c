// Stand-in: BaseProgressIndicatorSpec of the bundled Material Components (newer than the served 1.2.1, renamed), fields read by unnamed/LinearIndicatorDrawable.java only.
package unnamed;

public class IndicatorSpec {
    public int[] indicatorColors = new int[0];
}
