/*
 * Stand-in for the appleframework config client, which no registry serves: getString answers a
 * setting of the running program as Spring sees it (application.properties, -D, --name=value).
 * Registered in META-INF/spring.factories, so Spring Boot hands it the Environment at start.
 */
package com.appleframework.config.core;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.env.EnvironmentPostProcessor;
import org.springframework.core.env.ConfigurableEnvironment;

public class PropertyConfigurer implements EnvironmentPostProcessor {

    private static ConfigurableEnvironment environment;

    @Override
    public void postProcessEnvironment(ConfigurableEnvironment env, SpringApplication application) {
        environment = env;
    }

    public static String getString(String key) {
        return environment == null ? null : environment.getProperty(key);
    }
}
