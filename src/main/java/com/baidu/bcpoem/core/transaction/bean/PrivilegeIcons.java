package com.baidu.bcpoem.core.transaction.bean;

/**
 * 等级特权
 */
public class PrivilegeIcons {

    public String privilegeIcon;
    public String privilegeName;

    public String getPrivilegeIcon() {
        return privilegeIcon;
    }

    public void setPrivilegeIcon(String privilegeIcon) {
        this.privilegeIcon = privilegeIcon;
    }

    public String getPrivilegeName() {
        return privilegeName;
    }

    public void setPrivilegeName(String privilegeName) {
        this.privilegeName = privilegeName;
    }
}
