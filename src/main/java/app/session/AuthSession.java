/*
 * Session contract that exposes a nullable token read directly, an id, an asynchronous token fetch
 * returned as a Play services Task, listener registration and file writing.
 */
package app.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

@K2.a_2
public interface AuthSession {

    @K2.a_2
    @Nullable
    String getToken();

    @K2.a_2
    String getId();

    @K2.a_2
    @NonNull
    Task<String> fetchToken();

    @K2.a_2
    void addListener(Listener listener);

    /**
     * Declared to throw IOException, so callers must handle a failed write.
     */
    @K2.a_2
    void writeFile(@NonNull String path, @NonNull String data) throws IOException;

    @K2.a_2
    interface Listener {

        @K2.a_2
        void onResult(String message);
    }
}
