/*
 * A single callback that takes one event of any type.
 */
package function;

public interface EventConsumer {
    void accept(Object event);
}
