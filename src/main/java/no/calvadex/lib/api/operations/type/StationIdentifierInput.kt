package no.calvadex.lib.api.operations.type

/**
 * Supplies information to identify a station.
 *
 * @param id The station id.
 * @param vendor Station vendor.
 */
public data class StationIdentifierInput(
  public val id: String,
  public val vendor: Vendor2,
)
