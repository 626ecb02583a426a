/*
 * Applies defaults for masked UserRepository calls. Each method rejects a non-null handler, then
 * forwards to the repository, swapping in a default for each argument whose bit is set. The
 * defaults are null for strings, false for forceSync and true for isAgeRestricted.
 */
package no.calvadex.lib.data.user;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.evehicle.model.Vendor;

/**
 * Calls into {@link UserRepository}, filling in the default arguments selected by the bit mask.
 */
public final class UserRepositoryBridges {
    public static Object updateUserProfile(UserRepository repository, String firstName, String lastName,
            String email, String phone, Continuation continuation, int mask, Object handler) {
        // This throws before any argument is examined, so a non-null handler fails even when mask
        // is zero.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateUserProfile");
        }
        // Example: mask 5 sets bits 1 and 4, so firstName and email become null while lastName and
        // phone pass as given; phone has no bit check.
        return repository.updateUserProfile((mask & 1) != 0 ? null : firstName, (mask & 2) != 0 ? null : lastName,
                (mask & 4) != 0 ? null : email, phone, continuation);
    }

    public static Object acceptAgreement(UserRepository repository, String agreementId, String version,
            Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: acceptAgreement");
        }
        // agreementId is never defaulted; mask 2 alone turns version into null.
        return repository.acceptAgreement(agreementId, (mask & 2) != 0 ? null : version, continuation);
    }

    public static Object getProfile(UserRepository repository, boolean forceSync, Continuation continuation,
            int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProfile");
        }
        // Mask 1 forces forceSync to false, so a caller passing true with that bit set still gets
        // false.
        return repository.getProfile((mask & 1) != 0 ? false : forceSync, continuation);
    }

    public static Object getAgeRestrictedAgreementsByTag(UserRepository repository, String tag,
            boolean isAgeRestricted, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAgeRestrictedAgreementsByTag");
        }
        // Bit 2 stands for the second parameter; when it is set, isAgeRestricted becomes true
        // whatever was passed, and tag is always forwarded.
        return repository.getAgeRestrictedAgreementsByTag(tag, (mask & 2) != 0 ? true : isAgeRestricted,
                continuation);
    }

    public static Object getAgeRestrictedAgreementForVendor(UserRepository repository, Vendor vendor,
            boolean isAgeRestricted, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAgeRestrictedAgreementForVendor");
        }
        // Follows the same rule as the tag variant: mask 2 makes isAgeRestricted true, and vendor
        // is never replaced.
        return repository.getAgeRestrictedAgreementForVendor(vendor, (mask & 2) != 0 ? true : isAgeRestricted,
                continuation);
    }
}
