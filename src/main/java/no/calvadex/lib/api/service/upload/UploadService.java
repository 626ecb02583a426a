/*
 * Declares one suspending call that sends an OkHttp RequestBody to the given url and resolves to
 * an ApiResponse wrapping a ParkingPictureStatus or a subtype of it.
 */
package no.calvadex.lib.api.service.upload;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import app.api.models.ApiResponse;

import parking.ParkingPictureStatus;

public interface UploadService {
    @NotNull
    Object uploadFile(@NotNull String url, @NotNull RequestBody requestBody, @NotNull Continuation<? super ApiResponse<? extends ParkingPictureStatus>> continuation);
}
