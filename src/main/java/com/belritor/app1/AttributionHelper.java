/*
 * Queries a content provider for one "aid" column and returns the value in the first row, closing
 * the cursor on every path that opens one.
 */
package com.belritor.app1;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

// Reads the Facebook app's attribution id, used to attribute the install to a Facebook ad.
class AttributionHelper {
    static final Uri ATTRIBUTION_ID_CONTENT_URI =
            Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider");

    // Returns null when the Facebook app is not installed or has no attribution id.
    public static String getAttributionId(ContentResolver contentResolver) {
        // ContentResolver.query gives null rather than an empty cursor when no provider answers
        // the URI, which is why the null check follows.
        Cursor cursor = contentResolver.query(ATTRIBUTION_ID_CONTENT_URI, new String[]{"aid"}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("aid")) : null;
        } finally {
            // Runs in finally, so the cursor is closed even when reading the row throws.
            cursor.close();
        }
    }
}
