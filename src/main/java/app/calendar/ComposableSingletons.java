/*
 * Holds seven ComposableLambdaImpl wrappers created once when the class initializes. Each pairs a fixed int key
 * with one of the EmptyStateLambda constants or NavigationIcons instances and false. Every reader
 * of a field gets the same wrapper, so each key stays tied to the same content object.
 */
package app.calendar;

public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl primaryContent;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondaryContent;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl deleteLogButton;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl prevButton;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl nextButton;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl wornOutfitButton;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tertiaryContent;

    static {
        // EMPTY_LOG, ITEM_ICON and NO_MATCHES go to the primary, secondary and tertiary fields,
        // and the four NavigationIcons go to the button fields of matching name.
        EmptyStateLambda emptyStateLambda = EmptyStateLambda.EMPTY_LOG;
        primaryContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(533472562, false, emptyStateLambda);
        EmptyStateLambda emptyStateLambda2 = EmptyStateLambda.ITEM_ICON;
        secondaryContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(1794118432, false, emptyStateLambda2);
        NavigationIcons navigationIcons = NavigationIcons.deleteLog;
        NavigationIcons navigationIcons2 = NavigationIcons.prev;
        NavigationIcons navigationIcons3 = NavigationIcons.next;
        NavigationIcons navigationIcons4 = NavigationIcons.wornOutfit;
        deleteLogButton = new androidx.compose.runtime.internal.ComposableLambdaImpl(-641917953, false, navigationIcons);
        prevButton = new androidx.compose.runtime.internal.ComposableLambdaImpl(1562777096, false, navigationIcons2);
        nextButton = new androidx.compose.runtime.internal.ComposableLambdaImpl(-851066895, false, navigationIcons3);
        wornOutfitButton = new androidx.compose.runtime.internal.ComposableLambdaImpl(-32461109, false, navigationIcons4);
        tertiaryContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1642787726, false, EmptyStateLambda.NO_MATCHES);
    }
}
