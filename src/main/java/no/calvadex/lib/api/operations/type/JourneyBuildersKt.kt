/*
 * Builds an InitEnturIDBKeysSuccessMap by configuring an IdbKeysSuccessBuilder with the block,
 * using the scope's scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildIdbKeysSuccess(block: IdbKeysSuccessBuilder.() -> Unit): InitEnturIDBKeysSuccessMap = IdbKeysSuccessBuilder(customScalarAdapters).apply(block).build()
