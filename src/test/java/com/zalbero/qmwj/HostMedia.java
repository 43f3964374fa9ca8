/*
 * Stands in for the phone's picture services under Robolectric. register installs Provider as the
 * media store, so resolver queries for the external images uri list the image files found in the
 * folders under media.dir. A scan_file call records a path and returns a content uri whose last
 * segment is that path's 1-based position, and openFile turns that number back into the file.
 * answer plays the camera or crop app: it writes a JPEG to the intent's output uri, then hands
 * RESULT_OK back to the calling activity. The scanned paths live in one provider instance, so a
 * uri only opens through the registration that issued it.
 */
package com.zalbero.qmwj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The phone's part for pictures, which Robolectric lacks: the media store (MediaStore.Images,
 * served from the image files of -Dmedia.dir, default stubs/media, one album per folder; a scanned
 * file gets a content uri that opens the file) and the camera and crop apps that answer the app's
 * implicit intents, writing where the intent's output uri points.
 */
public class HostMedia {

    /** Registers the media store; call once per test (Robolectric resets providers). */
    public static void register() {
        // Each call builds a new Provider, so its scanned list starts empty and scan ids restart
        // at 1.
        Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
    }

    /** Answers a camera or crop intent as those apps do; false for any other intent. */
    public static boolean answer(Activity caller, Intent intent) {
        // The output uri is read before the action is known, and both picture branches write to it
        // at the end.
        Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture;
        try {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
                // A photo of a plain blue wall.
                picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
                new Canvas(picture).drawColor(Color.rgb(30, 136, 229));
            } else if ("com.android.camera.action.CROP".equals(intent.getAction())) {
                // The centre square of the picture, scaled to outputX x outputY.
                Bitmap source = BitmapFactory.decodeStream(caller.getContentResolver().openInputStream(intent.getData()));
                // The side is the shorter edge, so a 640x480 source gives a 480 square.
                int side = Math.min(source.getWidth(), source.getHeight());
                // The offsets centre the square: for 640x480 they are (640-480)/2 = 80 across and
                // (480-480)/2 = 0 down.
                Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
                // If outputX or outputY is missing, that edge defaults to side, so the square
                // keeps its size; the true flag filters while scaling.
                picture = Bitmap.createScaledBitmap(square, intent.getIntExtra("outputX", side), intent.getIntExtra("outputY", side), true);
            } else {
                // Any other action leaves without writing a file or posting a result, so the
                // caller gets nothing back.
                return false;
            }
            // try-with-resources closes the stream, so the whole JPEG is written before the result
            // is delivered below.
            try (OutputStream o = caller.getContentResolver().openOutputStream(out)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, o);
            }
        } catch (IOException e) {
            // An IOException from opening the input or the output is rethrown unchecked, which
            // makes the calling test fail at this point.
            throw new RuntimeException(e);
        }
        // The result is matched to the intent the caller started and reaches its onActivityResult
        // with an empty data intent. The picture itself is only at the output uri.
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, new Intent());
        return true;
    }

    /** MediaStore.Images.Media's external table over the folders of media.dir. */
    public static class Provider extends ContentProvider {
        /**
         * The order here must match the all array built in query, because indexOf maps a requested
         * column name to a position in that array.
         */
        private static final List<String> COLUMNS = Arrays.asList(MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_MODIFIED);
        /** The files scanned by {@link MediaStore#scanFile}, by id - 1. */
        private final List<String> scanned = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // There is nothing to set up, because query reads the folders from disk on every call.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the exact external images uri is served. Any other uri, including one with an
            // id appended, gets a null cursor.
            if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
                return null;
            }
            // A null projection asks for all seven columns, in the order of COLUMNS.
            String[] columns = projection == null ? COLUMNS.toArray(new String[0]) : projection;
            MatrixCursor cursor = new MatrixCursor(columns);
            // Ids are numbered again on every query, from 1, over the matching files of all albums
            // in sorted order. They are separate from the ids that scan_file hands out.
            int id = 0;
            // Every entry under media.dir counts as an album. A plain file there yields no rows,
            // because files() returns an empty list when listFiles gives null.
            for (File album : files(new File(System.getProperty("media.dir", "stubs/media")).getAbsoluteFile())) {
                for (File f : files(album)) {
                    String name = f.getName().toLowerCase();
                    // Subfolders are skipped, and so are files without a png, jpg or jpeg
                    // extension. The check ignores case because name is lowercased.
                    if (!f.isFile() || !(name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"))) {
                        continue;
                    }
                    // The bucket id hashes the album's lowercased absolute path, so every file in
                    // one folder shares it. The date is lastModified in milliseconds divided by
                    // 1000, so 5999 ms becomes 5 seconds.
                    Object[] all = {++id, f.getAbsolutePath(), f.getName(), name.endsWith(".png") ? "image/png" : "image/jpeg",
                            album.getAbsolutePath().toLowerCase().hashCode(), album.getName(), f.lastModified() / 1000};
                    Object[] row = new Object[columns.length];
                    for (int i = 0; i < columns.length; i++) {
                        // A requested column that is not in COLUMNS throws, so the whole query
                        // fails.
                        int c = COLUMNS.indexOf(columns[i]);
                        if (c < 0) {
                            throw new IllegalArgumentException("Invalid column " + columns[i]);
                        }
                        row[i] = all[c];
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        /**
         * listFiles returns null for a missing path or a non-directory, and that case is treated
         * as an empty folder.
         */
        private static List<File> files(File dir) {
            File[] files = dir.listFiles();
            List<File> list = files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
            // Sorting by File's natural order keeps albums and files, and so the ids, in the same
            // order from run to run.
            list.sort(null);
            return list;
        }

        /** MediaStore.scanFile: the file's content uri, under Intent.EXTRA_STREAM. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Only scan_file is handled; any other method returns null.
            if (!"scan_file".equals(method)) {
                return null;
            }
            // Every call appends, even for a path scanned before, so a repeated path gets a new
            // id.
            scanned.add(arg);
            Bundle out = new Bundle();
            // The id is the list size after the add: the first scan gets id 1, which maps back to
            // index 0.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(scanned.size())));
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The last path segment must be a number, or parseInt throws NumberFormatException.
            int id = Integer.parseInt(uri.getLastPathSegment());
            // Valid ids run from 1 to the number of scans so far. Anything else is reported as a
            // missing file.
            if (id < 1 || id > scanned.size()) {
                throw new FileNotFoundException(uri.toString());
            }
            // The mode string, such as "r" or "w", is converted by parseMode, and the recorded
            // path is opened directly.
            return ParcelFileDescriptor.open(new File(scanned.get(id - 1)), ParcelFileDescriptor.parseMode(mode));
        }

        /**
         * The media store is read-only: type is unknown, insert creates nothing, and delete and
         * update each report zero rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
