package com.zendedor.music_rai.config;

/**
 * File de configuration de la version à publier
 */
public class AppConfig {

    //utiliser la publicité (AdMob ou Facebook)
    public static final boolean USE_PUB = true;

    //afficher les sonneries dans la liste
    public static final boolean USE_RINGTONES = false;

    //afficher le titre de la piste
    public static final boolean SHOW_TITLE_PISTE = true;

    //l'identifiant du tracker Google Analytics
    public static final String GOOGLE_ANALYTICS_TRACKER_ID = "";

    //le nombre de colonne
    public static final int NUMBER_COLUMN = 2;

    //répétition de la publicité interstitielle
    public static final int REPEAT_ADS_INTERSTISTIEL = 7;

    /**
     * These are the ad unit and placement identifiers for the banner, interstitial and native
     * slots.
     */
    public static final String ADS_ADMOB_MAIN_BANNER_KEY = "ADMOB_BANNER_AD_UNIT_ID";
    public static final String ADS_ADMOB_MAIN_INTER_KEY = "ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static final String ADS_FACEBOOK_MAIN_INTER_KEY = "FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static final String ADS_FACEBOOK_MAIN_NATIF_KEY = "FACEBOOK_NATIVE_PLACEMENT_ID";

    //site de notre application
    public static final String LINK_ABOUT = "https://play.google.com/store/apps/details?id=com.zendedor.music_rai";
    public static final String LINK_OTHER_APPS = "https://play.google.com/store/apps/developer?id=example_developer";
}
