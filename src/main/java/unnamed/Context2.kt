/*
 * Defines an immutable, key-indexed set of elements in which every Element is itself a context
 * holding only itself. fold walks the elements, get looks one up by key, and minusKey removes one.
 */
package unnamed

public interface Context2 {
    public fun <R> fold(initial: R, operation: (R, Context2.Element) -> R): R

    public operator fun <E : Context2.Element> get(key: Context2.Key<E>): E?

    public operator fun plus(context: Context2): Context2 = if (context === EmptyContext.INSTANCE) this else context.fold(this, ContextCombiner())

    public fun minusKey(key: Context2.Key<*>): Context2

    public interface Element : Context2 {
        public val key: Context2.Key<*>

        /**
         * The unchecked cast relies on a Key<E> only ever belonging to an element of type E.
         */
        public override operator fun <E : Context2.Element> get(key: Context2.Key<E>): E? = if (this.key == key) this as E else null

        public override fun <R> fold(initial: R, operation: (R, Context2.Element) -> R): R = operation(initial, this)

        /**
         * Removing an element's own key leaves the shared empty context.
         */
        public override fun minusKey(key: Context2.Key<*>): Context2 = if (this.key == key) EmptyContext.INSTANCE else this
    }

    public interface Key<E : Context2.Element>
}
