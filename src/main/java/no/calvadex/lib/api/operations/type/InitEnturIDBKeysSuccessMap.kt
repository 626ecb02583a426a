/*
 * A WillowMap that hands every Map call to the field map it is given.
 */
package no.calvadex.lib.api.operations.type

class InitEnturIDBKeysSuccessMap(__fields: Map<String, Any?>) : WillowMap, Map<String, Any?> by __fields
