/*
 * Process-wide publish/subscribe keyed by string type. One instance is held in a nested holder
 * class, listeners register under comma-separated types, and sendMessage logs each message and
 * hands it to every listener whose key matches.
 */
package com.nortetec.play;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MessageDispatcher {
    public interface MessageListener {
         void onMessage(String type, String msg);
    }
    /**
     * Created on the first register call; until then it is null and dispatch does nothing.
     */
    public Map<String, MessageListener> listeners;

    public static MessageDispatcher getInstance() {
        return MessageDispatcher.SingletonHolder2.getInstance();
    }
    public static class SingletonHolder2 {

        public static MessageDispatcher instance = new MessageDispatcher();

        public static MessageDispatcher getInstance() {
            return instance;
        }
    }
    /**
     * Each non-empty type in the comma list maps to the listener, so "a,,b" registers a and b. A
     * later registration for the same type replaces the earlier one.
     */
    public void register(String types, MessageListener listener){
        if(!TextUtils.isEmpty(types) && listener != null){
            if(listeners == null){
                listeners = new HashMap<>();
            }
            String[] splitTypes = types.split(",");
            if(splitTypes != null){
                for (String type : splitTypes) {
                    if (!TextUtils.isEmpty(type)){
                        listeners.put(type, listener);
                    }
                }
            }

        }
    }
    public void sendMessage(String type, String msg){
        SWLog.logMessage("setMsg type: " + type + ", msg: "+ msg);
        dispatch(type, msg);
    }

    private void dispatch(String type, String msg) {
        if(listeners != null && !listeners.isEmpty()){
            for (String key : listeners.keySet()) {
                // Matching is by substring: key "videoStart" receives type "video", and key
                // "typeAll" receives everything. A listener stored under several matching keys is
                // called once per key.
                if(key.contains(type) || key.equals("typeAll")){
                    MessageListener messageListener = listeners.get(key);
                    if(messageListener != null){
                        messageListener.onMessage(type,msg);
                    }
                }
            }
        }
    }
}
