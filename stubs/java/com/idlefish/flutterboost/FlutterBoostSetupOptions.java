package com.idlefish.flutterboost;

/** Stand-in for FlutterBoost's setup options (not served by any registry): the Dart entry point. */
public class FlutterBoostSetupOptions {

    private final String dartEntrypoint;

    private FlutterBoostSetupOptions(Builder builder) {
        this.dartEntrypoint = builder.dartEntrypoint;
    }

    public String dartEntrypoint() {
        return dartEntrypoint;
    }

    public static class Builder {
        private String dartEntrypoint = "main";

        public Builder dartEntrypoint(String dartEntrypoint) {
            this.dartEntrypoint = dartEntrypoint;
            return this;
        }

        public FlutterBoostSetupOptions build() {
            return new FlutterBoostSetupOptions(this);
        }
    }
}
