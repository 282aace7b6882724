/*
 * Connects to the sync server over TCP with Netty and blocks the calling thread until the exchange
 * run by NettyClientHandler closes the channel. The pipeline turns incoming bytes into one full
 * HTTP response and encodes outgoing requests, so the handler sees whole messages only. A failed
 * connect is retried by calling run again, up to five attempts in total per instance. Each call
 * owns its own event loop group and shuts it down on the way out.
 */
package com.telranix.madaure_5ap.synchronizer;

import android.app.Activity;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpRequestEncoder;
import io.netty.handler.codec.http.HttpResponseDecoder;

public class NettyClient {
    private int userId;
    private final String host;
    private final int port;
    private String authenticationToken;
    Activity activity;
    OnDataGetSync listener;
    private String deviceId;
    /**
     * Counts failed connects across every run() call on this instance; it is not reset after a
     * success.
     */
    int tentatives = 0;

    public NettyClient(String host, int port, int userId, String authenticationToken,
                       String deviceId, Activity activity, OnDataGetSync listener) {
        this.host = host;
        this.port = port;
        this.userId = userId;
        this.authenticationToken = authenticationToken;
        this.deviceId = deviceId;
        this.activity = activity;
        this.listener = listener;
    }

    public void run() throws Exception {
        EventLoopGroup workerGroup = new NioEventLoopGroup();
        try {
            Bootstrap b = new Bootstrap();
            b.group(workerGroup)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        public void initChannel(SocketChannel ch) throws Exception {
                            // Order matters: the decoder feeds the aggregator, which hands
                            // NettyClientHandler a single FullHttpResponse, the type channelRead
                            // casts to.
                            ch.pipeline().addLast("decoder", new HttpResponseDecoder())
                                    .addLast("aggregator", new HttpObjectAggregator(10 * 1024 * 1024))
                                    .addLast("encode", new HttpRequestEncoder())
                                    .addLast(new NettyClientHandler(userId, authenticationToken, deviceId, activity, listener));
                        }
                    });

            ChannelFuture f = b.connect(host, port);

            // Wait for the connection attempt to complete (success or failure)
            if (!f.await().isSuccess()) {
                // Connection attempt failed, retry up to 5 times
                tentatives++;
                // With tentatives starting at 0, failures one to four recurse; the fifth failure
                // brings it to 5 and falls through, so five connects are tried in all.
                if (tentatives < 5) {
                    run();
                    return;
                }
            }
            // On a failed future this rethrows the connect error, so the fifth failure leaves
            // run() as an exception.
            f.sync();

            // Wait until the connection is closed
            f.channel().closeFuture().sync();
        } finally {
            // Runs on success, on exception and after each retry returns, so every attempt's group
            // is shut down.
            workerGroup.shutdownGracefully();
        }
    }

}
