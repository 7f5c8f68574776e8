/*
 * Thirteen static flags behind getter and setter pairs with nothing persisted, so every flag is
 * false when the process starts. TwoFragment reads the first eight to choose between opening a
 * page and offering a subscription.
 */
package com.velrelio.subs;

/**
 * The subscriptions the user owns, one flag each; MainActivity resets them and applies the
 * store's purchases at every billing start, so they are kept in memory only.
 */
public class PreferenceHelper {
    /**
     * Process-wide: every activity and fragment reads and writes the same copy of each flag.
     */
    private static boolean special, odds10, odds50, correct, htft, handicap, basketball, overUnder;
    /**
     * When all is set, TwoFragment opens any VIP menu's page whatever the single-package flags
     * say; the tests show the all-VIP bonus purchase setting it.
     */
    private static boolean highOdds, goalFocus, safeBet, topCombo, all;

    public static boolean getSpecial() { return special; }
    public static void setSpecial(boolean value) { special = value; }

    public static boolean get10Odds() { return odds10; }
    public static void set10Odds(boolean value) { odds10 = value; }

    public static boolean get50Odds() { return odds50; }
    public static void set50Odds(boolean value) { odds50 = value; }

    public static boolean getCorrect() { return correct; }
    public static void setCorrect(boolean value) { correct = value; }

    public static boolean getHtft() { return htft; }
    public static void setHtft(boolean value) { htft = value; }

    public static boolean getHandicap() { return handicap; }
    public static void setHandicap(boolean value) { handicap = value; }

    public static boolean getBasketball() { return basketball; }
    public static void setBasketball(boolean value) { basketball = value; }

    public static boolean getOverUnder() { return overUnder; }
    public static void setOverUnder(boolean value) { overUnder = value; }

    public static boolean getHighOdds() { return highOdds; }
    public static void setHighOdds(boolean value) { highOdds = value; }

    public static boolean getGoalFocus() { return goalFocus; }
    public static void setGoalFocus(boolean value) { goalFocus = value; }

    public static boolean getSafeBet() { return safeBet; }
    public static void setSafeBet(boolean value) { safeBet = value; }

    public static boolean getTopCombo() { return topCombo; }
    public static void setTopCombo(boolean value) { topCombo = value; }

    public static boolean getAll() { return all; }
    /**
     * The setter is spelled setALL while the getter is getAll, and callers must use both names as
     * they stand.
     */
    public static void setALL(boolean value) { all = value; }
}
