package com.baidu.bcpoem.core.user.helper;

import com.baidu.bcpoem.basic.bean.ProvinceBean;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import g.a.a.a_2;
import g.a.a.d_2;

import java.util.ArrayList;

/**
 * Turns the area response into three index-aligned lists for a three-level picker: province, city
 * and area.
 */
public class UserJsonUtil {

    /**
     * Results are appended, so callers pass empty lists. An exception stops parsing and is only
     * logged. Provinces finished before it stay in the lists.
     */
    public static void parseLocation(d_2 object,
                                     ArrayList<ProvinceBean> provinces,
                                     ArrayList<ArrayList<String>> options2Items,
                                     ArrayList<ArrayList<ArrayList<ProvinceBean>>> options3Items) {
        try {
            a_2 parseProvinces = object.d("data");
            if (parseProvinces != null) {
                for (int i = 0; i < parseProvinces.size(); i++) {
                    d_2 parseProvince = parseProvinces.b(i);
                    int proCode = parseProvince.c("code");
                    String proName = parseProvince.i("name");
                    a_2 parseCities = parseProvince.d("list");
                    ArrayList<String> cityList = new ArrayList<>();
                    ArrayList<ArrayList<ProvinceBean>> province = new ArrayList<>();
                    for (int j = 0; j < parseCities.size(); j++) {
                        d_2 parseCity = parseCities.b(j);
                        int cityCode = parseCity.c("code");
                        String cityName = parseCity.i("name");
                        a_2 parseAreas = parseCity.d("list");
                        ArrayList<ProvinceBean> city = new ArrayList<>();
                        if (parseAreas != null) {
                            for (int k = 0; k < parseAreas.size(); k++) {
                                d_2 parseArea = parseAreas.b(k);
                                int countryCode = parseArea.c("code");
                                String countryName = parseArea.i("name");
                                // Each area carries all three codes. The area code also goes in as
                                // a string, so a code of 110101 becomes "110101".
                                city.add(new ProvinceBean(countryName, "", countryCode + "", proCode, cityCode, countryCode));
                            }
                        } else {
                            // A city with no "list" still gets one "--" row, so every city has at
                            // least one third-level entry.
                            city.add(new ProvinceBean("--", "", ""));
                        }
                        cityList.add(cityName);
                        province.add(city);

                    }

                    //添加省份数据
                    options3Items.add(province);
                    options2Items.add(cityList);
                    provinces.add(new ProvinceBean(proName, "", proCode + ""));

                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

}
