package com.tencent.tac.option;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Tencent TAC SDK (tac-core 1.2.1), written for this project (not the real SDK): reads the config
 * from the app's asset "tac_services_configurations.json".
 */
class AssetsConfigLoader {

    /** Returns null when the app has no such asset. */
    static JSONObject loadConfig(Context context) throws IOException, JSONException {
        InputStream in;
        try {
            in = context.getAssets().open(ResourcesLoader.CONFIG_NAME + ".json");
        } catch (FileNotFoundException e) {
            return null;
        }
        try {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } finally {
            in.close();
        }
    }
}
