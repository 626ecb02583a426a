package data.loader;

import kotlin.coroutines.Continuation;

/** ResultLoader.load with its default argument: bit 0 of mask leaves refresh at false. */
final class ResultLoaderDefaults {
    private ResultLoaderDefaults() {
    }

    static Object load(ResultLoader loader, boolean refresh, Continuation continuation, int mask, Object marker) {
        if ((mask & 1) != 0) {
            refresh = false;
        }
        return loader.load(refresh, continuation);
    }
}
