/*
 * Companion BuilderFactory that returns a new PassengerQuery on each newBuilder call and keeps one
 * ObjectType named "Passenger", built when the companion initialises and returned by getType.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PassengerType2
{
    companion object : BuilderFactory<PassengerQuery>
    {
        private val type = ObjectType.Builder("Passenger").build()
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = PassengerQuery(customScalarAdapters)

        fun getType(): ObjectType = type
    }
}
