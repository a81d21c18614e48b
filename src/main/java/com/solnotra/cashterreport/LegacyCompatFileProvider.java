/*
 * Shares files as FileProvider does but overrides only query, so opening files, type lookup and
 * other provider calls keep their inherited behavior.
 */
package com.solnotra.cashterreport;

import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.commonsware.cwac.provider.LegacyCompatCursorWrapper;

/**
 * Every cursor from FileProvider.query passes through LegacyCompatCursorWrapper before reaching
 * the caller.
 */
public class LegacyCompatFileProvider extends FileProvider {
    @Override
    public Cursor query(
            Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // All query arguments are forwarded unchanged; only the returned cursor differs.
        return new LegacyCompatCursorWrapper(
                super.query(uri, projection, selection, selectionArgs, sortOrder));
    }
}
