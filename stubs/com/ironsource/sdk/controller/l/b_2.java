package com.ironsource.sdk.controller.l;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ironSource ads SDK's message to an ad unit (not served; called by its shipped
 * name): a() writes the payload and the unit's tag as the JSON the controller passes on.
 */
public class b_2 {
    final String payload;
    final String adUnitTag;

    public b_2(String payload, String adUnitTag) {
        this.payload = payload;
        this.adUnitTag = adUnitTag;
    }

    public String a() {
        try {
            return new JSONObject().put("adUnit", adUnitTag).put("data", payload == null ? JSONObject.NULL : payload).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
