// Stand-in for Google Cloud Translation's Translate service (built by TranslateOptions).
package com.google.cloud.translate;

public interface Translate {
    Translation translate(String text, TranslateOption... options);

    class TranslateOption {
        final String targetLanguage;

        private TranslateOption(String targetLanguage) {
            this.targetLanguage = targetLanguage;
        }

        public static TranslateOption targetLanguage(String language) {
            return new TranslateOption(language);
        }
    }
}
