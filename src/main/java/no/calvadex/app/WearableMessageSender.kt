/*
 * Sends a text message to each currently connected wearable node. The node lookup runs off the
 * main thread, and each outcome is logged with Timber.
 */
package no.calvadex.app

import android.content.Context
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class WearableMessageSender(
    private val context: Context,
) {
    private val client by lazy {
        Wearable.getMessageClient(context)
    }

    /**
     * Suspends on Dispatchers.IO until the connected-nodes task completes.
     */
    private suspend fun getNodes() =
        withContext(Dispatchers.IO) {
            Wearable.getNodeClient(context).connectedNodes.await()
        }

    /**
     * Sends are not awaited, so this returns before delivery and results arrive later through the
     * listeners. An empty node list is only logged.
     */
    suspend fun sendMessage(message: String) {
        val nodes = getNodes()
        if (nodes.isEmpty()) {
            Timber.d("No connected nodes")
        }
        nodes.forEach { node ->
            try {
                // The payload is the message as UTF-8 bytes on path /message_path. The try catches
                // only exceptions thrown while starting the send, not task failures.
                client.sendMessage(node.id, "/message_path", message.toByteArray())
                    .addOnFailureListener { logSendFailure(node, it) }
                    .addOnSuccessListener { logSendSuccess(node, it) }
            } catch (e: Exception) {
                Timber.d("Error sending message to node ${node.id}: ${e.message}")
            }
        }
    }

    private fun logSendFailure(
        node: Node,
        it: Exception,
    ) {
        Timber.d("Failed to send message to node ${node.id}")
    }

    private fun logSendSuccess(
        node: Node,
        it: Int,
    ) {
        Timber.d("Message sent successfully to node ${node.id}")
    }
}
