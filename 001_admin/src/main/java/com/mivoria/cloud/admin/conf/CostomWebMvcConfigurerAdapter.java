package com.mivoria.cloud.admin.conf;

import com.baomidou.kisso.web.interceptor.SSOSpringInterceptor;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * Registers the kisso SSO interceptor for all requests except the login page,
 * the auth endpoints and the api endpoints.
 */
@Configuration
public class CostomWebMvcConfigurerAdapter extends WebMvcConfigurerAdapter {

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Login page and auth routes must stay excluded, or users without a session could never
        // reach the login flow.
        registry.addInterceptor(new SSOSpringInterceptor()).addPathPatterns("/**")
                .excludePathPatterns("/login.html","/auth/**", "/api/**");
    }
}
