// Stand-in: kotlin.coroutines.CombinedContext (internal to kotlin-stdlib) on the bundled copy of CoroutineContext (unnamed.Context2), used by unnamed/ContextCombiner.kt.
package unnamed

class CombinedContext(private val left: Context2, private val element: Context2.Element) : Context2 {
    override fun <E : Context2.Element> get(key: Context2.Key<E>): E? = element[key] ?: left[key]

    override fun <R> fold(initial: R, operation: (R, Context2.Element) -> R): R = operation(left.fold(initial, operation), element)

    override fun minusKey(key: Context2.Key<*>): Context2 {
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext.INSTANCE -> element
            else -> CombinedContext(newLeft, element)
        }
    }
}
