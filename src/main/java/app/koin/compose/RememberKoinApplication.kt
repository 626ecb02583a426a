/*
 * Starts a Koin application once per composition slot through a remembered holder and returns its
 * Koin, throwing if the holder started none.
 */
package app.koin.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.koin.core.Koin
import org.koin.core.KoinApplication

@Composable
public fun rememberKoinApplication(koinApplication: KoinApplication): Koin {
    val holder = remember { KoinApplicationHolder(koinApplication) }
    return holder.koin ?: error("Koin context has not been initialized in rememberKoinApplication")
}
