package no.calvadex.lib.data.zone

import app.graphql.GetZonesQuery
import messages.Message

/** ZoneV2 with metadata */
data class ZoneWithMetadata(
    val discoverable: Boolean,
    val description: String?,
    val message: Message?,
    val zone: ZoneV2
) {
    companion object {
        /**
         * Builds from a GraphQL zone entry. The message stays null when the entry has no message
         * or no message fragment, and the zone keeps only id and name.
         */
        fun fromApiModel(apiModel: GetZonesQuery.ZoneEntry) = ZoneWithMetadata(
            description = apiModel.descriptionOrNull,
            discoverable = apiModel.isDiscoverableFlag,
            message = apiModel.messageOrNull?.messageFragment?.let { Message.fromFragment(it) },
            zone = ZoneV2(
                apiModel.zoneDetails.id,
                apiModel.zoneDetails.name
            ),
        )
    }

    override fun toString(): String {
        return "ZoneV2WithMetadata(isDiscoverable=$discoverable, description=$description, message=$message, zone=$zone)"
    }
}
