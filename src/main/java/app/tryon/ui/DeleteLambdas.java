/*
 * Static ComposableLambdaImpl holders created at class load around ToolbarIconLambda kinds 3 to 6. Each is
 * paired with its own constant integer and false.
 */
package app.tryon.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DeleteLambdas {

    /**
     * backAction and backActionAlt wrap different instances (kinds 3 and 4), but both instances
     * draw the same Back icon.
     */
    public static final ComposableLambdaImpl backAction =
            new ComposableLambdaImpl(
                    -796104294,
                    false,
                    ToolbarIconLambda.backIconAlt
            );

    public static final ComposableLambdaImpl backActionAlt =
            new ComposableLambdaImpl(
                    2048118933,
                    false,
                    ToolbarIconLambda.backIconExtra
            );

    public static final ComposableLambdaImpl deleteAction =
            new ComposableLambdaImpl(
                    939231846,
                    false,
                    ToolbarIconLambda.deleteAction
            );

    /**
     * deleteTitle wraps kind 6, which ToolbarIconLambda handles in its default branch with the
     * "DELETE GARMENT?" title.
     */
    public static final ComposableLambdaImpl deleteTitle =
            new ComposableLambdaImpl(
                    2025366505,
                    false,
                    ToolbarIconLambda.deleteTitle
            );
}
