/*
 * Holds shared log tag strings and two helpers: a blank-string test, and a formatter that reports
 * a channel's reader and writer idle timeouts. describeIdleTime looks up an IdleStateHandler by a
 * fixed name in the channel pipeline and returns "[idle:reader:writer]" in whole seconds. If that
 * lookup or cast fails, it returns an empty string instead.
 */
package app.heartbeat;

import com.quarinex.component.util.AppLogger;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.timeout.IdleStateHandler;

public class HeartbeatUtil {
    public static String PING_LOG_TAG = "o_write_ping";
    public static String INIT_LOG_TAG = "o_write_init";
    public static String BEAT_LOG_TAG = "o_write_b";
    public static String START_SUFFIX = " start->";
    public static String SUCCESS_SUFFIX = " success!!!";
    public static String FAIL_SUFFIX = " fail!!!";
    public static String READ_CHANNEL_TAG = "channel_execute_read";


    public static boolean isBlank(String str) {
        // Whitespace-only strings count as blank because trim strips them down to "".
        return null == str || str.trim().equals("");
    }

    public static String describeIdleTime(ChannelHandlerContext ctx){

        long readerIdleTimeInMillis  ;
        long writerIdleTimeInMillis;
        try {
            // A missing handler gives null and a handler of another type throws
            // ClassCastException; the catch below turns either failure into an empty result.
            IdleStateHandler idleHandler = (IdleStateHandler)ctx.channel().pipeline().get("kw_indle_handler_name");
            // Integer division truncates, so a 90500 ms timeout is reported as 90.
            readerIdleTimeInMillis = idleHandler.getReaderIdleTimeInMillis() / 1000;
            writerIdleTimeInMillis = idleHandler.getWriterIdleTimeInMillis() / 1000;
        }catch (Throwable throwable){
            AppLogger.error("kwGetIdleTimeInfo error",throwable);
            return "";
        }
        return "[idle:"+readerIdleTimeInMillis+":"+writerIdleTimeInMillis+"]";

    }

}
