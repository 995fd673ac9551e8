/*
 * Boots the admin Spring Boot app and registers each tk.mybatis mapper interface in the dao.mapper
 * package as an injectable bean.
 */
package com.mivoria.cloud.admin;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

import tk.mybatis.spring.annotation.MapperScan;

@SpringBootApplication
@MapperScan("com.mivoria.cloud.admin.dao.mapper")
public class AdminApplication {

	public static void main(String[] args) {
		SpringApplication.run(AdminApplication.class, args);
	}
}
