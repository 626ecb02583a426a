/*
 * Gives CustomerNotice a companion that holds its schema object type and creates new
 * CustomerNotice builders bound to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class CustomerNoticeType {
  companion object : BuilderFactory<CustomerNotice> {
    val type: ObjectType = ObjectType.Builder("CustomerNotice").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): CustomerNotice =
        CustomerNotice(customScalarAdapters)
  }
}
