/*
 * Holds a shared string constant used as the login key.
 */
package com.mivoria.cloud.admin.model;

public class Constants {

    public static final String LOGIN_SESSION_KEY        = "_login_key";
}
