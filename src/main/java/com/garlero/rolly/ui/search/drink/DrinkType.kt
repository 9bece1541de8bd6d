/*
 * Lists five wine styles and six spirits that drink searches choose between.
 */
package com.garlero.rolly.ui.search.drink

enum class DrinkType {
    WINE_RED,
    WINE_WHITE,
    WINE_ROSE,
    WINE_SPARKLING,
    WINE_DESSERT,
    WHISKEY,
    RUM,
    BRANDY,
    GIN,
    VODKA,
    TEQUILA
}
