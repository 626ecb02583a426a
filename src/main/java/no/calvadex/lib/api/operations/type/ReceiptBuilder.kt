/*
 * Collects receipt field values in the builder's shared __fields map and wraps that map as a
 * Product when build is called. Most properties delegate straight to __fields, so each assignment
 * stores the value under the property's own name. The enum and date-time properties go through
 * BuilderProperty with an adapter instead. Set the properties before calling build, because build
 * passes the map on as it stands at that moment.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.ServiceTypeEnumAdapter
import app.api.adapters.StopTypeEnumAdapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.nullable
import java.time.OffsetDateTime

@DataBuilderDsl
class ReceiptBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Product>(customScalarAdapters) {
    private val idDelegate = __fields
    private val typeDelegate = BuilderProperty(ServiceTypeEnumAdapter)
    private val statusDelegate = BuilderProperty(StopTypeEnumAdapter)
    private val displayIdDelegate = __fields
    private val orderDateDelegate =
        BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type))
    private val paidDateDelegate =
        BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable())
    private val descriptionDelegate = __fields
    private val deliveriesDelegate = __fields
    private val paymentDetailsDelegate = __fields
    private val paymentMethodDelegate = __fields
    private val paymentCardDelegate = __fields
    private val returnOrdersDelegate = __fields
    private val nextCursorDelegate = __fields
    init {
        // Set at construction, so the data carries the type name Receipt even though build returns
        // a Product.
        __typename = "Receipt"
    }
    var id: String by idDelegate
    var type: ReceiptType by typeDelegate
    var status: ReceiptStatus by statusDelegate
    var displayId: String by displayIdDelegate
    var orderDate: OffsetDateTime by orderDateDelegate
    var paidDate: OffsetDateTime? by paidDateDelegate
    var description: String by descriptionDelegate
    var deliveries: List<ReceiptDelivery> by deliveriesDelegate
    var paymentDetails: IPriceWithVatInfoAndNetMap by paymentDetailsDelegate
    var paymentMethod: String by paymentMethodDelegate
    var paymentCard: String? by paymentCardDelegate
    var returnOrders: List<Product>? by returnOrdersDelegate
    var nextCursor: String by nextCursorDelegate
    override fun build(): Product = Product(__fields)
}
