/*
 * Holds a single static ComposableLambdaImpl that wraps the shared kind-0 Back icon function with a fixed
 * integer and false.
 */
package app.tryon.ui;

public abstract class BackButtonLambdas {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl backButtonLambda =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(-1811695930, false, ToolbarIconLambda.backIcon);
}
