/*
 * Abstract strategy with one method that receives two Throwables; subclasses supply the behavior.
 */
package unnamed;

public abstract class ThrowableSuppressionStrategy {

  public abstract void addSuppressed(Throwable impl, Throwable friend);
}
