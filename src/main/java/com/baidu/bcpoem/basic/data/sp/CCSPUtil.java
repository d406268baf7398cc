/*
 * Null-guarded front for SPUtils preference storage. Each method returns early when context is
 * null and otherwise passes its arguments through to SPUtils unchanged. With a null context,
 * writes and removals are skipped silently, the basic get returns the caller's default, and the
 * bean and string-set getters return null.
 */
package com.baidu.bcpoem.basic.data.sp;

import android.content.Context;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;

import java.util.Set;

public class CCSPUtil {
  /**
   * 缓存一个基本数据类型的值
   */
  public static void put(Context context,String key, Object object) {
    if(null==context){
      return;
    }
    SPUtils.put(context,key, object);
  }

  /**
   * 获取一个基本数据类型的值
   */
  public static Object get(Context context,String key, Object defaultObject) {
    // With a null context, this logs "context=null" and returns the supplied default, so callers
    // that cast the result still get the type they passed in.
    if(null==context){
      Rlog.d("sputil","context=null");
      return defaultObject;
    }
    return SPUtils.get(context,key, defaultObject);
  }

  /**
   * 缓存一个实体类对象
   */
  public static void saveBeanToPreference(Context context,String key, Object object) {
    if(null==context){
      return;
    }
    SPUtils.saveBeanToPrefences(context, key, object);
  }

  /**
   * 从缓存中获取保存好的实体类对象
   */
  public static Object getBeanFromPreferences(Context context,String key) {
    // Returns null rather than a default when context is null, so callers must null-check the
    // result before using it.
    if(null==context){
      return null;
    }
    return SPUtils.getBeanFromPrefences(context, key);
  }

  /**
   * 移除某个key值已经对应的值
   */
  public static void remove(Context context,String key) {
    if(null==context){
      return;
    }
    SPUtils.remove(context,key);
  }

  /**
   * 缓存一个String集合
   */
  public static void put(final Context context, final String key,
                         final Set<String> set) {
    if(null==context){
      return;
    }
    SPUtils.put(context,key,set);
  }

  /**
   * 获取一个String集合
   */
  public static Set<String> get(Context context,final String key) {
    // With a null context this returns null, not an empty set, so callers must handle null.
    if(null==context){
      Rlog.d("sputil","context=null");
      return null;
    }
    return SPUtils.get(context,key);
  }
}
