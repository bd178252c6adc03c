// Stand-in: kotlin.coroutines.ContinuationInterceptor re-declared on the bundled copy of CoroutineContext (unnamed.Context2); only its key, used by unnamed/ContextCombiner.kt.
package unnamed

interface ContinuationInterceptor : Context2.Element {
    companion object Key : Context2.Key<ContinuationInterceptor>
}
