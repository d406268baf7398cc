/*
 * Turns a province/city/district JSON tree into three parallel lists that share one index scheme.
 * Each province's own entry goes to provinces[i], its city names to options2Items[i], and each
 * city's districts to options3Items[i][j]. The caller owns the lists and should pass them empty,
 * because rows are only appended.
 */
package com.baidu.bcpoem.core.user.helper;

import com.baidu.bcpoem.basic.bean.ProvinceBean;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class UserJsonUtil {

    /**
     * Reads object.data; each province and city carries its child array under "list". For example,
     * data=[{code:11,name:A,list:[{code:1101,name:B,list:[{code:110101,name:C}]}]}] yields
     * provinces=[A/"11"], options2Items=[[B]] and options3Items=[[[C carrying 11,1101,110101]]]. A
     * missing "code" reads as 0 through getIntValue.
     */
    public static void parseLocation(JSONObject object,
                                     ArrayList<ProvinceBean> provinces,
                                     ArrayList<ArrayList<String>> options2Items,
                                     ArrayList<ArrayList<ArrayList<ProvinceBean>>> options3Items) {
        try {
            JSONArray parseProvinces = object.getJSONArray("data");
            if (parseProvinces != null) {
                for (int i = 0; i < parseProvinces.size(); i++) {
                    JSONObject parseProvince = parseProvinces.getJSONObject(i);
                    int proCode = parseProvince.getIntValue("code");
                    String proName = parseProvince.getString("name");
                    JSONArray parseCities = parseProvince.getJSONArray("list");
                    ArrayList<String> cityList = new ArrayList<>();
                    ArrayList<ArrayList<ProvinceBean>> province = new ArrayList<>();
                    // A province with no "list" still gets empty city and district rows, so every
                    // index stays aligned.
                    for (int j = 0; parseCities != null && j < parseCities.size(); j++) {
                        JSONObject parseCity = parseCities.getJSONObject(j);
                        int cityCode = parseCity.getIntValue("code");
                        String cityName = parseCity.getString("name");
                        JSONArray parseAreas = parseCity.getJSONArray("list");
                        ArrayList<ProvinceBean> city = new ArrayList<>();
                        if (parseAreas != null) {
                            for (int k = 0; k < parseAreas.size(); k++) {
                                JSONObject parseArea = parseAreas.getJSONObject(k);
                                int countryCode = parseArea.getIntValue("code");
                                String countryName = parseArea.getString("name");
                                city.add(new ProvinceBean(countryName, "", countryCode + "", proCode, cityCode, countryCode));
                            }
                        } else {
                            // A city without districts gets one "--" placeholder, so the third
                            // level is never an empty list.
                            city.add(new ProvinceBean("--", "", ""));
                        }
                        cityList.add(cityName);
                        province.add(city);

                    }

                    //添加省份数据
                    options3Items.add(province);
                    // All three lists are appended only after the whole province has parsed. An
                    // exception partway through a province therefore drops that province from
                    // every list together, and the indexes stay aligned.
                    options2Items.add(cityList);
                    provinces.add(new ProvinceBean(proName, "", proCode + ""));

                }
            }
        } catch (Exception e) {
            // On any parse failure only the message is printed, and provinces appended before the
            // failure stay in the lists.
            SystemPrintUtil.out(e.getMessage());
        }
    }

}
