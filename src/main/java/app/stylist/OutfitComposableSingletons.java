/*
 * Holds two ComposableLambdaImpl wrappers around the shared dismiss and share-card bodies, each created once
 * with a fixed integer key.
 */
package app.stylist;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class OutfitComposableSingletons {
    public static final ComposableLambdaImpl dismissIconLambda;
    public static final ComposableLambdaImpl shareCardLambda;

    static {
        dismissIconLambda = new ComposableLambdaImpl(2140401664, false, CardButtonContent.DISMISS);
        shareCardLambda = new ComposableLambdaImpl(1096031453, false, CardButtonContent.SHARE_CARD);
    }
}
