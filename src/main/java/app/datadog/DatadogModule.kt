/*
 * Registers Koin singletons that build one Datadog Logger and one session id generator, then
 * inject both, with DeviceInfo, into the AppLogger.
 */
package app.datadog

import com.datadog.android.log.Logger
import monitoring.datadog.AppLogger
import monitoring.datadog.DatadogLogger
import monitoring.datadog.SessionId
import monitoring.datadog.SessionIdGenerator
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import org.koin.core.module.Module
import java.util.UUID

private val module =
    org.koin.dsl.module {
        single<Logger> {
            Logger.Builder()
                .setBundleWithRumEnabled(false)
                .build()
        }

        single<SessionIdGenerator> {
            // Generated once, on first resolution, then reused for the container's lifetime.
            SessionId(UUID.randomUUID().toString())
        }

        single<AppLogger> {
            DatadogLogger(
                logger = get<Logger>(),
                generator = get<SessionIdGenerator>(),
                deviceInfoProvider = get<DeviceInfo>(),
            )
        }
    }

fun getModule(): Module = module
