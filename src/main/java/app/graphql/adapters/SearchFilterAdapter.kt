/*
 * Writes the ProductsQuery variables into an object the caller has already opened, emitting only
 * those whose Optional is Present.
 */
package app.graphql.adapters

import app.graphql.ProductsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object SearchFilterAdapter {

    /**
     * Each field follows one rule. Optional.Absent writes nothing at all, while Present writes the
     * name and its wrapped value. So Present(null) gives "category": null, and the server sees an
     * explicit null rather than an omitted variable.
     */
    fun write(writer: JsonWriter, value: ProductsQuery, customScalarAdapters: CustomScalarAdapters, emitDefaults: Boolean) {
        if (value.category is Optional.Present) {
            writer.name("category")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.category)
        }
        if (value.domain is Optional.Present) {
            writer.name("domain")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.domain)
        }
        if (value.salesMedium is Optional.Present) {
            writer.name("salesMedium")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.salesMedium)
        }
        if (value.salesChannel is Optional.Present) {
            writer.name("salesChannel")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.salesChannel)
        }
        if (value.productsType is Optional.Present) {
            writer.name("productsType")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.productsType)
        }
        // This is the only Boolean variable; it uses the nullable Boolean adapter but the same
        // Present check as the String fields.
        if (value.includeStagingProducts is Optional.Present) {
            writer.name("includeStagingProducts")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeStagingProducts)
        }
    }

}
