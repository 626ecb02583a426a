/*
 * Exposes an ObjectType named "AdditionalInfo", and its companion, acting as a BuilderFactory,
 * makes AdditionalInfo instances from the adapters it is given.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

/**
 * Holds the "AdditionalInfo" type and creates [AdditionalInfo] builders.
 */
public class AdditionalInfoType {
    public companion object : BuilderFactory<AdditionalInfo> {
        public val type: ObjectType = ObjectType.Builder("AdditionalInfo").build()

        /**
         * Each call constructs a new AdditionalInfo, so callers never share one.
         */
        public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): AdditionalInfo = AdditionalInfo(customScalarAdapters)
    }
}
