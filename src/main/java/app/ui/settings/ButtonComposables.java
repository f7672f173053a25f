/*
 * Holds two shared ComposableLambdaHolder instances wrapping the back-arrow and close callbacks
 * that pass 48 instead of 3120.
 */
package app.ui.settings;

import collections.ComposableLambdaHolder;

public abstract class ButtonComposables {
    public static final ComposableLambdaHolder stepFourLambda = new ComposableLambdaHolder(
            144035781, NavigationIconLambda.BACK_ARROW_48, false);
    public static final ComposableLambdaHolder stepFiveLambda = new ComposableLambdaHolder(
            39045248, NavigationIconLambda.CLOSE_48, false);
}
