package com.ironsource.mediationsdk.adunit.adapter.utility;

/** Stand-in for the ironSource ads SDK's description of a shown ad (not served): no ad is ever shown here. */
public class AdInfo {
}
