/*
 * Declares the camera control surface visible within its library group: reading and replacing use
 * cases, registering listeners for updates, mapping a facing string to a camera id, reading status
 * and nested capture groups, and shutting down.
 */
package app.camera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.camera.core.A_2;
import androidx.camera.core.x_2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface CameraController {

    int MODE_OFF = 0;
    int MODE_ON = 1;
    int MODE_AUTO = 2;

    @NonNull
    List<x_2> getUseCases();

    void setUseCases(@NonNull List<x_2> useCases);

    void addListener(@NonNull Listener listener);

    void removeListener(@NonNull Listener listener);

    void shutdown();

    @Nullable
    String getCameraIdFor(@NonNull String facing);

    int getStatus();

    void setRefreshRate(int rotation);

    @NonNull
    List<List<A_2>> getCaptureGroups();

    interface Listener {
        void onUpdate(int lastCaptureMode, int timer);
    }

    /**
     * Source retention drops this annotation from compiled classes, so only source-level tools see
     * it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @interface LibraryOnly {}
}
