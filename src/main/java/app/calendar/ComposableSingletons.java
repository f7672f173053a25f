/*
 * Holds seven E0.f_2 wrappers created once when the class initializes. Each pairs a fixed int key
 * with one of the EmptyStateLambda constants or NavigationIcons instances and false. Every reader
 * of a field gets the same wrapper, so each key stays tied to the same content object.
 */
package app.calendar;

public abstract class ComposableSingletons {
    public static final E0.f_2 primaryContent;
    public static final E0.f_2 secondaryContent;
    public static final E0.f_2 deleteLogButton;
    public static final E0.f_2 prevButton;
    public static final E0.f_2 nextButton;
    public static final E0.f_2 wornOutfitButton;
    public static final E0.f_2 tertiaryContent;

    static {
        // EMPTY_LOG, ITEM_ICON and NO_MATCHES go to the primary, secondary and tertiary fields,
        // and the four NavigationIcons go to the button fields of matching name.
        EmptyStateLambda emptyStateLambda = EmptyStateLambda.EMPTY_LOG;
        primaryContent = new E0.f_2(533472562, emptyStateLambda, false);
        EmptyStateLambda emptyStateLambda2 = EmptyStateLambda.ITEM_ICON;
        secondaryContent = new E0.f_2(1794118432, emptyStateLambda2, false);
        NavigationIcons navigationIcons = NavigationIcons.deleteLog;
        NavigationIcons navigationIcons2 = NavigationIcons.prev;
        NavigationIcons navigationIcons3 = NavigationIcons.next;
        NavigationIcons navigationIcons4 = NavigationIcons.wornOutfit;
        deleteLogButton = new E0.f_2(-641917953, navigationIcons, false);
        prevButton = new E0.f_2(1562777096, navigationIcons2, false);
        nextButton = new E0.f_2(-851066895, navigationIcons3, false);
        wornOutfitButton = new E0.f_2(-32461109, navigationIcons4, false);
        tertiaryContent = new E0.f_2(-1642787726, EmptyStateLambda.NO_MATCHES, false);
    }
}
