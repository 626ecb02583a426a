/*
 * Gives the Zone object type a descriptor and a factory whose newBuilder returns a ZoneFields
 * builder bound to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class ZoneType {
    companion object : BuilderFactory<ZoneFields> {
        val type: ObjectType = ObjectType.Builder("Zone").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ZoneFields = ZoneFields(customScalarAdapters)
    }
}
