@file:JvmName("TokenStoreCalls")

package no.calvadex.lib.api.token

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

// Kotlin callers may leave out the context, as TokenStoreDefaults does for DefaultImpls.
fun TokenStore.observeToken(coroutineContext: CoroutineContext = Dispatchers.IO): Flow<String> =
    observeToken(coroutineContext)
