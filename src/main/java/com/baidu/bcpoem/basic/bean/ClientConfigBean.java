/*
 * Carries one client configuration entry: its type, version, a file URL, a statement code, the
 * content itself and an MD5 string for that content. All accessors copy values in and out directly
 * with no checks.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class ClientConfigBean implements Serializable
{
    public String configType;
    public String version;
    public String fileUrl;
    public String statementCode;
    /**
     * contentMd5 is only stored here; nothing in this class computes it or compares it against
     * content.
     */
    public String contentMd5;
    public String content;

    public String getConfigType()
    {
        return configType;
    }

    public void setConfigType(String configType)
    {
        this.configType = configType;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getFileUrl()
    {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl)
    {
        this.fileUrl = fileUrl;
    }

    public String getStatementCode()
    {
        return statementCode;
    }

    public void setStatementCode(String statementCode)
    {
        this.statementCode = statementCode;
    }

    public String getContentMd5()
    {
        return contentMd5;
    }

    public void setContentMd5(String contentMd5)
    {
        this.contentMd5 = contentMd5;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }
}
