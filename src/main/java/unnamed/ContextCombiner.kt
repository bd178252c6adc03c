/*
 * Folds one element into an accumulated context, replacing any element with the same key. The
 * interceptor is kept as the outermost element.
 */
package unnamed

class ContextCombiner : Function2<Context2, Context2.Element, Context2> {
    override fun invoke(acc: Context2, element: Context2.Element): Context2 {
        // Dropping the same key first makes the incoming element replace the old one rather than
        // duplicate it.
        val result = acc.minusKey(element.key)
        if (result === EmptyContext.INSTANCE) {
            return element
        }

        // The interceptor, if present, is always kept as the outermost element
        val interceptor = result[ContinuationInterceptor.Key]
        if (interceptor == null) {
            return CombinedContext(result, element)
        } else {
            val left = result.minusKey(ContinuationInterceptor.Key)
            if (left === EmptyContext.INSTANCE) {
                return CombinedContext(element, interceptor)
            } else {
                return CombinedContext(CombinedContext(left, element), interceptor)
            }
        }
    }
}
