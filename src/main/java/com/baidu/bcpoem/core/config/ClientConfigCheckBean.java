/*
 * Holds one entry of the server's update check: a statement code and a hasNew flag, which
 * CustomConfig treats as "newer version exists" only when it equals 1.
 */
package com.baidu.bcpoem.core.config;

public class ClientConfigCheckBean {

    public String statementCode;
    public long hasNew;

    public long getHasNew() {
        return hasNew;
    }

    public String getStatementCode() {
        return statementCode;
    }

    public void setHasNew(long hasNew) {
        this.hasNew = hasNew;
    }

    public void setStatementCode(String statementCode) {
        this.statementCode = statementCode;
    }
}
