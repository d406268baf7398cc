/*
 * Writes the three-level area lists from the location parser to an XML file at xmlName. The file
 * holds a root element, an optional md5 element and nested province, city and district elements
 * whose values sit in attributes. If building the XML or closing the stream fails, the file is
 * deleted.
 */
package com.baidu.bcpoem.core.user.helper;

import android.text.TextUtils;
import android.util.Xml;

import com.baidu.bcpoem.basic.bean.ProvinceBean;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

public class XmlFileUtil {

    /**
     * options2Items and options3Items must have entries for every province index and, per
     * province, for every city index. A shorter list throws IndexOutOfBoundsException, which is
     * caught, so the file gets deleted.
     */
    public static void createXmlFile(ArrayList<ProvinceBean> provinces, ArrayList<ArrayList<String>> options2Items,
                                     ArrayList<ArrayList<ArrayList<ProvinceBean>>> options3Items, String xmlName, String md5) {
        File xmlFile = new File(xmlName);
        try {
            // false here means the file already existed; writing still goes ahead, and
            // FileOutputStream truncates the old content.
            boolean result = xmlFile.createNewFile();
            if (!result) {
                Rlog.e("crateXmlFile", "failed");
            }
        } catch (IOException e) {
            SystemPrintUtil.out(e.getMessage());
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(xmlFile);
        } catch (FileNotFoundException e) {
            SystemPrintUtil.out(e.getMessage());
        }

        XmlSerializer xmlSerializer = Xml.newSerializer();
        // Set only after flush succeeds, and cleared again if close fails; the finally block uses
        // it to decide whether to delete the file.
        boolean written = false;
        try {
            xmlSerializer.setOutput(fos, "UTF-8");
            xmlSerializer.startTag(null, "root");
            // The md5 value is stored as the name attribute of its own element, and the element is
            // left out for a null or empty md5.
            if (!(TextUtils.isEmpty(md5))) {
                xmlSerializer.startTag(null, "md5");
                xmlSerializer.attribute(null, "name", md5);
                xmlSerializer.endTag(null, "md5");
            }
            for (int i = 0; i < provinces.size(); i++) {
                xmlSerializer.startTag(null, "province");
                xmlSerializer.attribute(null, "name", provinces.get(i).getName());
                for (int j = 0; j < options2Items.get(i).size(); j++) {
                    xmlSerializer.startTag(null, "city");
                    xmlSerializer.attribute(null, "name", options2Items.get(i).get(j));
                    for (int k = 0; k < options3Items.get(i).get(j).size(); k++) {
                        xmlSerializer.startTag(null, "district");
                        // District elements get their name from getPickerViewText and their id
                        // from getLocationId of the parsed ProvinceBean.
                        xmlSerializer.attribute(null, "name", options3Items.get(i).get(j).get(k).getPickerViewText());
                        xmlSerializer.attribute(null, "id", options3Items.get(i).get(j).get(k).getLocationId());
                        xmlSerializer.endTag(null, "district");
                    }
                    xmlSerializer.endTag(null, "city");
                }
                xmlSerializer.endTag(null, "province");
            }
            xmlSerializer.endTag(null, "root");

            xmlSerializer.endDocument();
            xmlSerializer.flush();
            written = true;
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                SystemPrintUtil.out(e.getMessage());
                written = false;
            }
            // The file is removed on failure so no half-written document is left at xmlName; a
            // failed delete is only logged.
            if (!written && xmlFile.exists() && !xmlFile.delete()) {
                Rlog.e("crateXmlFile", "delete failed");
            }
        }

    }
}
