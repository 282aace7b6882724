/*
 * Runs the sync dialogue on one connection, one request at a time. When the channel opens, a
 * positive user id uploads the waiting queue as a "set" request; otherwise the server is asked for
 * a user id by device id. Each reply arrives as one aggregated HTTP response and goes to
 * parseResponse. That method either stores a new user id and sends a "get" for every missing type
 * on the same channel, saves each returned object through MessageUtil, or checks the set replies
 * and clears the queue. userId and operationFailed are shared across these steps, and closing the
 * channel ends NettyClient.run.
 */
package com.telranix.madaure_5ap.synchronizer;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.http.DefaultFullHttpRequest;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.util.CharsetUtil;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NettyClientHandler extends ChannelInboundHandlerAdapter {
    StringBuilder fullMessage = new StringBuilder();
    boolean syncFinished = false;
    int expectedChunks = 0;
    int receivedChunks = 0;
    /**
     * Set by an "error" reply, a set element without "ok", or any exception; while it is false a
     * set reply clears the waiting queue.
     */
    boolean operationFailed = false;
    String message;
    int userId;
    String authenticationToken;
    String deviceId;
    Context context;
    /**
     * Queue obtained from WaitingQueueSynchronized.getInstance; its objects become the "set" array
     * of an upload.
     */
    private WaitingQueueSynchronized waitingQueue;
    /**
     * All twelve types from MissingObjectsParser, requested after a new user id is received.
     */
    ArrayList<ObjectType> missingObjects;
    OnDataGetSync listener;

    public NettyClientHandler(int userId, String authenticationToken, String deviceId,
                              Context context, OnDataGetSync listener) {
        this.userId = userId;
        this.authenticationToken = authenticationToken;
        this.deviceId = deviceId;
        this.context = context;
        waitingQueue = getWaitingQueue();
        missingObjects = MissingObjectsParser.getQueries(context);
        this.listener = listener;
    }

    private WaitingQueueSynchronized getWaitingQueue() {
        return WaitingQueueSynchronized.getInstance(context);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws JSONException {
        // A stored id of 0 or less means the device has none yet, so the first request asks for
        // one instead of uploading.
        if (userId > 0) syncWaitingQueue(ctx);
        else {
            try {
                // Body built from the device id and token by JsonConverters.getUserID.
                JSONObject jsonRequest = JsonConverters.getUserID(deviceId, authenticationToken);
                FullHttpRequest httpRequest = new DefaultFullHttpRequest(
                    HttpVersion.HTTP_1_1,
                    HttpMethod.GET, "/upload",
                    Unpooled.copiedBuffer(jsonRequest.toString(), CharsetUtil.UTF_8));

                httpRequest.headers().set("Content-Type", "application/json");
                // Counts the UTF-8 bytes, not the characters, so a two-byte character such as "é"
                // counts 2.
                httpRequest.headers().set("Content-Length", httpRequest.content().readableBytes());
                ctx.writeAndFlush(httpRequest);
            } catch (Exception ignored) {
            }
        }
    }

    private void syncMissingObjects(ChannelHandlerContext ctx) throws JSONException {
        // Nothing is sent when the list is empty or null.
        if (missingObjects == null || missingObjects.isEmpty()) return;
        JSONArray getQuery = MissingObjectsParser.getJsonArray(missingObjects);
        JSONObject userData = MessageUtil.getUser(userId, authenticationToken);

        // Combine user data and query into a JSON request
        JSONObject jsonRequest = new JSONObject()
            .put("user", userData)
            .put("get", getQuery);

        FullHttpRequest httpRequest = new DefaultFullHttpRequest(
            HttpVersion.HTTP_1_1,
            HttpMethod.GET, "/upload",
            Unpooled.copiedBuffer(jsonRequest.toString(), CharsetUtil.UTF_8));

        httpRequest.headers().set("Content-Type", "application/json");
        httpRequest.headers().set("Content-Length", httpRequest.content().readableBytes());
        ctx.writeAndFlush(httpRequest);
    }

    /**
     * The top-level key picks the branch: "error" marks failure, "ok" is handled only together
     * with "getUserId", and get or set replies are read only when neither "ok" nor "error" is
     * present. Invalid JSON throws JSONException out of channelRead, which Netty hands to
     * exceptionCaught.
     */
    public void parseResponse(ChannelHandlerContext ctx, String responseBody) throws JSONException {
        JSONObject jsonResponse = new JSONObject(responseBody);

        if (jsonResponse.has("error")) {
            operationFailed = true;
        } else if (jsonResponse.has("ok")) {
            if (jsonResponse.has("getUserId")) {
                JSONObject getUserId = jsonResponse.getJSONObject("getUserId");
                // getInt throws JSONException when userId is missing or not a number.
                userId = getUserId.getInt("userId");
                //write user id
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(userId), context, "User.id");
                syncMissingObjects(ctx);
                // Returning here skips ctx.close(), so the get request just sent can be answered
                // on this channel and its reply comes back to this handler.
                return;
            }
        } else {
            if (jsonResponse.has("getResponse")) {
                JSONArray getResponse = jsonResponse.getJSONArray("getResponse");
                // Elements are saved one by one and an exception in one is ignored. The first
                // element MessageUtil answers without "ok" resets the stored id and stops the
                // loop, so with 12 elements and an unrecognised third one only the first two are
                // saved.
                for (int i = 0; i < getResponse.length(); i++) {
                    try {
                        JSONObject getObject = getResponse.getJSONObject(i);
                        JSONObject saveObjectResponse = MessageUtil.SaveObjectFromMessage(getObject, context);
                        if (!saveObjectResponse.has("ok")) {
                            // reset the stored user id
                            userId = 0;
                            FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(0), context, "User.id");
                            break;
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else if (jsonResponse.has("setResponse")) {
                JSONArray setResponse = jsonResponse.getJSONArray("setResponse");
                for (int i = 0; i < setResponse.length(); i++) {
                    JSONObject setObject = setResponse.getJSONObject(i);
                    // Every element must carry "ok"; the first that does not marks the whole
                    // upload failed and keeps the queue.
                    if (!setObject.has("ok")) {
                        operationFailed = true;
                        break;
                    }
                }
            }
        }

        // The waiting queue is cleared only when a set reply flagged no failure: the get path
        // uploads nothing.
        if (!operationFailed && jsonResponse.has("setResponse")) {
            //data synced, empty waiting queue
            waitingQueue.getObjects().clear();
            waitingQueue.saveInstance(context);
        }
        // Every path that reaches here closes the channel, which ends the wait in NettyClient.run.
        ctx.close();
    }


    /**
     * Splits the UTF-8 bytes of longMessage into slices of at most chunkSize bytes, decodes each
     * to a String, and ends the list with a lone "\n" element.
     */
    private List<String> splitStringIntoChunks(String longMessage, int chunkSize) {
        // Convert the longMessage to a byte array using UTF-8 encoding
        byte[] messageBytes = longMessage.getBytes(StandardCharsets.UTF_8);

        // Create a list to store the chunks
        List<String> chunks = new ArrayList<>();

        // Create a CharsetDecoder to decode each chunk
        CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder();

        int offset = 0;

        while (offset < messageBytes.length) {
            int remainingBytes = messageBytes.length - offset;
            int currentChunkSize = Math.min(chunkSize, remainingBytes);

            // Create a buffer for the current chunk
            ByteBuffer bb = ByteBuffer.wrap(messageBytes, offset, currentChunkSize);

            try {
                // Decode the current chunk using the CharsetDecoder
                CharBuffer cb = decoder.decode(bb);
                String chunkWithoutDelimiter = cb.toString();

                // Add the chunk to the list
                chunks.add(chunkWithoutDelimiter);

                // Update the offset for the next iteration
                offset += bb.position();
            } catch (CharacterCodingException e) {
            }
        }

        // Add the "\n" delimiter at the end
        chunks.add("\n");

        return chunks;
    }

    /**
     * Sends {"user": ..., "set": [...]} built from the whole waiting queue; the queue is left as
     * it is until a set reply clears it in parseResponse.
     */
    private void syncWaitingQueue(ChannelHandlerContext ctx) throws JSONException {
        // An empty queue sends nothing and closes the channel.
        if (waitingQueue.getObjects()==null||waitingQueue.getObjects().isEmpty()) {
            ctx.close();
            return;
        }
        JSONArray setQuery = waitingQueue.getJsonArray(context);
        JSONObject userData = MessageUtil.getUser(userId, authenticationToken);

        // Combine user data and query into a JSON request
        JSONObject jsonRequest = new JSONObject()
            .put("user", userData)
            .put("set", setQuery);

        FullHttpRequest httpRequest = new DefaultFullHttpRequest(
            HttpVersion.HTTP_1_1,
            HttpMethod.GET, "/upload",
            Unpooled.copiedBuffer(jsonRequest.toString(), CharsetUtil.UTF_8));

        httpRequest.headers().set("Content-Type", "application/json");
        httpRequest.headers().set("Content-Length", httpRequest.content().readableBytes());
        ctx.writeAndFlush(httpRequest);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws JSONException {
        // The aggregator in NettyClient delivers whole responses as FullHttpResponse, the only
        // type this cast accepts.
        FullHttpResponse httpResponse = (FullHttpResponse) msg;
        // The body is decoded as UTF-8 before it is parsed as JSON.
        String responseBody = httpResponse.content().toString(CharsetUtil.UTF_8);
        // Parse the JSON response
        parseResponse(ctx, responseBody);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // A failed exchange keeps the waiting queue and ends run() by closing the channel
        operationFailed = true;
        ctx.close();
    }
}
