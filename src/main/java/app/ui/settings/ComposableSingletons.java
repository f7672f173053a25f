/*
 * Holds one shared ComposableLambdaImpl wrapping the primary back-arrow callback under a fixed
 * integer key.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    public static final ComposableLambdaImpl backIconLambda = new ComposableLambdaImpl(344587433, false, NavigationIconLambda.BACK_ARROW_PRIMARY);
}
