// Stand-in for Google Cloud Translation's TranslateOptions: builds the Translate service, which
// returns each text unchanged (no translation server is reachable).
package com.google.cloud.translate;

public class TranslateOptions {
    private final String apiKey;

    private TranslateOptions(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Translate getService() {
        if (apiKey == null) throw new IllegalArgumentException("no API key");
        return (text, options) -> new Translation(text);
    }

    public static class Builder {
        private String apiKey;

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public TranslateOptions build() {
            return new TranslateOptions(apiKey);
        }
    }
}
