package app.graphql

import app.graphql.adapters.QrCodeAdapter
import app.graphql.adapters.VehicleQrAdapters
import app.graphql.operations.ParseVehicleQrCodeQuery
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.Vendor2

/**
 * Query that sends a scanned vehicle QR code string to the server for parsing.
 */
data class ParseVehicleQRCodeQuery(val qrCode: String) : Query<ParseVehicleQRCodeQuery.Data> {
    override fun adapter(): Adapter<Data> = VehicleQrAdapters.ParseVehicleQrCodeAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField
            .Builder("data", OperationVariables.queryType)
            .selections(ParseVehicleQrCodeQuery.instance.operations)
            .build()

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Writes qrCode as the query's only variable. An IOException from the writer propagates.
        QrCodeAdapter.writeQrCode(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = queryText()

    data class Data(val parseVehicleQRCode: ParseVehicleQRCode) : Query.Data

    /**
     * Both fields are non-null, matching the fields the query text selects.
     */
    data class ParseVehicleQRCode(val id: String, val vendor: Vendor2)

    companion object {
        const val OPERATION_ID: String =
            "c12ea0d14251b869a120b64482c9da05f7352c5eb4532c59aaeb9c4b36bb8ac0"
        const val OPERATION_NAME: String = "parseVehicleQRCode"

        /**
         * ${'$'} yields a literal dollar sign, so $qrCode is not read as a Kotlin string template.
         */
        fun queryText(): String = "query parseVehicleQRCode(${'$'}qrCode: String!) { parseVehicleQRCode(qrCode: ${'$'}qrCode) { id vendor } }"

        /**
         * Returns fake Data from the resolver instead of a server response. The block can override
         * individual fields.
         */
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data = buildData(OperationVariables, block, VehicleQrAdapters.ParseVehicleQrCodeAdapter, ParseVehicleQrCodeQuery.instance.operations, "Query", resolver, ExecutionContextHolder.defaultContext)
    }
}
