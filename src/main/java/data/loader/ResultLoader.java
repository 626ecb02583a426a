package data.loader;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

import app.api.models.ApiResponse;

import app.graphql.ProductsQuery;

/**
 * load is a Kotlin suspend function seen from Java, so its result may arrive through the
 * continuation.
 */
public interface ResultLoader {
    /**
     * Loads the resource.
     *
     * @param refresh Whether the resource is to be loaded anew.
     */
    @NotNull
    Object load(boolean refresh, @NotNull Continuation<? super ApiResponse<ProductsQuery.Data>> continuation);

    final class DefaultImpls {
        /**
         * Passes every argument, including mask and marker, unchanged to ResultLoaderDefaults.
         */
        public static Object load(ResultLoader loader, boolean refresh, Continuation continuation, int mask, Object marker) {
            return ResultLoaderDefaults.load(loader, refresh, continuation, mask, marker);
        }
    }
}
