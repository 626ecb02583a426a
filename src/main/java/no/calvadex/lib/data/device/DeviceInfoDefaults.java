package no.calvadex.lib.data.device;

import kotlin.coroutines.Continuation;

public final class DeviceInfoDefaults {
    /**
     * This fills in Kotlin default arguments. Only mask bit 0 is honoured, so publicKey and publicKeyAlgorithm are
     * always forwarded exactly as passed.
     */
    public static Object updateDeviceInfo(DeviceRepository deviceRepository, String pushNotificationsKey, String publicKey, String publicKeyAlgorithm, Continuation continuation, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateDeviceInfo");
        }
        // Bit 0 set means the first argument was left out and defaults to null.
        if ((mask & 1) != 0) {
            pushNotificationsKey = null;
        }
        return deviceRepository.updateDeviceInfo(pushNotificationsKey, publicKey, publicKeyAlgorithm, continuation);
    }
}
