/*
 * Parses a JSON stream configuration into three integer lists and two strings, reading each one
 * only if its key is present. Each list arrives as one comma-separated string that parseIntList
 * splits. A missing key leaves its field null rather than an empty list. A JSON error keeps
 * whatever fields were already filled and leaves the rest null.
 */
package com.letv.adlib.model.ad.a;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStreamConfig {

    public static final String ahsKey  = "ahs"  ;
    public static final String vsKey   = "vs"   ;
    public static final String atsKey  = "ats"  ;
    public static final String muriKey = "muri" ;
    public static final String m3u8Key = "m3u8" ;

    public ArrayList<Integer> ahsList   ;
    public ArrayList<Integer> vsList    ;
    public ArrayList<Integer> atsList   ;
    public String muri                  ;
    public String m3u8                  ;

    public AdStreamConfig (String streamConfig) {
        // A null or empty input skips parsing, so every field stays null.
        if(!TextUtils.isEmpty(streamConfig)) {
            try {
                JSONObject object = new JSONObject(streamConfig);
                if(object != null) {
                    if(object.has(AdStreamConfig.ahsKey)) {
                        ahsList = parseIntList(object.getString(AdStreamConfig.ahsKey));
                    }
                    if(object.has(AdStreamConfig.vsKey)) {
                        vsList = parseIntList(object.getString(AdStreamConfig.vsKey));
                    }
                    if(object.has(AdStreamConfig.atsKey)) {
                        atsList = parseIntList(object.getString(AdStreamConfig.atsKey));
                    }
                    if(object.has(AdStreamConfig.muriKey)) {
                        muri = object.getString(AdStreamConfig.muriKey);
                    }
                    if(object.has(AdStreamConfig.m3u8Key)) {
                        m3u8 = object.getString(AdStreamConfig.m3u8Key);
                    }
                }
            } catch (JSONException e) {
                // Parse failures are only printed; the object is still built with the fields
                // filled so far.
                e.printStackTrace();
            }
        }
    }

    // 逗号分隔的整数列表，无法解析的项记为 -1
    private ArrayList<Integer> parseIntList(String src) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        // An empty string gives an empty list. Example: "1,x, 3" gives [1, -1, -1], because
        // parseInt does not trim the space before 3.
        if(!TextUtils.isEmpty(src)) {
            String[] array = src.split(",");
            for(int i=0; i<array.length; i++) {
                try {
                    list.add(Integer.parseInt(array[i]));
                } catch (NumberFormatException e) {
                    list.add(-1);
                    e.toString();
                }
            }
        }
        return  list;
    }
}
