package com.mivoria.cloud.admin.util;

import com.baomidou.kisso.SSOHelper;
import com.baomidou.kisso.Token;
import com.mivoria.cloud.admin.exception.JeesuiteBaseException;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class SecurityUtil {

	public static final String SUPER_ADMIN = "admin";

	/**
	 * Lets the current request go on only when its kisso token belongs to the super admin.
	 */
	public static void requireSuperAdmin() {
		Token token = SSOHelper.getToken(
				((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest());
		if (token == null || !SUPER_ADMIN.equals(token.getUid())) {
			throw new JeesuiteBaseException(403, "仅超级管理员可操作");
		}
	}
}
