package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/**
 * The token the backend gives at log-in (account-login, register-account, third-party-login). It
 * is stored in preferences under "mci_access_token", sent as "Bearer accessToken", and posted back
 * whole to refresh-token when the server answers code 11100018. A union (39) log-in also carries
 * the union session.
 */
public class AccessTokenBean implements Serializable {
    public String accessToken;
    public String refreshToken;
    public String userId;
    public String sessionId;
    public boolean unionLogin;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isUnionLogin() {
        return unionLogin;
    }
}
