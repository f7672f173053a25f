/*
 * Holds two shared ComposableLambdaImpl instances wrapping the back-arrow and close callbacks
 * that pass 48 instead of 3120.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ButtonComposables {
    public static final ComposableLambdaImpl stepFourLambda = new ComposableLambdaImpl(144035781, false, NavigationIconLambda.BACK_ARROW_48);
    public static final ComposableLambdaImpl stepFiveLambda = new ComposableLambdaImpl(39045248, false, NavigationIconLambda.CLOSE_48);
}
