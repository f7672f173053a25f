/*
 * Holds three shared ComposableLambdaHolder instances, each wrapping one NavigationIconLambda
 * constant under its own fixed integer. They cover the secondary back arrow and both close
 * variants, all of which pass 3120 to render.
 */
package app.ui.settings;

import collections.ComposableLambdaHolder;

public abstract class GuideComposables {
    public static final ComposableLambdaHolder stepOneLambda = new ComposableLambdaHolder(
            2099283499, NavigationIconLambda.BACK_ARROW_SECONDARY, false);
    public static final ComposableLambdaHolder stepTwoLambda = new ComposableLambdaHolder(
            1406975824, NavigationIconLambda.CLOSE_PRIMARY, false);
    public static final ComposableLambdaHolder stepThreeLambda = new ComposableLambdaHolder(
            2084820665, NavigationIconLambda.CLOSE_SECONDARY, false);
}
