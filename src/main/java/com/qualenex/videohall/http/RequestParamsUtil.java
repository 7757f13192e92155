/*
 * Turns an object into RequestParams by reflection: each field declared on its own class becomes a
 * parameter named after the field, whose value comes from the matching public no-argument getter.
 */
package com.qualenex.videohall.http;

import com.loopj.android.http.RequestParams;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RequestParamsUtil {
  /** 
   * 将JavaBean转换成RequestParams 
   */  
  public static RequestParams toRequestParams(Object obj) {  
    // Inherited fields are left out, while private ones are included.
    Field[] fields = obj.getClass().getDeclaredFields();
    
    String[] names = new String[fields.length];
    
    RequestParams requestParams = new RequestParams();
    
    for (int i = 0; i < fields.length; i++) {
      names[i] = fields[i].getName();
      requestParams.put(names[i], getFieldValueByName(names[i], obj));
    }
    
    return requestParams;  
  }  
  
  /** 
   * 根据属性名获取属性值 
   * */  
  private static Object getFieldValueByName(String fieldName, Object o) {  

    Object value = null;  
    try {
      // For a field playUrl this builds getPlayUrl.
      String firstLetter = fieldName.substring(0, 1).toUpperCase();  

      String getter = "get" + firstLetter + fieldName.substring(1);
      Method method = o.getClass().getMethod(getter, new Class[] {});
      
      value = method.invoke(o, new Object[] {});  
    } catch (Exception e) {}  

    // Null when the getter is missing, not public or throws.
    return value;  
  }  
}
