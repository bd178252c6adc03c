// Stand-in: the desugar runtime's ThrowableExtension strategy base (renamed), extended by unnamed/DefaultThrowableHandler.java.
package unnamed;

import java.io.PrintWriter;

public abstract class ThrowableHandler {
    public abstract void printTo(Throwable throwable, PrintWriter writer);

    public abstract void addSuppressedTo(Throwable throwable, Throwable exception);
}
