package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

/**
 * Builds the field map of a `TransferDetails` object.
 */
@N_2
class TransferDetailsQuery(customScalarAdapters: K_2) : C0_2<TransferDetailsMap>(customScalarAdapters) {
  var transferWarning: Boolean by c()

  /**
   * interchange is declared nullable, while transferWarning is non-null.
   */
  var interchange: InterchangeMap? by c()

  init {
    // This passes the schema name `TransferDetails`, which is the class name without its Query
    // suffix.
    g("TransferDetails")
  }

  override fun b(): TransferDetailsMap = TransferDetailsMap(c())
}
