// Stand-in for the ad SDK's gender of an ad request (see AdMobInterstitial).
package ads;

public enum Gender {
    UNKNOWN, MALE, FEMALE
}
