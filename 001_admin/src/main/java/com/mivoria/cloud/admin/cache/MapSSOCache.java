/*
 * Keeps SSO tokens in this JVM's memory, keyed by namespace, so they are visible only within one
 * process and are lost on restart.
 */
package com.mivoria.cloud.admin.cache;

import com.baomidou.kisso.SSOCache;
import com.baomidou.kisso.Token;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>Description: 基于MAP简单存储，无过期释放机制，不推荐。若业务不繁忙可以使用本地缓存，Redis推荐 </p>
 */
public class MapSSOCache implements SSOCache {

    /**
     * ConcurrentHashMap lets concurrent requests read and write tokens without extra locking, and
     * it rejects null keys and values with NullPointerException.
     */
    private Map<String, Token> tokenMap = new ConcurrentHashMap<String, Token>();

    @Override
    public Token get(String namespace, int expired) {
        return tokenMap.get(namespace);
    }

    @Override
    public boolean set(String namespace, Token token, int expired) {
        tokenMap.put(namespace, token);
        return true;
    }

    @Override
    public boolean delete(String namespace) {
        tokenMap.remove(namespace);
        return true;
    }

}
