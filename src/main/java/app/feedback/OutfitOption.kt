/*
 * The app's bottom tabs, each with the navigation route it opens.
 */
package app.feedback

enum class OutfitOption(val route: String) {
    FIT("fit"),
    CLOSET("closet"),
    LOG("log"),
    STUDIO("studio"),
}
