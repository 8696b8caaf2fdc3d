package app.text;

public final class TextConstants {
    public static final com.google.android.gms.internal.measurement.A_2 DEFAULT = new com.google.android.gms.internal.measurement.A_2();
}
