/*
 * Declares a device capability contract: availability and support checks, a Flow of the enabled
 * state, and a suspending refresh. DefaultImpls carries the default refresh body, which delegates
 * to DeviceInfoProviderKt.waitForNetworkDirect.
 */
package no.calvadex.lib.util.deviceinfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;

public interface DeviceInfo {
    boolean isAvailable();

    boolean isSupported();

    @NotNull
    Flow<Boolean> observeEnabled();

    @Nullable
    Object refresh(@NotNull Continuation<? super Unit> continuation);

    final class DefaultImpls {
        // Default body of refresh; a suspended result is handed back unchanged.
        @Deprecated
        @Nullable
        public static Object refresh(@NotNull DeviceInfo deviceInfo, @NotNull Continuation<? super Unit> continuation) {
            Object object = DeviceInfoProviderKt.waitForNetworkDirect(deviceInfo, continuation);
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // Any finished result from the helper is dropped, and refresh completes with
            // Unit.INSTANCE in its place.
            return object == suspended ? object : Unit.INSTANCE;
        }
    }
}
