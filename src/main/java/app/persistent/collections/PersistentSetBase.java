/*
 * Abstract base with no members that only implements RuntimeContract.
 */
package app.persistent.collections;

import runtime.RuntimeContract;

public abstract class PersistentSetBase implements RuntimeContract {
}
