/*
 * Exposes two files from the app's internal files directory to other apps as read-only file
 * descriptors. content URIs on the debugprovider authority with the path "error" open error.error,
 * and those with the path "log" open log.log. Every other provider operation returns null, 0 or
 * false and stores nothing.
 */
package org.cocos2dx.TelvaVel;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class DebugContent extends ContentProvider {
    private final static int ERROR = 1;
    private final static int LOG = 2;
    private final static UriMatcher sMatcher;

    static {
        // With NO_MATCH, any URI not added below makes match return -1, which falls to the default
        // branch.
        sMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sMatcher.addURI("org.cocos2dx.TelvaVel.debugprovider",
                "error", ERROR);
        sMatcher.addURI("org.cocos2dx.TelvaVel.debugprovider",
                "log", LOG);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {  
        // The mode argument is ignored, and both files are always opened read-only. For example,
        // the "log" path maps to LOG and opens filesDir/log.log. ParcelFileDescriptor.open throws
        // FileNotFoundException if that file does not exist.
        ParcelFileDescriptor pfd = null;
        switch (sMatcher.match(uri)) {  
        case ERROR:  
            pfd = ParcelFileDescriptor.open(
                    new File(super.getContext().getFilesDir().getAbsolutePath() + File.separator + "error.error"), 
                    ParcelFileDescriptor.MODE_READ_ONLY);
            break;  
        case LOG:
            pfd = ParcelFileDescriptor.open(
                    new File(super.getContext().getFilesDir().getAbsolutePath() + File.separator + "log.log"), 
                    ParcelFileDescriptor.MODE_READ_ONLY);
            break;
        default:          
            // An unmatched URI throws IllegalArgumentException rather than FileNotFoundException.
            throw new IllegalArgumentException("Unknown URI" + uri);  
        }
        return pfd;  
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        return 0;
    }

}
