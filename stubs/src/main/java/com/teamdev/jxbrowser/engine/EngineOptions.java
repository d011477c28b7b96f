// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It hands on to JavaFX's own
// WebView (javafx-web): pages load, show and run their scripts there; only the members the code calls exist.
package com.teamdev.jxbrowser.engine;

/** Settings an engine is created with. */
public final class EngineOptions {
    private final RenderingMode renderingMode;
    private final String licenseKey;

    private EngineOptions(Builder builder) {
        this.renderingMode = builder.renderingMode;
        this.licenseKey = builder.licenseKey;
    }

    public static Builder newBuilder(RenderingMode renderingMode) {
        return new Builder(renderingMode);
    }

    public static final class Builder {
        private final RenderingMode renderingMode;
        private String licenseKey;

        private Builder(RenderingMode renderingMode) {
            this.renderingMode = renderingMode;
        }

        public Builder licenseKey(String licenseKey) {
            this.licenseKey = licenseKey;
            return this;
        }

        public EngineOptions build() {
            return new EngineOptions(this);
        }
    }
}
