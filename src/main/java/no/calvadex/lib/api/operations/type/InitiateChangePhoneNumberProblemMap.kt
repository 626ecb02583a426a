/*
 * Wraps __fields as a Map by delegation and marks it SpruceMap.
 */
package no.calvadex.lib.api.operations.type

public class InitiateChangePhoneNumberProblemMap(
    __fields: Map<String, Any?>
) : SpruceMap, Map<String, Any?> by __fields
