/*
 * Thirteen static flags shared across the process. TwoFragment writes all thirteen before each
 * offer, so a flag left set by an earlier offer cannot stay set beside the new one.
 */
package com.velrelio.subs;

/**
 * Which package the premium dialog offers: the fragments set exactly one flag before openPremium.
 */
public class Constants {
    public static boolean USE_SPECIAL_SKU = false;
    public static boolean USE_10ODDS_SKU = false;
    public static boolean USE_50ODDS_SKU = false;
    public static boolean USE_CORRECT_SKU = false;
    public static boolean USE_HTFT_SKU = false;
    public static boolean USE_HANDICAP_SKU = false;
    public static boolean USE_BASKETBALL_SKU = false;
    public static boolean USE_OVERUNDER_SKU = false;
    /**
     * TwoFragment always sets these last five false; its eight VIP rows map only to the eight
     * flags above.
     */
    public static boolean USE_HIGHODDS_SKU = false;
    public static boolean USE_GOALFOCUS_SKU = false;
    public static boolean USE_SAFEBET_SKU = false;
    public static boolean USE_TOPCOMBO_SKU = false;
    public static boolean USE_ALLVIP_SKU = false;
}
