// Stand-in for the maps plugin's Dart-side callback API: tile providers name it as the place to ask
// for tiles; no Dart program runs here.
package com.google.android.gms.internal.measurement;

public class w_2 {
}
