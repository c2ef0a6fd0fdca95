// Stand-in for the device's calendar provider (authority com.android.calendar), which does not
// exist under Robolectric: the tables calendars, events and reminders in memory, with query,
// insert, update and delete of a whole table or of one row (content://com.android.calendar/<table>/<id>).
// Tests and the example host register it: Robolectric.setupContentProvider(CalendarStandIn.class, "com.android.calendar").
package com.raldeto.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Projection, selection and sort order are ignored in query, update and delete here, unlike the
 * device's calendar provider, which filters and orders rows by them.
 */
public class CalendarStandIn extends ContentProvider {
    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> rows = rows(uri);
        Set<String> columns = new LinkedHashSet<>();
        for (ContentValues row : rows) {
            columns.addAll(row.keySet());
        }
        columns.add("_id");
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : rows) {
            List<Object> values = new ArrayList<>();
            for (String column : columns) {
                values.add(row.get(column));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("_id", nextId);
        table(uri).add(row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), nextId++);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> rows = rows(uri);
        for (ContentValues row : rows) {
            row.putAll(values);
        }
        return rows.size();
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> rows = rows(uri);
        table(uri).removeAll(rows);
        return rows.size();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private List<ContentValues> table(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(0), name -> new ArrayList<>());
    }

    /** The rows the URI names: the whole table, or the one row whose _id follows the table's name. */
    private List<ContentValues> rows(Uri uri) {
        List<ContentValues> rows = new ArrayList<>();
        for (ContentValues row : table(uri)) {
            if (uri.getPathSegments().size() < 2 || row.getAsLong("_id") == ContentUris.parseId(uri)) {
                rows.add(row);
            }
        }
        return rows;
    }
}
