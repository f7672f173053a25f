/*
 * Holds two ComposableLambdaImpl wrappers around the shared dismiss and share-card bodies, each created once
 * with a fixed integer key.
 */
package app.stylist;

public abstract class OutfitComposableSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl dismissIconLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl shareCardLambda;

    static {
        dismissIconLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(2140401664, false, CardButtonContent.DISMISS);
        shareCardLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1096031453, false, CardButtonContent.SHARE_CARD);
    }
}
