package com.solnotra.cashterreport;

import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

/**
 * Every cursor from FileProvider.query passes through e1.a_2 before reaching the caller.
 */
public class LegacyCompatFileProvider extends FileProvider {
    @Override
    public Cursor query(
            Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return new e1.a_2(
                super.query(uri, projection, selection, selectionArgs, sortOrder));
    }
}
