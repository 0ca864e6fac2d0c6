/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result or throws its
 * exception. An already complete task is answered at once without suspending. Otherwise a
 * completion listener resumes the continuation.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T> Task<T>.await(): T {
	return awaitImpl(this, null)
}

private suspend fun <T> awaitImpl(task: Task<T>, source: CancellationTokenSource?): T {
	if (task.isComplete) {
		// The exception is checked before cancellation, so a failed task reports its own error.
		val e = task.exception
		return when {
			e != null -> throw e
			task.isCanceled -> throw CancellationException("Task $task was cancelled normally.")
			else -> task.result
		}
	}
	
	return suspendCancellableCoroutine { cont: CancellableContinuation<T> ->
		task.addOnCompleteListener(TaskCompletionExecutor, OnCompleteListener {
			val e = it.exception
			if (e != null) {
				cont.resumeWithException(e)
			} else if (it.isCanceled) {
				// Cancelling the continuation makes the awaiting coroutine see a
				// CancellationException.
				cont.cancel()
			} else {
				@Suppress("UNCHECKED_CAST")
				cont.resume(it.result as T)
			}
		})
		
		// await passes null, so this branch is skipped on that path.
		if (source != null) {
			// cancel source on cancellation of the [CancellableContinuation]
			cont.invokeOnCancellation {
				source.cancel()
			}
		}
	}
}
