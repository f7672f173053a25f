/*
 * Holds a single static ComposableLambdaImpl that wraps the shared kind-0 Back icon function with a fixed
 * integer and false.
 */
package app.tryon.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class BackButtonLambdas {

    public static final ComposableLambdaImpl backButtonLambda =
            new ComposableLambdaImpl(
                    -1811695930,
                    false,
                    ToolbarIconLambda.backIcon
            );
}
