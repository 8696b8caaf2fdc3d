package app.camera;

/** Settings for a GL renderer's start; the stand-in renderer needs none. */
public class RenderConfig {
}
