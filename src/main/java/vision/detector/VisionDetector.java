package vision.detector;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.lifecycle.P_2;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

import keep.KeepApi;

/**
 * Abstract vision detection client.
 *
 * @param <DetectionResultT> Detection result type.
 */
public interface VisionDetector<DetectionResultT> extends Closeable, P_2 {

    /**
     * Marks the values returned by {@link #getDetectorMode()}.
     */
    @Retention(RetentionPolicy.CLASS)
    @KeepApi
    public static @interface RetainedMarker {
    }

    /**
     * These are compile-time constants that callers inline, so changing a value does not reach
     * code that is already compiled.
     */
    @KeepApi
    int STATE_NEW = 1;

    @KeepApi
    int STATE_LOADING = 2;

    @KeepApi
    int STATE_LOADED = 3;

    @KeepApi
    int STATE_PROCESSING = 4;

    @KeepApi
    int STATE_CLOSED = 5;

    @KeepApi
    int STATE_ERROR = 6;

    @KeepApi
    int STATE_WARMING = 7;

    @KeepApi
    int STATE_NOT_INITIALIZED = 8;

    @KeepApi
    int STATE_INITIALIZED = 9;

    /**
     * 10 and 11 differ from PROCESSING (4) and CLOSED (5) despite the similar names, so
     * comparisons must use the exact constant.
     */
    @KeepApi
    int STATE_PROCESSING_2 = 10;

    @KeepApi
    int STATE_CLOSED_2 = 11;

    /**
     * Returns the detector mode for this detector instance.
     */
    @KeepApi
    @RetainedMarker
    public int getDetectorMode();

    /**
     * Asynchronously detects entities from an image.
     */
    @KeepApi
    @NonNull
    Task<DetectionResultT> detectImage(
            @NonNull Image image,
            int rotationDegrees
    );

    /**
     * Asynchronously detects entities from image data in a buffer.
     */
    @KeepApi
    @NonNull
    Task<DetectionResultT> detectByteBuffer(
            @NonNull ByteBuffer imageData,
            int width,
            int height,
            int rotationDegrees,
            int imageFormat
    );

    /**
     * Asynchronously detects entities from a bitmap.
     */
    @KeepApi
    @NonNull
    Task<DetectionResultT> detectBitmap(
            @NonNull Bitmap bitmap,
            int rotationDegrees
    );

    /**
     * Asynchronously detects entities from an image with a transformation matrix.
     */
    @KeepApi
    @NonNull
    Task<DetectionResultT> detectImageWithMatrix(
            @NonNull Image image,
            int rotationDegrees,
            @NonNull Matrix matrix
    );
}
