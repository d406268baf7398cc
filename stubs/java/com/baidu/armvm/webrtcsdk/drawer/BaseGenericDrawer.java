package com.baidu.armvm.webrtcsdk.drawer;

/*
 * Stand-in for the WebRTC library's generic GL drawer, a renderer that cannot run here: it keeps
 * the fragment shader it is built with and the callbacks that would set the shader's uniforms.
 */
public class BaseGenericDrawer {
    public final String genericFragmentSource;
    public final ShaderCallbacks shaderCallbacks;

    public BaseGenericDrawer(String genericFragmentSource, ShaderCallbacks shaderCallbacks) {
        this.genericFragmentSource = genericFragmentSource;
        this.shaderCallbacks = shaderCallbacks;
    }

    /** Called around each frame's draw to set the shader's own uniforms; none here. */
    public interface ShaderCallbacks {
    }
}
