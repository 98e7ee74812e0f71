/*
 * Maps an ad network name to a new Ad: "ad_mob" gives AdMob, "ad_facebook" gives AdFacebook, any
 * other name throws.
 */
package com.welbeno.plex.ads;

public class AdFactory {
    public static Ad create(String adName) throws Exception {
        Ad ad;
        switch (adName) {
            case "ad_mob": 
                ad = new AdMob();
                break;
            case "ad_facebook":
                ad = new AdFacebook();
                break;
            default:
                throw new Exception("unkown ad type");
        }
        return ad;
    }
}
