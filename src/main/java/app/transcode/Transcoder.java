package app.transcode;

import app.options.Transformation;
import app.resource.Loader;

// Turns one resource into another, here a drawable or bitmap into its encoded bytes.
public interface Transcoder {
    Loader transformDrawable(Loader resource, Transformation options);
}
