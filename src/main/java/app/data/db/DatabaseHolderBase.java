/*
 * Abstract class that implements e and androidx.room.b_2 and adds no members of its own.
 */
package app.data.db;

import I2.e;

public abstract class DatabaseHolderBase implements e, androidx.room.b_2 {
}
