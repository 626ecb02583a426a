/*
 * Wraps a ZoneV2 with a discoverable flag, an optional description and an optional message, all
 * read from one GraphQL zone entry by fromApiModel.
 */
package no.calvadex.lib.data.zone

import app.graphql.GetZonesQuery
import message.Message

/** ZoneV2 with metadata */
data class ZoneWithMetadata(
    val discoverable: Boolean,
    val description: String?,
    val message: Message?,
    val zone: ZoneV2
) {
    companion object {
        /**
         * The zone is rebuilt from only the entry's id and name. The message stays null when
         * either the entry's message or its fragment is null.
         */
        fun fromApiModel(apiModel: GetZonesQuery.ZoneEntry) = ZoneWithMetadata(
            description = apiModel.description,
            discoverable = apiModel.isDiscoverable,
            message = apiModel.message?.messageFragment?.let { Message.fromApiModel(it) },
            zone = ZoneV2(
                apiModel.zone.id,
                apiModel.zone.name
            ),
        )
    }

    override fun toString(): String {
        // The printed label says ZoneV2WithMetadata and isDiscoverable rather than the class and
        // field names.
        return "ZoneV2WithMetadata(isDiscoverable=$discoverable, description=$description, message=$message, zone=$zone)"
    }
}
