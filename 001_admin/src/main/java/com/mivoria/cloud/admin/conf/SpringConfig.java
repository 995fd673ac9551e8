/*
 * Loads into the Spring context the bean definitions from every classpath resource matching
 * config/spring-sso.xml.
 */
package com.mivoria.cloud.admin.conf;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;
import org.springframework.core.annotation.Order;

@Configuration
@ImportResource(locations = {"classpath*:config/spring-sso.xml"})
@Order(10)
public class SpringConfig {

}
