/*
 * Stand-in for the sign-in service: signs the given name in through kisso, with no password.
 * kisso keeps the token in its cache (Redis) and hands the caller its cookie.
 */
package com.mivoria.cloud.admin.auth;

import com.baomidou.kisso.SSOHelper;
import com.baomidou.kisso.SSOToken;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LoginController {

    @RequestMapping("/auth/login")
    public String login(@RequestParam("name") String name, HttpServletRequest request,
            HttpServletResponse response) {
        SSOToken token = new SSOToken(request);
        token.setId(name);
        token.setUid(name);
        token.setTime(System.currentTimeMillis());
        SSOHelper.setSSOCookie(request, response, token, true);
        return "OK";
    }
}
