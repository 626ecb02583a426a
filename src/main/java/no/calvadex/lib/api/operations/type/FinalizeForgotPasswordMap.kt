package no.calvadex.lib.api.operations.type

// Read-only view over the given fields; all map access is delegated to them.
class FinalizeForgotPasswordMap(
  __fields: Map<String, Any?>,
) : VioletMap, Map<String, Any?> by __fields
