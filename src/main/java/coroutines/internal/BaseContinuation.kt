package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A suspended step of a coroutine: resuming runs [invokeSuspend] and, unless the step suspends
 * again, releases the intercepted continuation and hands the outcome on to [completion].
 */
abstract class BaseContinuation(val completion: Continuation<Any?>?) : Continuation<Any?> {

    protected abstract fun invokeSuspend(result: Result<Any?>): Any?

    protected open fun releaseIntercepted() {}

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        releaseIntercepted()
        completion!!.resumeWith(outcome)
    }
}
