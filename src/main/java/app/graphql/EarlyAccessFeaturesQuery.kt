package app.graphql

import app.graphql.operations.EarlyAccessFeaturesSelection
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.adapters.TripDataAdapters
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import app.schema.TypeRegistry

/**
 * GraphQL query for fetching available early access features.
 *
 * Fetches early access features with their start/end dates, available spots,
 * spots remaining, and whether the feature is enabled for the user.
 */
class EarlyAccessFeaturesQuery : Query<EarlyAccessFeaturesQuery.Data> {
    /**
     * A single early access feature definition
     */
    data class EarlyAccessFeature(
        val id: String,
        val name: String,
        val startDate: OffsetDateTime,
        val endDate: OffsetDateTime?,
        val spots: Int?,
        val spotsRemaining: Int?,
        val isEnabledForUser: Boolean,
    )

    /**
     * Root data holder containing list of early access features
     */
    data class Data(
        val earlyAccessFeatures: List<EarlyAccessFeature>,
    ) : Query.Data

    /**
     * Query companion object containing metadata and the fake data builder
     */
    companion object {
        /**
         * Returned unchanged by id(), so every instance of this query reports the same identifier.
         */
        const val OPERATION_ID = "4ef5976ec9d471ffee2ad28db45d33cd49da09d1a504490c62c0e626adb10319"
        const val OPERATION_NAME = "earlyAccessFeatures"

        // Embedded GraphQL query text
        val QUERY_TEXT: String
            get() = "query earlyAccessFeatures { earlyAccessFeatures { id name startDate endDate spots spotsRemaining isEnabledForUser } }"

        /**
         * Builds fake response data with an optional configuration block.
         */
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data =
            buildData(
                OperationVariables,
                block,
                TripDataAdapters.EarlyAccessFeaturesAdapter,
                EarlyAccessFeaturesSelection.INSTANCE.earlyAccessFeatures,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext
            )
    }

    /**
     * Operation identifier for Apollo
     */
    override fun id(): String = OPERATION_ID

    /**
     * Operation name for Apollo
     */
    override fun name(): String = OPERATION_NAME

    /**
     * GraphQL document for this operation
     */
    override fun document(): String = QUERY_TEXT

    /**
     * Serializer for response data
     */
    override fun adapter(): Adapter<Data> = TripDataAdapters.EarlyAccessFeaturesAdapter.obj()

    /**
     * Field mapping for response deserialization
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", OperationVariables.queryType).selections(EarlyAccessFeaturesSelection.INSTANCE.earlyAccessFeatures).build()

    /**
     * Serialize variables for the API request
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // This query has no variables - nothing to serialize
    }

    /**
     * Any two instances are equal because the query carries no variables. This agrees with
     * hashCode, which also depends only on the class.
     */
    override fun equals(other: Any?): Boolean =
        when {
            // The null branch lets other be smart-cast to non-null so that other::class compiles.
            other == null -> false
            else -> this::class == other::class
        }

    /**
     * Hash code - based on the class only since queries have no configurable parameters
     */
    override fun hashCode(): Int = this::class.hashCode()
}
