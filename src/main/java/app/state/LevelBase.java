/*
 * Abstract StateType subtype with no members, extended by Level2.
 */
package app.state;

public abstract class LevelBase extends StateType {
}
