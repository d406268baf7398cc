package com.baidu.bcpoem.basic.helper;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.R;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.bean.PadGradeIconBean;

import java.util.List;

/**
 * 设备等级图标获取。
 */
public class PadLevelHelper {

	/**
	 * 获取标识图标
	 * @param padBean	设备Bean
	 * @return int
	 */
	public static int getPadIcon(PadBean padBean) {
		// A null bean gets the same default as a non-free Android device with an unrecognized
		// grade.
		if( padBean == null) {
			return R.drawable.basic_icon_pad_vip;
		}
		return getPadIcon(padBean.getPadType(), padBean.getGradeName(), padBean.getIsFree());
	}

	/**
	 *获取设备Icon,优先使用列表中配置的下载链接，否则使用本地资源 *
	 */

	public static Uri getPadIconUri(List<PadGradeIconBean> padGradeIconBeans) {
		// A null or empty list, no entry with this name, or only matching entries with empty URLs
		// all end at the local fallback. A matching entry with an empty URL does not stop the
		// scan, so a later duplicate that has a URL still wins.
		if (padGradeIconBeans != null&&padGradeIconBeans.size()>0) {
			for(PadGradeIconBean padGradeIconBean:padGradeIconBeans){
				if (padGradeIconBean!=null&&TextUtils.equals(padGradeIconBean.getName(),"instance_grade_icon2")) {
					if (!TextUtils.isEmpty(padGradeIconBean.getUrl())) {
						return Uri.parse(padGradeIconBean.getUrl());
					}
				}
			}
		}
		return Uri.parse("res://" + SingletonHolder.application.getPackageName() + "/" + R.drawable.basic_icon_device_vip);
	}

	public static Uri getPadRenewSelectIconUri(List<PadGradeIconBean> padGradeIconBeans) {
		if (padGradeIconBeans != null&&padGradeIconBeans.size()>0) {
			for(PadGradeIconBean padGradeIconBean:padGradeIconBeans){
				if (padGradeIconBean!=null&&TextUtils.equals(padGradeIconBean.getName(),"instance_grade_icon3")) {
					if (!TextUtils.isEmpty(padGradeIconBean.getUrl())) {
						return Uri.parse(padGradeIconBean.getUrl());
					}
				}
			}
		}
		return Uri.parse("res://" + SingletonHolder.application.getPackageName() + "/" + R.drawable.basic_icon_device_vip);
	}
	public static Uri getPadRenewUnselectIconUri(List<PadGradeIconBean> padGradeIconBeans) {
		if (padGradeIconBeans != null&&padGradeIconBeans.size()>0) {
			for(PadGradeIconBean padGradeIconBean:padGradeIconBeans){
				if (padGradeIconBean!=null&&TextUtils.equals(padGradeIconBean.getName(),"instance_grade_icon4")) {
					if (!TextUtils.isEmpty(padGradeIconBean.getUrl())) {
						return Uri.parse(padGradeIconBean.getUrl());
					}
				}
			}
		}
		// Unlike the other URI lookups, the unselected renew icon falls back to the grey drawable.
		return Uri.parse("res://" + SingletonHolder.application.getPackageName() + "/" + R.drawable.basic_icon_device_grey_vip);
	}

	/**
	 * 获取实例小图标
	 * @param gradeName 实例等级
	 * @return int
	 */
	public static int getPadSmallIcon(String gradeName) {
		int resId = R.drawable.basic_icon_device_vip;
		// gradeName must be non-null, because a switch on a null String throws
		// NullPointerException. Unknown grades keep the VIP drawable set above.
		switch (gradeName) {
			case "VIP":
				resId = R.drawable.basic_icon_device_vip;
				break;
			case "GVIP":
				resId = R.drawable.basic_icon_device_gvip;
				break;
			case "KVIP":
				resId = R.drawable.basic_icon_device_kvip;
				break;
			default:
		};
		return resId;
	}

	public static Uri getPadSmallIconUri(List<PadGradeIconBean> padGradeIconBeans) {
		if (padGradeIconBeans != null&&padGradeIconBeans.size()>0) {
			for(PadGradeIconBean padGradeIconBean:padGradeIconBeans){
				if (padGradeIconBean!=null&&TextUtils.equals(padGradeIconBean.getName(),"instance_grade_icon1")) {
					if (!TextUtils.isEmpty(padGradeIconBean.getUrl())) {
						return Uri.parse(padGradeIconBean.getUrl());
					}
				}
			}
		}
		return Uri.parse("res://" + SingletonHolder.application.getPackageName() + "/" + R.drawable.basic_icon_device_vip);
	}

	/**
	 * 获取设备标识图标
	 * @param padType 设备类型
	 * @param gradeName 设备等级
	 * @param isFree 是否免费设备（1为免费）
	 * @return 图标资源id
	 */
	public static int getPadIcon(String padType, String gradeName, int isFree) {
		// This is the result for any padType other than "ANDROID" or "IOS", including null, and
		// for a non-free Android device whose grade matches no case.
		int resId = R.drawable.basic_icon_pad_vip;
		if ("ANDROID".equals(padType)) {
			// Only isFree == 1 counts as free; any other value takes the paid branch. In both
			// Android branches, a null gradeName throws NullPointerException from the String
			// switch.
			if (isFree == 1) {
				switch (gradeName) {
					case "VIP":
						resId = R.drawable.basic_icon_free_pad_vip;
						break;
					case "GVIP":
						resId = R.drawable.basic_icon_free_pad_gvip;
						break;
					case "KVIP":
						resId = R.drawable.basic_icon_free_pad_kvip;
						break;
					default:
						// Free devices with an unknown grade get the experience icon rather than
						// the VIP default.
						resId = R.drawable.basic_icon_free_pad_experience;
				}
			} else {
				switch (gradeName) {
					case "VIP":
						resId = R.drawable.basic_icon_pad_vip;
						break;
					case "GVIP":
						resId = R.drawable.basic_icon_pad_gvip;
						break;
					case "KVIP":
						resId = R.drawable.basic_icon_pad_kvip;
				}
			}
		} else if ("IOS".equals(padType)) {
			// The iOS branch compares with equals, so a null or unknown grade falls to the iOS VIP
			// icon without throwing.
			if ("VIP".equals(gradeName)) {
				resId = R.drawable.basic_icon_pad_ios_vip;
			} else if ("GVIP".equals(gradeName)) {
				resId = R.drawable.basic_icon_pad_ios_gvip;
			} else if ("KVIP".equals(gradeName)) {
				resId = R.drawable.basic_icon_pad_ios_kvip;
			} else {
				resId = R.drawable.basic_icon_pad_ios_vip;
			}
		}
		return resId;
	}
}
