/*
 * Holds fixed lists of option strings for a clothing catalog: style names, six retailer names,
 * garment categories, season codes, occasion codes, laundry statuses and display labels for
 * occasions. Each list is built once at class load through ArrayFactory.listOf.
 */
package app.catalog;

import collections.ArrayFactory;

import java.util.List;

public abstract class CatalogOptions {
    public static final List styles = ArrayFactory.listOf(new String[]{"College Smart Casual", "Streetwear", "Minimalist", "Old Money", "Indo-Fusion", "Preppy", "Athleisure", "Techwear"});
    public static final List brands = ArrayFactory.listOf(new String[]{"Myntra", "Ajio", "Amazon", "H&M", "Zara", "Uniqlo"});
    public static final List categories = ArrayFactory.listOf(new String[]{"TOP", "BOTTOM", "OUTERWEAR", "FOOTWEAR", "ACCESSORY", "ETHNIC", "FULL_BODY"});
    public static final List seasons = ArrayFactory.listOf(new String[]{"LIGHT_SUMMER", "ALL_SEASON", "HEAVY_WINTER", "WATER_RESISTANT"});
    /**
     * occasionCodes has seven entries and occasionLabels has nine, so the two lists do not line up
     * index by index.
     */
    public static final List occasionCodes = ArrayFactory.listOf(new String[]{"CASUAL", "COLLEGE_DAILY", "SMART_CASUAL", "FORMAL", "PARTY", "FESTIVE", "ATHLETIC"});
    public static final List laundryStatuses = ArrayFactory.listOf(new String[]{"CLEAN", "IN_LAUNDRY", "NEEDS_IRONING", "UNAVAILABLE"});
    public static final List occasionLabels = ArrayFactory.listOf(new String[]{"College Daily", "Presentation / Lab", "Casual Hangout", "Date Night", "Party / Fest", "Formal / Interview", "Festive / Traditional", "Gym / Sports", "Travel"});
}
