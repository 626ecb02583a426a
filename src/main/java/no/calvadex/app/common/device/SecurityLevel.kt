package no.calvadex.app.common.device

/** Where the device key lives, as the key store reports it ([DeviceKey] logs it with the key's creation). */
enum class SecurityLevel {
    Software,
    TrustedEnvironment,
    Strongbox,
    UnknownLevel,
    UnknownSecure,
    SecureHardware,
}
