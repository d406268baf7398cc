/*
 * Holds one IDC entry: its name, code, id and domain name, a default line and three further lines,
 * all as strings with plain getters and setters.
 */
package com.baidu.bcpoem.basic.bean;

/**
 * Vpad下的IDC-URL
 */

public class IdcDomainInfo {
    /**
     * cuLine, cmccLine and ctLine are separate fields with no fallback between them; choosing
     * among them, or falling back to defaultLine, is up to the caller.
     */
    public String cuLine;

    public String cmccLine;

    public String ctLine;

    public String idcName;

    public String idcCode;

    public String defaultLine;

    public String idcDomainName;

    /**
     * Kept as text rather than a number, so comparisons are string comparisons.
     */
    public String id;

    public String getCuLine() {
        return cuLine;
    }

    public String getCmccLine() {
        return cmccLine;
    }

    public String getCtLine() {
        return ctLine;
    }

    public String getIdcName() {
        return idcName;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public String getDefaultLine() {
        return defaultLine;
    }

    public String getIdcDomainName() {
        return idcDomainName;
    }

    public String getId() {
        return id;
    }

    public void setCuLine(String cuLine) {
        this.cuLine = cuLine;
    }

    public void setCmccLine(String cmccLine) {
        this.cmccLine = cmccLine;
    }

    public void setCtLine(String ctLine) {
        this.ctLine = ctLine;
    }

    public void setIdcName(String idcName) {
        this.idcName = idcName;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public void setDefaultLine(String defaultLine) {
        this.defaultLine = defaultLine;
    }

    public void setIdcDomainName(String idcDomainName) {
        this.idcDomainName = idcDomainName;
    }

    public void setId(String id) {
        this.id = id;
    }
}
