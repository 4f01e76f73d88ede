/*
 * Gives two string names fixed consecutive int constants, 2131099648 and 2131099649.
 */
package app.android;

public final class StringIds {
    public static final int gtm_analytics = 2131099648;
    public static final int yco_time_zone_list = 2131099649;
}
