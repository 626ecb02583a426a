/*
 * Describes the GraphQL object type StopPlace_v2, which implements IPlace, together with the
 * omitQuaysWithoutDepartures argument definition and a factory for StopPlaceV2Builder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class StopPlaceType {
    companion object : BuilderFactory<StopPlaceV2Builder> {
        /**
         * Built once and kept private; the public getter below returns this same instance each
         * time.
         */
        private val omitQuaysWithoutDeparturesArgument: CompiledArgumentDefinition =
            CompiledArgumentDefinition.Builder("omitQuaysWithoutDepartures").build()

        /**
         * Reading it initializes IPlaceType's companion, since the interface list refers to
         * IPlaceType.type.
         */
        val stopPlaceType: ObjectType =
            ObjectType.Builder("StopPlace_v2").interfaces(listOf(IPlaceType.type)).build()

        val omitQuaysWithoutDepartures: CompiledArgumentDefinition
            get() = omitQuaysWithoutDeparturesArgument

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): StopPlaceV2Builder = StopPlaceV2Builder(
            customScalarAdapters
        )
    }
}
