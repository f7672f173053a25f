/*
 * Holds a single static E0.f_2 that wraps the shared kind-0 Back icon function with a fixed
 * integer and false.
 */
package app.tryon.ui;

public abstract class BackButtonLambdas {

    public static final E0.f_2 backButtonLambda =
            new E0.f_2(
                    -1811695930,
                    ToolbarIconLambda.backIcon,
                    false
            );
}
