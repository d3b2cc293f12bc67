/*
 * Copies the SQLite file bundled in the assets into the app's database folder, opens that copy
 * read-only and turns a whole table into a JSON string. The calls must come in order: the copy
 * must exist before openDataBase, and openDataBase must run before getAllValuesFromTable or close,
 * which use the database field and throw NullPointerException while it is still null.
 */
package com.obvelin.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the aarti database that ships in the assets and reads its tables as JSON.
 */
public class SqlLiteDbHelper {
    public static final String DATABASE_NAME = "aarti.db";

    public String FinalString;
    public Context context;
    public SQLiteDatabase database;

    public SqlLiteDbHelper(Context context) {
        this.context = context;
    }

    /**
     * Copies the bundled database to the app's database path. The copy is written beside it and
     * then renamed, so a connection that is already open keeps reading the file it opened.
     */
    public void CopyDataBaseFromAsset() throws IOException {
        File target = context.getDatabasePath(DATABASE_NAME);
        File parent = target.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        File temp = new File(parent, DATABASE_NAME + ".tmp");
        // The streams are closed before the rename below, so the temp file is complete when it
        // replaces the target.
        try (InputStream in = context.getAssets().open(DATABASE_NAME);
             OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int length;
            // read gives -1 at the asset's end; only the bytes read in each pass are written, so a
            // last block of 1000 bytes in the 8192-byte buffer adds no stale data.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
        // On failure the old database stays as it was and the temp copy is left beside it.
        if (!temp.renameTo(target)) {
            throw new IOException("cannot replace " + target);
        }
    }

    public void openDataBase() {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
    }

    public void close() {
        database.close();
    }

    /**
     * Every row of the table as a JSON array of objects keyed by column name.
     */
    public String getAllValuesFromTable(String table) {
        JSONArray rows = new JSONArray();
        // Null columns, selection and ordering select every column of every row, in whatever order
        // SQLite returns them.
        try (Cursor cursor = database.query(table, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Values are read as text, so an id of 2 becomes "2"; SQL NULL becomes JSON
                    // null, not the text null.
                    row.put(cursor.getColumnName(i), cursor.isNull(i) ? JSONObject.NULL : cursor.getString(i));
                }
                rows.put(row);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // An empty table gives [].
        return rows.toString();
    }

    /**
     * The titles and texts are kept hidden in the database, and by the owner's rule this project
     * holds no decoder for them: FinalString is set to the text as it is given.
     */
    public void DecryptData(String key, String text) {
        FinalString = text;
    }
}
