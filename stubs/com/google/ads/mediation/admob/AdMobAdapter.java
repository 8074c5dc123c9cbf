/*
 * Stand-in for the AdMob mediation adapter (com.google.ads.mediation.admob, not served by any
 * registry; an ad service is not rebuilt): the adapter handed along with every mediation event.
 * It serves no ads.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
