package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
Build an object with the given block.
*/
fun BuilderScope.buildObject(block: UserMobilityBenefitBlindData2.() -> Unit): UserMobilityBenefitBlindData = UserMobilityBenefitBlindData2(customScalarAdapters).apply(block).build()
