/*
 * Callback contract that receives the Netty channel context when a channel becomes inactive.
 */
package com.mivoria.cloud.agent.proxy.listener;

import io.netty.channel.ChannelHandlerContext;

public interface ChannelStatusListener {

    /** 断开连接监听 */
    void channelInactive(ChannelHandlerContext ctx);

}
