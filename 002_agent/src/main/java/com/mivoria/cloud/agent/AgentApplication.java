/*
 * Starts the agent as a Spring Boot application, with component scanning and auto-configuration
 * rooted at this package.
 */
package com.mivoria.cloud.agent;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class AgentApplication {

	public static void main(String[] args) {
		SpringApplication.run(AgentApplication.class, args);
	}
}
