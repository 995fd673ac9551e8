/*
 * Holds an injected SSOConfig and installs it as kisso's global instance, so setSsoConfig must run
 * before initKisso.
 */
package com.mivoria.cloud.admin.conf;

import com.baomidou.kisso.SSOConfig;

public class WebKissoConfigurer {

    private SSOConfig ssoConfig;

    /**
     * set to SSOConfig
     */
    public void initKisso() {
        SSOConfig.setInstance(ssoConfig);
    }

    public void setSsoConfig(SSOConfig ssoConfig) {
        this.ssoConfig = ssoConfig;
    }
}
