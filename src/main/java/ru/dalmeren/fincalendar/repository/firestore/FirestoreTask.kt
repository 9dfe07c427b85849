/*
 * Bridges a Google Play services Task into a coroutine Deferred that ends the same way as the
 * task: with its exception, as cancelled, or with its result.
 */
package ru.dalmeren.fincalendar.repository.firestore

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

fun <T> Task<T>.async() : Deferred<T> {
    return if (this.isComplete) {
        this.exception?.let {
            CompletableDeferred<T>().apply { completeExceptionally(it) }
        } ?: CompletableDeferred<T>().apply {
            if (isCanceled) cancel() else complete(this@async.result)
        }
    } else {
        val completableDeferred = CompletableDeferred<T>()
        // The listener completes the deferred later, so callers awaiting it suspend until the task
        // finishes.
        this.addOnCompleteListener {task ->
            task.exception?.let {
                completableDeferred.completeExceptionally(it)
            } ?: if (task.isCanceled) completableDeferred.cancel() else completableDeferred.complete(task.result)
        }
        completableDeferred
    }
}
