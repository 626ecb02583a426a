/*
 * A single suspending call that sends an UpdateDeviceCustomerDataInput and resolves, through the
 * continuation, to an ApiResponse wrapping UpdateDeviceMutation.Data.
 */
package remote.operations;

import app.graphql.UpdateDeviceMutation;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.api.operations.type.UpdateDeviceCustomerDataInput;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.api.models.ApiResponse;

public interface OperationCaller {
    @Nullable
    Object execute(
            @NotNull UpdateDeviceCustomerDataInput updateDeviceCustomerDataInput,
            @NotNull Continuation<? super ApiResponse<UpdateDeviceMutation.Data>> continuation
    );
}
