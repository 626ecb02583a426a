/*
 * Turns the callback-based Firebase Messaging token lookup into a suspend call. It resumes with
 * the token, or with the task's exception, or with a RuntimeException when a failed task carries
 * no exception. Auto-init is switched on once the listener is registered.
 */
package no.calvadex.app.feature.notification

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FirebaseTokenProvider : NotificationTextProvider {
    override suspend fun fetchText(): String? = suspendCoroutine { cont ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                cont.resume(task.result)
            } else {
                cont.resumeWithException(
                    task.exception ?: RuntimeException("Create token was not a success but had no error")
                )
            }
        }

        // Enable auto-init
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
    }
}
