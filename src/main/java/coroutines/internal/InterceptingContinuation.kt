/*
 * Wraps this continuation with the ContinuationInterceptor from its context and caches the
 * wrapper, so the interceptor is asked at most once. releaseIntercepted gives a real wrapper back
 * to that interceptor, then stores Sentinels.COMPLETED in the cache, and intercepted() returns
 * that value from then on.
 */
package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class InterceptingContinuation(completion: Continuation<Any?>?, private val _context: CoroutineContext?) : BaseContinuation(completion) {
    /**
     * With a null completion the context is null, and reading context then throws a
     * NullPointerException.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    @Transient
    private var intercepted: Continuation<Any?>? = null;

    override val context: CoroutineContext
        get() = _context!!

    fun intercepted(): Continuation<Any?> {
        var intercepted = intercepted

        if (intercepted == null) {
            val interceptor = context[ContinuationInterceptor.Key]
            intercepted = interceptor?.interceptContinuation(this) ?: this

            this.intercepted = intercepted
        }

        return intercepted
    }

    override fun releaseIntercepted() {
        val intercepted = intercepted

        // Nothing is released when intercepted() was never called, or when no interceptor wrapped
        // this continuation.
        if (intercepted != null && intercepted !== this) {
            val interceptor = context[ContinuationInterceptor.Key]
            interceptor!!.releaseInterceptedContinuation(intercepted)
        }

        this.intercepted = Sentinels.COMPLETED
    }
}
