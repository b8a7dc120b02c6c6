/*
 * Holds the menu_main id as a literal, which must equal the id the resource table assigns.
 */
package app.config;

public final class MenuResources {

    public static final int menu_main = 2131492864;
}
