package com.ironsource.mediationsdk.sdk;

/** Stand-in for the ironSource SDK's listener of that name (not served); the stand-in SDK calls only what is here. */
public interface LevelPlayInterstitialListener {

}
