/*
 * Static E0.f_2 holders for ToolbarIconLambda's Close icon (kind 1) and garment-removal message
 * (kind 2). Each is built once when the class loads and carries its own constant integer.
 */
package app.tryon.ui;

public abstract class ToolbarLambdas {

    public static final E0.f_2 closeLambda =
            new E0.f_2(
                    -1112135535,
                    ToolbarIconLambda.closeIcon,
                    false
            );

    public static final E0.f_2 removeLambda =
            new E0.f_2(
                    -78762503,
                    ToolbarIconLambda.removeGarmentsText,
                    false
            );
}
