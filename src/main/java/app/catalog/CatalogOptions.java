/*
 * Holds fixed lists of option strings for a clothing catalog: style names, six retailer names,
 * garment categories, season codes, occasion codes, laundry statuses and display labels for
 * occasions. Each list is built once at class load through ArrayFactory.listOf.
 */
package app.catalog;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class CatalogOptions {
    public static final List<String> styles = CollectionsKt.listOf(new String[]{"College Smart Casual", "Streetwear", "Minimalist", "Old Money", "Indo-Fusion", "Preppy", "Athleisure", "Techwear"});
    public static final List<String> brands = CollectionsKt.listOf(new String[]{"Myntra", "Ajio", "Amazon", "H&M", "Zara", "Uniqlo"});
    public static final List<String> categories = CollectionsKt.listOf(new String[]{"TOP", "BOTTOM", "OUTERWEAR", "FOOTWEAR", "ACCESSORY", "ETHNIC", "FULL_BODY"});
    public static final List<String> seasons = CollectionsKt.listOf(new String[]{"LIGHT_SUMMER", "ALL_SEASON", "HEAVY_WINTER", "WATER_RESISTANT"});
    /**
     * occasionCodes has seven entries and occasionLabels has nine, so the two lists do not line up
     * index by index.
     */
    public static final List<String> occasionCodes = CollectionsKt.listOf(new String[]{"CASUAL", "COLLEGE_DAILY", "SMART_CASUAL", "FORMAL", "PARTY", "FESTIVE", "ATHLETIC"});
    public static final List<String> laundryStatuses = CollectionsKt.listOf(new String[]{"CLEAN", "IN_LAUNDRY", "NEEDS_IRONING", "UNAVAILABLE"});
    public static final List<String> occasionLabels = CollectionsKt.listOf(new String[]{"College Daily", "Presentation / Lab", "Casual Hangout", "Date Night", "Party / Fest", "Formal / Interview", "Festive / Traditional", "Gym / Sports", "Travel"});
}
