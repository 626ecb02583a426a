/*
 * Builds RefundableTicketInformation test data by writing each property into the inherited
 * __fields map, which build passes to RefundableTicketInformationData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class RefundableTicketInformationBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<RefundableTicketInformationData>(customScalarAdapters) {
  init {
    // Assigned in init, so the type name is present before the caller's block runs and survives
    // into build.
    __typename = "RefundableTicketInformation"
  }

  public override fun build(): RefundableTicketInformationData {
    return RefundableTicketInformationData(__fields)
  }

  /**
   * These are non-null, so each must be assigned before it is read or the result is read; an unset
   * key makes the map delegate throw.
   */
  public var isRefundable: Boolean by __fields

  public var feeAmount: Double by __fields

  public var refundableAmount: Double by __fields

  public var restAmount: Double by __fields
}
