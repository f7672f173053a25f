/*
 * Static ComposableLambdaImpl holders for ToolbarIconLambda's Close icon (kind 1) and garment-removal message
 * (kind 2). Each is built once when the class loads and carries its own constant integer.
 */
package app.tryon.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ToolbarLambdas {

    public static final ComposableLambdaImpl closeLambda =
            new ComposableLambdaImpl(
                    -1112135535,
                    false,
                    ToolbarIconLambda.closeIcon
            );

    public static final ComposableLambdaImpl removeLambda =
            new ComposableLambdaImpl(
                    -78762503,
                    false,
                    ToolbarIconLambda.removeGarmentsText
            );
}
