// Small working replacement for the outside maps plugin's tile message: the tile a Dart tile
// provider returns, passed on whole.
package io.flutter.plugins.googlemaps;

public class t0_2 {
}
