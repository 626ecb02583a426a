package testsupport

import android.os.FileObserver
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric's own FileObserver shadow opens an inotify watch service for each observer and never closes it; every
 * test that builds the app's string cache makes one, and one test JVM runs past the machine's limit of inotify
 * instances. No test watches a file, so this shadow (named in robolectric.properties) watches nothing.
 */
@Implements(FileObserver::class)
class UnwatchedFileObserverShadow {
    @Implementation
    protected fun __constructor__(files: List<File>, mask: Int) = Unit

    @Implementation
    protected fun startWatching() = Unit

    @Implementation
    protected fun stopWatching() = Unit
}
