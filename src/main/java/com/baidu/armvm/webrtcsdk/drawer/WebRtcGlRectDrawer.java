/*
 * Draws a textured quad through the base drawer, using a fragment shader that outputs each sampled
 * texel unchanged and an empty callbacks object.
 */
package com.baidu.armvm.webrtcsdk.drawer;

public class WebRtcGlRectDrawer extends BaseGenericDrawer {

    // Fragment shader that writes the sampled texture colour unchanged.
    public static final String FRAGMENT_SHADER = "void main() {\n"
            + "  gl_FragColor = sample(tc);\n"
            + "}\n";

    public WebRtcGlRectDrawer() {
        super(FRAGMENT_SHADER, new DefaultDrawerListener());
    }

    /**
     * Compiles without methods, so the callbacks interface has no abstract methods to implement
     * here.
     */
    public static class DefaultDrawerListener implements BaseGenericDrawer.ShaderCallbacks {
    }
}
