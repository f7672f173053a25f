/*
 * Holds three shared ComposableLambdaImpl instances, each wrapping one NavigationIconLambda
 * constant under its own fixed integer. They cover the secondary back arrow and both close
 * variants, all of which pass 3120 to render.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class GuideComposables {
    public static final ComposableLambdaImpl stepOneLambda = new ComposableLambdaImpl(2099283499, false, NavigationIconLambda.BACK_ARROW_SECONDARY);
    public static final ComposableLambdaImpl stepTwoLambda = new ComposableLambdaImpl(1406975824, false, NavigationIconLambda.CLOSE_PRIMARY);
    public static final ComposableLambdaImpl stepThreeLambda = new ComposableLambdaImpl(2084820665, false, NavigationIconLambda.CLOSE_SECONDARY);
}
