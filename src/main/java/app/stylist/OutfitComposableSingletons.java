/*
 * Holds two E0.f_2 wrappers around the shared dismiss and share-card bodies, each created once
 * with a fixed integer key.
 */
package app.stylist;

public abstract class OutfitComposableSingletons {
    public static final E0.f_2 dismissIconLambda;
    public static final E0.f_2 shareCardLambda;

    static {
        dismissIconLambda = new E0.f_2(2140401664, CardButtonContent.DISMISS, false);
        shareCardLambda = new E0.f_2(1096031453, CardButtonContent.SHARE_CARD, false);
    }
}
