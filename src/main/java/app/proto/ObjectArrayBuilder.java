/*
 * Holds an object array of length four, a zero count and a copyOnWrite flag.
 */
package app.proto;

public class ObjectArrayBuilder extends RawDeleteStationsQuery {

    public Object[] elements = new Object[4];
    public int size = 0;
    public boolean copyOnWrite;

    public ObjectArrayBuilder(int elementsSize) {
        super(0);
    }
}
