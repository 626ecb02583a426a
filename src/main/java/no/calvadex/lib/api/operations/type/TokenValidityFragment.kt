package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2
import java.time.OffsetDateTime

@N_2
class TokenValidityFragment(
    customScalarAdapters: K_2,
) : C0_2<EnturIDBKeysSuccessMap>(customScalarAdapters) {
    /**
     * Both bounds go through the adapter for DateTimeScalar.type, so they share one encoding.
     * Nothing here checks that start comes before end.
     */
    var tokenValidityStart: OffsetDateTime by r_2<OffsetDateTime>(
        customScalarAdapters.h(DateTimeScalar.type)
    )

    var tokenValidityEnd: OffsetDateTime by r_2<OffsetDateTime>(
        customScalarAdapters.h(DateTimeScalar.type)
    )

    init {
        // The name passed is "EnturIDBKeysSuccess", matching the map type returned by b(), not
        // this class name.
        this.g("EnturIDBKeysSuccess")
    }

    override fun b(): EnturIDBKeysSuccessMap =
        EnturIDBKeysSuccessMap(c())
}
