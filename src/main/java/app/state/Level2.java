/*
 * Defines nine distinct singleton instances of a final LevelBase subclass. They have no fields of
 * their own, so callers can tell them apart only by reference identity.
 */
package app.state;

public final class Level2 extends LevelBase {
    public static final Level2 levelA = new Level2();
    public static final Level2 levelB = new Level2();
    public static final Level2 levelC = new Level2();
    public static final Level2 levelD = new Level2();
    public static final Level2 levelE = new Level2();
    public static final Level2 levelF = new Level2();
    public static final Level2 levelG = new Level2();
    public static final Level2 levelH = new Level2();
    public static final Level2 levelI = new Level2();
}
