/*
 * Registry that maps the action names used by the panel to function instances. registerFunctions
 * builds one instance per action, all sharing the same listener, and getManageFunc looks them up
 * by name.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.abs;

import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.FuncModifyName;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.FuncNewPad;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.FuncReboot;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.FuncRecovery;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.FuncRefresh;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.FuncRefund;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.FuncScreenShare;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.FuncUpload;
import com.baidu.bcpoem.core.device.helper.PadManageListener;

import java.util.HashMap;
import java.util.Map;

public class PadFuncHolder {

    public final Map<String, BaseManageFunc> sFunctionMap = new HashMap<>();

    /**
     * Returns null for a name that was never registered, or for any name after unregister.
     */
    public BaseManageFunc getManageFunc(String funName) {
        return sFunctionMap.get(funName);
    }

    /**
     * Registers eight actions; calling it again replaces each entry with a new instance bound to
     * the new listener.
     */
    public void registerFunctions(PadManageListener listener) {
        sFunctionMap.put("reboot", new FuncReboot(listener));
        sFunctionMap.put("recovery", new FuncRecovery(listener));
        sFunctionMap.put("upload", new FuncUpload(listener));
        sFunctionMap.put("refresh", new FuncRefresh(listener));
        sFunctionMap.put("modify", new FuncModifyName(listener));
        sFunctionMap.put("refund", new FuncRefund(listener));
        sFunctionMap.put("screen", new FuncScreenShare(listener));
        sFunctionMap.put("newPhone", new FuncNewPad(listener));
    }

    /**
     * Only empties the map; lookups then return null until registerFunctions runs again.
     */
    public void unregister() {
        sFunctionMap.clear();
    }

}
