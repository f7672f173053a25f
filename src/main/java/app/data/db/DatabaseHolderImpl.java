/*
 * Abstract class with the same two interfaces as DatabaseHolderBase and no members.
 */
package app.data.db;

import I2.e;

public abstract class DatabaseHolderImpl implements e, androidx.room.b_2 {
}
