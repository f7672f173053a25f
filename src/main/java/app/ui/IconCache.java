/*
 * A static ImageVector slot that stays null until assigned.
 */
package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class IconCache {
    public static ImageVector icon;
}
