package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Markers for continuation states. */
object Sentinels {

    /** Put in place of an intercepted continuation once it has been released; using it is an error. */
    val COMPLETED: Continuation<Any?> = object : Continuation<Any?> {
        override val context: CoroutineContext
            get() = error("This continuation is already complete")

        override fun resumeWith(result: Result<Any?>) = error("This continuation is already complete")
    }
}
