package com.zalbero.qmwj.ui.release;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's picture folders on the phone's storage: SDPATH holds the compressed copies that are
 * uploaded (stem + ".jpg"), SDPATH2 the camera's pictures, SDPATH3 the cropped avatars.
 */
public class FileUtils {

    private static final String ROOT = Environment.getExternalStorageDirectory() + "/qmwj";
    /** Ends with "/": callers append the file name. */
    public static final String SDPATH = ROOT + "/formats/";
    /** No trailing "/": callers append "/" + name. */
    public static final String SDPATH2 = ROOT + "/camera";
    public static final String SDPATH3 = ROOT + "/crop";

    /** Longest side of a compressed picture, in pixels. */
    private static final int MAX_SIDE = 1000;

    /**
     * Decodes the picture at path, halving its size until both sides are at most MAX_SIDE.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        if (!new File(path).exists()) {
            throw new IOException("no file " + path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes bm as SDPATH + stem + ".jpg". A null bitmap (a picture that could not be read) writes
     * nothing, so the callers find no file to upload.
     */
    public static void saveBitmap(Bitmap bm, String stem) {
        if (bm == null) {
            return;
        }
        File dir = new File(SDPATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, stem + ".jpg"))) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Deletes the app's picture folders (compressed copies, camera and crop files). */
    public static void deleteAllDir() {
        delete(new File(ROOT));
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}
