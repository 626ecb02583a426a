package no.calvadex.lib.data.device;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

import no.calvadex.lib.data.common.Outcome;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface DeviceRepository {

    /**
     * A static holder for the default-argument call. It only forwards, and obj must be null or the
     * call throws.
     */
    final class DeviceRepositoryDefaults {
        public static Object updateDeviceInfo(DeviceRepository deviceRepository, String str, String str2, String str3, Continuation continuation, int mask, Object obj) {
            return DeviceInfoDefaults.updateDeviceInfo(deviceRepository, str, str2, str3, continuation, mask, obj);
        }
    }

    /**
     * All three strings may be null. The default bridge sets only the first one to null.
     */
    @Nullable
    Object updateDeviceInfo(@Nullable String str, @Nullable String str2, @Nullable String str3, @NotNull Continuation<? super Outcome<Unit>> continuation);
}
