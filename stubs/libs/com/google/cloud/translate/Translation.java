// Stand-in for Google Cloud Translation's Translation: one translated text.
package com.google.cloud.translate;

public class Translation {
    private final String translatedText;

    Translation(String translatedText) {
        this.translatedText = translatedText;
    }

    public String getTranslatedText() {
        return translatedText;
    }
}
