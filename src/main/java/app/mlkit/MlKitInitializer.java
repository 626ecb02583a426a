/*
 * Static entry point that hands the given Context to k_2.h; the private constructor blocks
 * instances.
 */
package app.mlkit;

import android.content.Context;

import androidx.annotation.O_2;

import com.google.mlkit.common.sdkinternal.k_2;

public class MlKitInitializer {

    private MlKitInitializer() {
    }

    public static void initialize(@O_2 Context context) {
        k_2.h(context);
    }
}
