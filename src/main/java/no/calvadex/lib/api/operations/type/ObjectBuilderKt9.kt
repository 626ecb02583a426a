package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
Build an object with the given block.
*/
fun s_2.buildObject(block: UserMobilityBenefitBlindData2.() -> Unit): UserMobilityBenefitBlindData = UserMobilityBenefitBlindData2(a()).apply(block).b()
