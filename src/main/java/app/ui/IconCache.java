/*
 * A static V0.e slot that stays null until assigned.
 */
package app.ui;

public abstract class IconCache {
    public static V0.e icon;
}
