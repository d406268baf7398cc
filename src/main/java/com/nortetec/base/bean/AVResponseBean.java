package com.nortetec.base.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** What the pad asks of the phone's camera or microphone: frame size, or audio samples. */
public class AVResponseBean {
    private int width;
    private int height;
    private int samples;

    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public void setSamples(int samples) { this.samples = samples; }

    public String toJsonString() {
        JSONObject object = new JSONObject();
        try {
            object.put("width", width);
            object.put("height", height);
            object.put("samples", samples);
        } catch (JSONException e) {
            return "{}";
        }
        return object.toString();
    }
}
