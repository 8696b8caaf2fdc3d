package app.fontloading;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.fonts.FontEntry;

import java.util.ArrayList;

// Asks a font provider (a content provider of another app) for the fonts matching a query.
public class FontLoader {
    public final String authority;
    public final String query;

    public FontLoader(String authority, String query) {
        this.authority = authority;
        this.query = query;
    }

    // One entry per row the provider returns: the font file's Uri and the row's result code.
    public FontEntry[] fetchFonts(Context context) {
        Uri uri = new Uri.Builder().scheme("content").authority(authority).build();
        Uri files = uri.buildUpon().appendPath("file").build();
        ArrayList<FontEntry> fonts = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_id", "result_code"}, "query = ?", new String[]{query}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                fonts.add(new FontEntry(ContentUris.withAppendedId(files, cursor.getLong(0)), cursor.getInt(1)));
            }
        }
        return fonts.toArray(new FontEntry[0]);
    }
}
