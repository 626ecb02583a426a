package storage

import androidx.annotation.WorkerThread
import com.datadog.android.api.InternalLogger
import com.datadog.android.api.storage.DataWriter
import com.datadog.android.api.storage.EventBatchWriter
import com.datadog.android.api.storage.EventType
import com.datadog.android.api.storage.RawBatchEvent
import com.datadog.android.core.persistence.Serializer
import com.datadog.android.core.persistence.serializeToByteArray
import event.StorageEvent

/**
 * Data writer implementation that serializes events with the given serializer and
 * writes them to the [EventBatchWriter] passed to [write].
 * @param serializer the Data Event serializer
 * @param internalLogger the internal logger client
 */
class EventWriter internal constructor(
    private val serializer: Serializer<StorageEvent>,
    private val internalLogger: InternalLogger
) : DataWriter<StorageEvent> {

    /**
     * @return the serializer for this data writer
     */
    internal fun getSerializer() = serializer

    // region DataWriter

    @WorkerThread
    override fun write(
        writer: EventBatchWriter,
        element: StorageEvent,
        eventType: EventType
    ): Boolean {
        // Serialization runs outside the lock. A null result means it failed, and the event is
        // reported as not written.
        val bytes = serializer.serializeToByteArray(
            element,
            internalLogger
        )
        return if (bytes != null) {
            // Locking on this instance means writes through this writer reach the batch writer one
            // at a time.
            synchronized(this) {
                writer.write(RawBatchEvent(bytes), null, eventType)
            }
        } else {
            false
        }
    }

    // endregion
}
