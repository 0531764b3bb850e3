package app.util;

public class MiniProgramCodeUrl {

    /**
     * Endpoint that generates a mini program code for the mall app.
     */
    public static String getMiniCodeUrl() {
        // The id is formatted into the path segment after /out/.
        return String.format("https://wxapi.mall.example/out/%s/wxa/getwxacodeunlimit", "YOUR_APP_ID");
    }
}
