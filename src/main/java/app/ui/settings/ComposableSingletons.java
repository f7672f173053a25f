/*
 * Holds one shared ComposableLambdaHolder wrapping the primary back-arrow callback under a fixed
 * integer key.
 */
package app.ui.settings;

import collections.ComposableLambdaHolder;

public abstract class ComposableSingletons {
    public static final ComposableLambdaHolder backIconLambda = new ComposableLambdaHolder(
            344587433, NavigationIconLambda.BACK_ARROW_PRIMARY, false);
}
