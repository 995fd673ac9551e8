/*
 * Registers a Spring bean that receives the application Environment at startup but does nothing
 * with it.
 */
package com.mivoria.cloud.admin.component;

import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class CryptComponent implements EnvironmentAware {

    @Override
    public void setEnvironment(Environment env) {
    }

}
