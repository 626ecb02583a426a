package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class PelbeTecPriceBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<PelbeTecPriceData>(customScalarAdapters) {
  public var unlockPrice: Double by __fields

  public var overtimeAfterMinutes: Int by __fields

  public var overtimeChargeInterval: Int by __fields

  public var overtimePrice: Int by __fields

  public var maxRentalTime: Int by __fields

  init {
    // Set at construction so built data is tagged PelbeTecPrice even if the block never assigns
    // it.
    __typename = "PelbeTecPrice"
  }

  public override fun build(): PelbeTecPriceData = PelbeTecPriceData(__fields)
}
