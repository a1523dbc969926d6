/*
 * Small Context helpers. One reads a manifest meta-data value; the others write or read a whole
 * text file in the app's private storage as UTF-8. Failures are logged and end in null or a silent
 * return rather than being thrown to the caller.
 */
package com.melridor.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class MelridorFileUtils {

    /** The application's manifest meta-data value under key, as a String; null when absent. */
    public static String getMainChannel(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || metaData.get(key) == null) {
                return null;
            }
            // Meta-data values keep the type they were parsed as. For example, android:value="123"
            // comes back as an Integer, and String.valueOf turns it into "123".
            return String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            ALog.e(e.toString());
            return null;
        }
    }

    /** Writes content to the app-private file name. */
    public static void writeFile(Context context, String name, String content) {
        // MODE_PRIVATE replaces any earlier content, and the stream is closed even when the write
        // fails.
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The caller is not told that the write failed.
            ALog.e(e.toString());
        }
    }

    /** The app-private file name's content; null when there is none. */
    public static String readFile(Context context, String name) {
        try (FileInputStream in = context.openFileInput(name)) {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            // read returns -1 at the end of the stream. The 1024-byte buffer only sets the chunk
            // size, not a limit on file length.
            while ((count = in.read(buffer)) > 0) {
                content.write(buffer, 0, count);
            }
            return content.toString("UTF-8");
        } catch (FileNotFoundException e) {
            // A file that was never written reads as null, the same result as a read error below.
            return null;
        } catch (IOException e) {
            ALog.e(e.toString());
            return null;
        }
    }
}
