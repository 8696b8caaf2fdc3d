package app.result;

/** Hears an ActivityResult. */
public interface ActivityResultListener {
    void onActivityResult(Object result);
}
