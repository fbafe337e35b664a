package com.tencent.tac.option;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.tac.TACApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Tencent TAC SDK (tac-core 1.2.1), written for this project (not the real SDK): reads the config
 * from the app's string resource "tac_services_configurations" (JSON text), and single values
 * from string resources by name.
 */
public class ResourcesLoader {

    static final String CONFIG_NAME = "tac_services_configurations";

    /** Returns null when the app has no such resource. */
    public static JSONObject loadConfig(Context context) throws JSONException {
        String body = getString(context.getResources(), CONFIG_NAME);
        return body == null ? null : new JSONObject(body);
    }

    /** Returns null when the app has no string of that name. */
    public static String getString(Resources resources, String name) {
        int id = resources.getIdentifier(name, "string", TACApplication.getAppContext().getPackageName());
        return id == 0 ? null : resources.getString(id);
    }
}
