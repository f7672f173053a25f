/*
 * Abstract class with the same two interfaces as DatabaseHolderBase and no members.
 */
package app.data.db;

import androidx.room.DelegatingOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class DatabaseHolderImpl implements SupportSQLiteOpenHelper, DelegatingOpenHelper {
}
