/*
 * Presents a field map as a LarkMap by delegating every Map call to it.
 */
package no.calvadex.lib.api.operations.type

public class InitiateAuthPhoneProblemMap(
  __fields: Map<String, Any?>,
) : LarkMap,
    Map<String, Any?> by __fields
