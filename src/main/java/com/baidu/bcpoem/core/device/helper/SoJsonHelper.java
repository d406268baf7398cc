/*
 * Copies a DeviceBean's control, pad and video lists into fastjson arrays. onRegroup wraps them as
 * resultInfo with the keys controlList, padList and videoList, next to resultCode 0. Each list
 * builder copies chosen bean fields under fixed keys, one JSONObject per element, in list order.
 * Nested lists become nested arrays.
 */
package com.baidu.bcpoem.core.device.helper;

import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.ControlInfoBean;
import com.baidu.bcpoem.basic.bean.ControlListBean;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.bean.VideoBean;
import com.baidu.bcpoem.basic.bean.VideoInfoBean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class SoJsonHelper {

    /**
     * A null list gives an empty array; only this builder checks for null.
     */
    public static JSONArray getControList(List<ControlBean> list) throws JSONException {
        JSONArray controlList = new JSONArray();
        if (list == null) return controlList;
        for(int i = 0; i < list.size(); i++){
            JSONObject controlBeanObj = new JSONObject();
            ControlBean controlBean = list.get(i);
            String controlCode = controlBean.getControlCode();
            controlBeanObj.put("controlCode",controlCode);
            // Only the first entry of each bean's control list is read. That list must have at
            // least one entry with a non-null info list, and any later entries are ignored.
            List<ControlInfoBean> controlInfoList = controlBean.getControlList().get(0).getControlInfoList();
            JSONArray controlInfoListObj = new JSONArray();
            for(int k=0; k < controlInfoList.size();k++){
                JSONObject controlInfoBeanObj = new JSONObject();
                ControlInfoBean controlInfoBean = controlInfoList.get(k);
                String controlIp = controlInfoBean.getControlIp();
                controlInfoBeanObj.put("controlIp",controlIp);
                Integer constrolPort = controlInfoBean.getControlPort();
                controlInfoBeanObj.put("controlPort",constrolPort);
                controlInfoListObj.add(controlInfoBeanObj);
            }
            controlBeanObj.put("controlInfoList" ,controlInfoListObj);
            controlList.add(controlBeanObj);
        }
        return controlList;
    }
    /**
     * The list must be non-null, since size is read without a check.
     */
    public static JSONArray getPadList(List<PadBean> list) throws JSONException {
        JSONArray padList = new JSONArray();
        for(int j = 0, size = list.size(); j < size; j++){
            JSONObject metaInfoPadObj = new JSONObject();
            PadBean padBean = list.get(j);
            String metaInfoControCode = padBean.getControlCode();
            metaInfoPadObj.put("controlCode",metaInfoControCode);
            String inSanceCode = padBean.getInstanceCode();
            // The "padCode" key is filled from the instance code.
            metaInfoPadObj.put("padCode",inSanceCode);
            Integer padStatus = padBean.getPadStatus();
            metaInfoPadObj.put("padStatus",padStatus);
            String padType = padBean.getPadType();
            metaInfoPadObj.put("padType",padType);
            String metaInfoVideoCode = padBean.getVideoCode();
            metaInfoPadObj.put("videoCode",metaInfoVideoCode);
            padList.add(metaInfoPadObj);
        }
        return padList;
    }
    /**
     * Both videoBeanList and every bean's video info list must be non-null; each info entry
     * contributes its context, domain, port and protocol.
     */
    public static JSONArray getVideoList(List<VideoBean> videoBeanList) throws JSONException {
        JSONArray videoList = new JSONArray();
        for(int m = 0, videoBeanListSize = videoBeanList.size(); m < videoBeanListSize; m++){
            JSONObject metaInfoVideoObj = new JSONObject();
            VideoBean videoInfoBean = videoBeanList.get(m);
            String metaInfoVideoCode = videoInfoBean.getVideoCode();
            metaInfoVideoObj.put("videoCode",metaInfoVideoCode);
            List<VideoInfoBean> metaInfoVideoInfoList = videoInfoBean.getVideoInfoList();
            JSONArray metaInfoVideoInfoListObj = new JSONArray();
            for(int n = 0, metaInfoVideoInfoListSize = metaInfoVideoInfoList.size(); n < metaInfoVideoInfoListSize; n++){
                JSONObject metaInfoVideoInfoBeanpObj = new JSONObject();
                VideoInfoBean videoInfoBean1 = metaInfoVideoInfoList.get(n);
                String metaInfoVideoContext = videoInfoBean1.getVideoContext();
                metaInfoVideoInfoBeanpObj.put("videoContext",metaInfoVideoContext);
                String metaInfoVideoDomain = videoInfoBean1.getVideoDomain();
                metaInfoVideoInfoBeanpObj.put("videoDomain",metaInfoVideoDomain);
                Integer metaInfoVideoPort = videoInfoBean1.getVideoPort();
                metaInfoVideoInfoBeanpObj.put("videoPort",metaInfoVideoPort);
                String metaInfoVideoProtocol = videoInfoBean1.getVideoProtocol();
                metaInfoVideoInfoBeanpObj.put("videoProtocol",metaInfoVideoProtocol);
                metaInfoVideoInfoListObj.add(metaInfoVideoInfoBeanpObj);
            }
            metaInfoVideoObj.put("videoInfoList" ,metaInfoVideoInfoListObj);
            videoList.add(metaInfoVideoObj);
        }
        return videoList;
    }

    /**
     * Example: a null device returns only {"resultCode":0} without resultInfo; otherwise
     * resultInfo holds the three arrays.
     */
    public static JSONObject onRegroup (DeviceBean deviceItem) throws JSONException{
        JSONObject reGroupRes = new JSONObject();
            reGroupRes.put("resultCode",0);
        if(deviceItem == null) return reGroupRes;
            JSONObject reGrounpInfoObj = new JSONObject();
            // The builders run in the order control, pad, video. If any of them throws, nothing is
            // returned.
            JSONArray reGroupControlList = getControList(deviceItem.getControlList());
            reGrounpInfoObj.put("controlList",reGroupControlList);
            JSONArray reGroupPadList = getPadList(deviceItem.getPadList());
            reGrounpInfoObj.put("padList",reGroupPadList);
            JSONArray reGroupMetaViodeList = getVideoList(deviceItem.getVideoList());
            reGrounpInfoObj.put("videoList",reGroupMetaViodeList);
            reGroupRes.put("resultInfo",reGrounpInfoObj);
        return reGroupRes;
    }
}
