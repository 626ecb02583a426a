/*
 * Apollo fragment data for a situation, with its id, type, superseded flag and nullable legacy
 * interface fragments.
 */
package app.fragments

import no.calvadex.lib.api.operations.type.SituationType2

data class SituationFragment(
    val __typename: String,
    val id: String,
    val type: SituationType2,
    val superseded: Boolean,
    val legacySituationInterfaceFragment: LegacySituationInterfaceFragment?,
    val legacyNoticeInterfaceFragment: LegacyNoticeInterfaceFragment?,
) : com.apollographql.apollo.api.Fragment.Data{
}
