/*
 * Static E0.f_2 holders created at class load around ToolbarIconLambda kinds 3 to 6. Each is
 * paired with its own constant integer and false.
 */
package app.tryon.ui;

public abstract class DeleteLambdas {

    /**
     * backAction and backActionAlt wrap different instances (kinds 3 and 4), but both instances
     * draw the same Back icon.
     */
    public static final E0.f_2 backAction =
            new E0.f_2(
                    -796104294,
                    ToolbarIconLambda.backIconAlt,
                    false
            );

    public static final E0.f_2 backActionAlt =
            new E0.f_2(
                    2048118933,
                    ToolbarIconLambda.backIconExtra,
                    false
            );

    public static final E0.f_2 deleteAction =
            new E0.f_2(
                    939231846,
                    ToolbarIconLambda.deleteAction,
                    false
            );

    /**
     * deleteTitle wraps kind 6, which ToolbarIconLambda handles in its default branch with the
     * "DELETE GARMENT?" title.
     */
    public static final E0.f_2 deleteTitle =
            new E0.f_2(
                    2025366505,
                    ToolbarIconLambda.deleteTitle,
                    false
            );
}
