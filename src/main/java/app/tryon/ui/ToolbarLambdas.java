/*
 * Static ComposableLambdaImpl holders for ToolbarIconLambda's Close icon (kind 1) and garment-removal message
 * (kind 2). Each is built once when the class loads and carries its own constant integer.
 */
package app.tryon.ui;

public abstract class ToolbarLambdas {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl closeLambda =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(-1112135535, false, ToolbarIconLambda.closeIcon);

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl removeLambda =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(-78762503, false, ToolbarIconLambda.removeGarmentsText);
}
