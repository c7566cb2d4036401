/*
 * Stand-in for AdMob's adapter class, named by requests that carry network extras.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
