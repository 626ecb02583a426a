/*
 * The first call creates the file in the app's files directory with a random UUID if it is not
 * there, then reads the whole file back; the id then lives in a static field for later calls.
 */
package no.calvadex.reise.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/** A random id for this installation, made once and kept in a file. */
public class Installation {
    private static final String INSTALLATION = "INSTALLATION";
    private static String sID = null;

    /**
     * Synchronized so two first calls cannot both create the file or both fill the cache.
     */
    public synchronized static String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    out.write(UUID.randomUUID().toString().getBytes());
                    out.close();
                }
                RandomAccessFile f = new RandomAccessFile(installation, "r");
                byte[] bytes = new byte[(int) f.length()];
                f.readFully(bytes);
                f.close();
                sID = new String(bytes);
            } catch (IOException e) {
                // An I/O failure leaves the cache null, so the next call tries again.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}
