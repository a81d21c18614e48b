package e1;

import android.database.Cursor;
import android.database.CursorWrapper;

/** Stand-in for androidx's legacy-compat cursor wrapper: hands the provider's cursor on as it is. */
public final class a_2 extends CursorWrapper {
    public a_2(Cursor cursor) {
        super(cursor);
    }
}
