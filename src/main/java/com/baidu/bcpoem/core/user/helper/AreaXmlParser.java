/*
 * Builds province, city and district lists from an area XML document through SAX callbacks, plus
 * an md5 value taken from an md5 element. startElement creates entries and endElement commits
 * them, so index i of each of the three outer lists belongs to the i-th closed province. The
 * getters return the live lists, which are complete only after parsing ends.
 */
package com.baidu.bcpoem.core.user.helper;

import com.baidu.bcpoem.basic.bean.ProvinceBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析地址省市区
 */
public class AreaXmlParser extends DefaultHandler {
    public int options1Num = 0;
    /**
     * Number of the province that the current city lists were created for. The starting value of
     * -1 makes the first city allocate new lists.
     */
    public int cOptions1Num = -1;
    public int options2Num = 0;
    /**
     * Same idea for districts, compared against options2Num. That counter counts closed cities
     * across the whole document and is never reset per province.
     */
    public int cOptions2Num = -1;
    public String md5 = "";
    public ProvinceBean provinceBean;
    public ArrayList<ProvinceBean> mOptions1Items = new ArrayList<>();
    public ArrayList<ArrayList<String>> mOptions2Items = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<ProvinceBean>>> mOptions3Items = new ArrayList<>();
    public ArrayList<String> options2Items = new ArrayList<>();
    public ArrayList<ArrayList<ProvinceBean>> options3Items;
    public ArrayList<ProvinceBean> options3ItemsI;

    public ArrayList<ProvinceBean> getDataList1() {
        return mOptions1Items;
    }

    public ArrayList<ArrayList<String>> getDataList2() {
        return mOptions2Items;
    }

    public ArrayList<ArrayList<ArrayList<ProvinceBean>>> getDataList3() {
        return mOptions3Items;
    }

    public String getMd5() {
        return md5;
    }

    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void startElement(String url, String localName, String qName, Attributes attrs) throws SAXException {
        if ("md5".equals(qName)) {
            md5 = attrs.getValue(0);
        }
        switch (qName){
            case "province":
                provinceBean = new ProvinceBean(attrs.getValue(0), "描述部分","其他数据");
                break;
            case "city":
                // Example: in the first province, the first city compares -1 with 0, creates new
                // lists and records 0. A second city compares 0 with 0 and appends to the same
                // lists.
                if (cOptions1Num != options1Num) {
                    options2Items = new ArrayList<>();
                    options3Items = new ArrayList<>();
                    cOptions1Num = options1Num;
                }
                options2Items.add(attrs.getValue(0));
                break;
            case "district":
                if (cOptions2Num != options2Num) {
                    options3ItemsI = new ArrayList<>();
                    cOptions2Num = options2Num;
                }
                // Attribute positions are fixed: index 0 becomes the first constructor argument
                // and index 1 the third.
                options3ItemsI.add(new ProvinceBean(attrs.getValue(0), "", attrs.getValue(1)));
                break;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {

    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        switch (qName){
            case "province":
                // All three lists are appended together, which keeps their indexes aligned.
                // options1Num then advances, so the next province's first city starts fresh lists.
                mOptions3Items.add(options3Items);
                mOptions2Items.add(options2Items);
                mOptions1Items.add(provinceBean);
                options1Num++;
                break;
            case "city":
                // Advancing options2Num gives the next district a new city number, so it starts a
                // fresh district list.
                options3Items.add(options3ItemsI);
                options2Num++;
                break;
        }
    }
}
