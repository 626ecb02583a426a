/*
 * Suspending contract for updating device info: a push key, a public key and its algorithm.
 * DeviceRepositoryDefaults routes Kotlin default-argument calls to DeviceInfoDefaults, which sets
 * pushNotificationsKey to null when mask bit 0 is set.
 */
package no.calvadex.lib.data.device;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

import no.calvadex.lib.data.common.Outcome;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface DeviceRepository {

    final class DeviceRepositoryDefaults {
        /**
         * mask and obj follow Kotlin's default-argument bridge; a non-null obj makes the helper
         * throw UnsupportedOperationException.
         */
        public static Object updateDeviceInfo(DeviceRepository deviceRepository, String pushNotificationsKey, String publicKey, String publicKeyAlgorithm, Continuation continuation, int mask, Object obj) {
            return DeviceInfoDefaults.updateDeviceInfo(deviceRepository, pushNotificationsKey, publicKey, publicKeyAlgorithm, continuation, mask, obj);
        }
    }

    /**
     * All three strings may be null. The returned object is either the Outcome or the coroutine
     * suspension marker.
     */
    @Nullable
    Object updateDeviceInfo(@Nullable String pushNotificationsKey, @Nullable String publicKey, @Nullable String publicKeyAlgorithm, @NotNull Continuation<? super Outcome<Unit>> continuation);
}
