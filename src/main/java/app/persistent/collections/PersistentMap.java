/*
 * Combines a two-argument function type, three composable-content types and a lambda marker into
 * one interface with no members of its own.
 */
package app.persistent.collections;

import kotlin.Function;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

public interface PersistentMap extends Function2, Function3, Function4, Function5, Function {
}
