// Small working replacement for an outside text helper; its callers only read its default instance.
package com.google.android.gms.internal.measurement;

public final class A_2 {
}
