package com.commonsware.cwac.provider;

import android.database.Cursor;
import android.database.CursorWrapper;

/** Stand-in for CWAC-Provider's LegacyCompatCursorWrapper: hands the provider's cursor on as it is. */
public final class LegacyCompatCursorWrapper extends CursorWrapper {
    /**
     * Adds no columns; CWAC-Provider's wrapper adds _data and mime_type columns when the cursor
     * lacks them.
     */
    public LegacyCompatCursorWrapper(Cursor cursor) {
        super(cursor);
    }
}
