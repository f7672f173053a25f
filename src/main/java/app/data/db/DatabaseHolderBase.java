/*
 * Abstract class that implements SupportSQLiteOpenHelper and DelegatingOpenHelper and adds no
 * members of its own.
 */
package app.data.db;

import androidx.room.DelegatingOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class DatabaseHolderBase implements SupportSQLiteOpenHelper, DelegatingOpenHelper {
}
