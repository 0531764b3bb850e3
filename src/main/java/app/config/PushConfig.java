/*
 * Holds push settings in static fields: endpoint URLs, a tag, interval bounds in seconds, protocol
 * version, device type and an HTTPS flag. The URL fields are final; the others are mutable and
 * shared process-wide.
 */
package app.config;

public class PushConfig {
    public static String pushTag = "push";

    public static String activeHostUrl = "https://api.push.example/app/user/getActiveHost4S.do";

    public static final String clickUrl = "https://api.push.example/app/target/click.do";

    public static final String endCallUrl = "https://api.push.example/app/user/endCall.do";

    public static final String receiveUrl = "https://cloud.push.example/msgcloud/app/target/receive.do";

    public static int minIntervalSec = 15;
    public static int maxIntervalSec = 180;
    public static int shortIntervalSec = 25;
    public static int longIntervalSec = 240;

    public static byte protocolVersion = 1;
    public static String deviceType = "1";

    public static boolean httpsEnabled = true;
}
