package app.mainthread;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler that also holds a reference to the main looper.
 */
public final class MainThreadHandler extends Handler {

    /**
     * The application's main thread looper
     */
    private final Looper mainLooper;

    /**
     * Default constructor for the handler
     */
    public MainThreadHandler() {
        super();
        mainLooper = Looper.getMainLooper();
    }

    /**
     * This constructor will allow the user set a custom looper
     *
     * @param looper a looper to run the handler from
     */
    public MainThreadHandler(final Looper looper) {
        super(looper);
        // Always the main looper, even when the handler itself runs on the supplied looper.
        this.mainLooper = Looper.getMainLooper();

    }
}
