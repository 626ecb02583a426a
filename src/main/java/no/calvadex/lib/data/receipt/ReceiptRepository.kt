/*
 * Turns ReceiptService GraphQL responses into Outcome values holding a URL string or Receipt
 * models through mapSuccess. The list fetch fills an in-memory receipt list, which the
 * single-receipt lookup checks before it calls the service.
 */
package no.calvadex.lib.data.receipt

import app.travel.api.ReceiptService
import app.graphql.DownloadReceiptQuery
import app.graphql.GetReceiptsQuery
import app.graphql.GetReceiptQuery
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.receipt.model.Receipt

class ReceiptRepository(
    private val receiptService: ReceiptService
) {
    /**
     * Grows only through merge; each id is stored once, and its first copy is never replaced.
     */
    private val receipts = mutableListOf<Receipt>()

    suspend fun fetchReceiptUrl(orderId: String): Outcome<String> {
        return receiptService.fetchReceiptUrl(orderId = orderId).mapSuccess {
            it.extractPayload()
        }
    }

    suspend fun getReceipts(
        cursor: String?,
        limit: Int?,
    ): Outcome<List<Receipt>> {
        return receiptService.getReceipts(cursor = cursor, limit = limit).mapSuccess {
            it.merge()
        }
    }

    suspend fun getReceipt(orderId: String): Outcome<Receipt> {
        // A hit skips the service; a miss fetches the receipt but does not add it to the list.
        receipts.find { it.id == orderId }?.let {
            return Outcome.Success(it)
        }

        return receiptService.getReceipt(orderId = orderId).mapSuccess {
            it.mapToReceipt()
        }
    }

    private fun DownloadReceiptQuery.Data.extractPayload(): String {
        return downloadReceipt
    }

    private fun GetReceiptQuery.Data.mapToReceipt(): Receipt {
        return Receipt.fromFragment(receiptFragment = receipt.receiptFragment)
    }

    // Caches every fetched receipt whose id is not cached yet.
    private fun GetReceiptsQuery.Data.merge(): List<Receipt> {
        // Here receipts is the query data's list, so reaching the repository's list needs
        // this@ReceiptRepository.
        val all = receipts.map { Receipt.fromFragment(it.receiptFragment) }
        all.forEach { receipt ->
            if (this@ReceiptRepository.receipts.none { it.id == receipt.id }) {
                this@ReceiptRepository.receipts.add(receipt)
            }
        }
        return all
    }
}
