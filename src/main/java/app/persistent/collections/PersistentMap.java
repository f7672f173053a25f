/*
 * Combines a two-argument function type, three composable-content types and a lambda marker into
 * one interface with no members of its own.
 */
package app.persistent.collections;

import base.LambdaMarker;
import functions.ComposableContent3;
import functions.ComposableContent4;
import functions.ComposableContent5;
import functions.SuspendFunction2;

public interface PersistentMap extends SuspendFunction2, ComposableContent3, ComposableContent4, ComposableContent5, LambdaMarker {
}
