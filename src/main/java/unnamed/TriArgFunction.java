package unnamed;

import kotlin.Function;

/** A function of three arguments. */
public interface TriArgFunction<P1, P2, P3, R> extends Function<R>{
}
