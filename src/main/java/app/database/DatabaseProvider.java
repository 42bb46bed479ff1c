/*
 * Declares the two SQLite handles, readable and writable, that an implementation must supply.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseProvider {

    SQLiteDatabase getReadableDatabase();

    SQLiteDatabase getWritableDatabase();
}
