/*
 * Stores SSO tokens in Redis as Java-serialized bytes, using the namespace's bytes as the key, and
 * borrows a pooled Jedis connection for each call. set writes the value and then optionally sets a
 * TTL, get deserializes whatever is stored, and delete removes the key.
 */
package com.mivoria.cloud.admin.cache;

import com.baomidou.kisso.SSOCache;
import com.baomidou.kisso.Token;
import com.mivoria.cloud.admin.util.SerializeUtility;

import org.springframework.beans.factory.annotation.Autowired;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * <p>Description: 基于Redis的缓存管理 </p>
 */
public class RedisSSOCache implements SSOCache {

    @Autowired
    private JedisPool jedisPool;

    @Override
    public Token get(String namespace, int expired) {
        Token token = null;
        // try-with-resources returns the connection to the pool even when the Redis call or the
        // deserialization throws.
        try (Jedis jedis = jedisPool.getResource()) {
            byte [] value = jedis.get(namespace.getBytes());
            if (null != value) {
                token = (Token)SerializeUtility.unserialize(value);
            }
        }
        return token;
    }

    @Override
    public boolean set(String namespace, Token token, int expired) {
        try (Jedis jedis = jedisPool.getResource()) {
            jedis.set(namespace.getBytes(), SerializeUtility.serialize(token));
            // A zero or negative expired leaves the key with no TTL, while expired=1800 makes
            // Redis drop the token after 1800 seconds.
            if (expired > 0 ) {
                jedis.expire(namespace.getBytes(), expired);
            }
        }
        return true;
    }

    @Override
    public boolean delete(String namespace) {
        try (Jedis jedis = jedisPool.getResource()) {
            jedis.del(namespace.getBytes());
        }
        return true;
    }
}
