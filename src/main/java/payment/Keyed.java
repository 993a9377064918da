/*
 * Lets enums expose an int key through one method.
 */
package payment;

public interface Keyed {

    int getKey();
}
