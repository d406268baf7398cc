package com.baidu.bcpoem.core.device.helper;

import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.ControlInfoBean;
import com.baidu.bcpoem.basic.bean.ControlListBean;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.bean.VideoBean;
import com.baidu.bcpoem.basic.bean.VideoInfoBean;

import g.a.a.a_2;
import g.a.a.c_2;
import g.a.a.d_2;

import java.util.List;

/**
 * The string keys below are the field names of the built structure. Renaming a key changes the
 * output.
 */
public class SoJsonHelper {

    /**
     * A null list gives an empty result. Each ControlBean needs a non-empty control list whose
     * first element is a ControlListBean. Only that first element's info list is used.
     */
    public static a_2 getControList(List<ControlBean> list) throws c_2 {
        a_2 controlList = new a_2();
        if (list == null) return controlList;
        for(int i = 0; i < list.size(); i++){
            d_2 controlBeanObj = new d_2();
            ControlBean controlBean = list.get(i);
            String controlCode = controlBean.getControlCode();
            controlBeanObj.d.put("controlCode",controlCode);
            List<ControlInfoBean> controlInfoList = ((ControlListBean) controlBean.getControlList().get(0)).getControlInfoList();
            a_2 controlInfoListObj = new a_2();
            for(int k=0; k < controlInfoList.size();k++){
                d_2 controlInfoBeanObj = new d_2();
                ControlInfoBean controlInfoBean = controlInfoList.get(k);
                String controlIp = controlInfoBean.getControlIp();
                controlInfoBeanObj.d.put("controlIp",controlIp);
                Integer constrolPort = controlInfoBean.getControlPort();
                controlInfoBeanObj.d.put("controlPort",constrolPort);
                controlInfoListObj.d.add(controlInfoBeanObj);
            }
            controlBeanObj.d.put("controlInfoList" ,controlInfoListObj);
            controlList.d.add(controlBeanObj);
        }
        return controlList;
    }
    /**
     * Unlike getControList, a null list is not handled here, so the caller must pass a list.
     */
    public static a_2 getPadList(List<PadBean> list) throws c_2 {
        a_2 padList = new a_2();
        for(int j = 0, size = list.size(); j < size; j++){
            d_2 metaInfoPadObj = new d_2();
            PadBean padBean = list.get(j);
            String metaInfoControCode = padBean.getControlCode();
            metaInfoPadObj.d.put("controlCode",metaInfoControCode);
            // The instance code is written under the key "padCode".
            String inSanceCode = padBean.getInstanceCode();
            metaInfoPadObj.d.put("padCode",inSanceCode);
            Integer padStatus = padBean.getPadStatus();
            metaInfoPadObj.d.put("padStatus",padStatus);
            String padType = padBean.getPadType();
            metaInfoPadObj.d.put("padType",padType);
            String metaInfoVideoCode = padBean.getVideoCode();
            metaInfoPadObj.d.put("videoCode",metaInfoVideoCode);
            padList.d.add(metaInfoPadObj);
        }
        return padList;
    }
    /**
     * Both the list and every bean's getVideoInfoList must be non-null.
     */
    public static a_2 getVideoList(List<VideoBean> videoBeanList) throws c_2 {
        a_2 videoList = new a_2();
        for(int m = 0, videoBeanListSize = videoBeanList.size(); m < videoBeanListSize; m++){
            d_2 metaInfoVideoObj = new d_2();
            VideoBean videoInfoBean = videoBeanList.get(m);
            String metaInfoVideoCode = videoInfoBean.getVideoCode();
            metaInfoVideoObj.d.put("videoCode",metaInfoVideoCode);
            List<VideoInfoBean> metaInfoVideoInfoList = videoInfoBean.getVideoInfoList();
            a_2 metaInfoVideoInfoListObj = new a_2();
            for(int n = 0, metaInfoVideoInfoListSize = metaInfoVideoInfoList.size(); n < metaInfoVideoInfoListSize; n++){
                d_2 metaInfoVideoInfoBeanpObj = new d_2();
                VideoInfoBean videoInfoBean1 = metaInfoVideoInfoList.get(n);
                String metaInfoVideoContext = videoInfoBean1.getVideoContext();
                metaInfoVideoInfoBeanpObj.d.put("videoContext",metaInfoVideoContext);
                String metaInfoVideoDomain = videoInfoBean1.getVideoDomain();
                metaInfoVideoInfoBeanpObj.d.put("videoDomain",metaInfoVideoDomain);
                Integer metaInfoVideoPort = videoInfoBean1.getVideoPort();
                metaInfoVideoInfoBeanpObj.d.put("videoPort",metaInfoVideoPort);
                String metaInfoVideoProtocol = videoInfoBean1.getVideoProtocol();
                metaInfoVideoInfoBeanpObj.d.put("videoProtocol",metaInfoVideoProtocol);
                metaInfoVideoInfoListObj.d.add(metaInfoVideoInfoBeanpObj);
            }
            metaInfoVideoObj.d.put("videoInfoList" ,metaInfoVideoInfoListObj);
            videoList.d.add(metaInfoVideoObj);
        }
        return videoList;
    }

    /**
     * resultCode 0 is always present. For a null device the result carries no resultInfo. The
     * declared exception from the list builders is passed on to the caller.
     */
    public static d_2 onRegroup (DeviceBean deviceItem) throws c_2{
        d_2 reGroupRes = new d_2();
            reGroupRes.d.put("resultCode",0);
        if(deviceItem == null) return reGroupRes;
            d_2 reGrounpInfoObj = new d_2();
            a_2 reGroupControlList = getControList(deviceItem.getControlList());
            reGrounpInfoObj.d.put("controlList",reGroupControlList);
            a_2 reGroupPadList = getPadList(deviceItem.getPadList());
            reGrounpInfoObj.d.put("padList",reGroupPadList);
            a_2 reGroupMetaViodeList = getVideoList(deviceItem.getVideoList());
            reGrounpInfoObj.d.put("videoList",reGroupMetaViodeList);
            reGroupRes.d.put("resultInfo",reGrounpInfoObj);
        return reGroupRes;
    }
}
