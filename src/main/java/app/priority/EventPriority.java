/*
 * Three event priority levels; ordinals follow declaration: DEFAULT 0, VERY_LOW 1, HIGHEST 2.
 */
package app.priority;

public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
