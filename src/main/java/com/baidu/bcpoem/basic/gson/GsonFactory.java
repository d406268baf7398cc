package com.baidu.bcpoem.basic.gson;

import com.google.gson.Gson;

/**
 * One shared Gson for the app.
 */
public class GsonFactory {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
