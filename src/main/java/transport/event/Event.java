/*
 * Abstract event carrying a required payload and priority, plus an optional integer code, product
 * data and event context. Its static factories all build AutoEvent instances. Each factory name
 * picks the priority (default, very low or highest) and which optional parts are given, and any
 * part it does not name is passed as null. A null payload makes every factory throw
 * NullPointerException from the AutoEvent constructor.
 */
package transport.event;

import m.p0_2;

@hq.c_2
public abstract class Event<T> {
    @p0_2
    public abstract Integer getCode();

    @p0_2
    public abstract EventContext getEventContext();

    public abstract T getPayload();

    public abstract Priority getPriority();

    @p0_2
    public abstract ProductData getProductData();

    /**
     * Example: defaultWithCode(5, "x") yields code 5, payload "x", DEFAULT priority and no product
     * data or context.
     */
    public static <T> Event<T> defaultWithCode(int i, T t) {
        return new AutoEvent(Integer.valueOf(i), t, Priority.DEFAULT, null, null);
    }

    /**
     * Same as defaultWithCode but with VERY_LOW priority. The other very-low and highest factories
     * mirror their default counterparts in the same way.
     */
    public static <T> Event<T> veryLowWithCode(int i, T t) {
        return new AutoEvent(Integer.valueOf(i), t, Priority.VERY_LOW, null, null);
    }

    public static <T> Event<T> highestWithCode(int i, T t) {
        return new AutoEvent(Integer.valueOf(i), t, Priority.HIGHEST, null, null);
    }

    /**
     * Without a code argument, getCode on the result returns null rather than a default number.
     */
    public static <T> Event<T> defaultWithProductData(T t, @p0_2 ProductData productData) {
        return new AutoEvent<>(null, t, Priority.DEFAULT, productData, null);
    }

    public static <T> Event<T> veryLowWithProductData(T t, @p0_2 ProductData productData) {
        return new AutoEvent<>(null, t, Priority.VERY_LOW, productData, null);
    }

    public static <T> Event<T> highestWithProductData(T t, @p0_2 ProductData productData) {
        return new AutoEvent<>(null, t, Priority.HIGHEST, productData, null);
    }

    /**
     * Context-only factories leave code and product data null and store the given context as is.
     */
    public static <T> Event<T> defaultWithEventContext(T t, @p0_2 EventContext eventContext) {
        return new AutoEvent<>(null, t, Priority.DEFAULT, null, eventContext);
    }

    public static <T> Event<T> veryLowWithEventContext(T t, @p0_2 EventContext eventContext) {
        return new AutoEvent<>(null, t, Priority.VERY_LOW, null, eventContext);
    }

    public static <T> Event<T> highestWithEventContext(T t, @p0_2 EventContext eventContext) {
        return new AutoEvent<>(null, t, Priority.HIGHEST, null, eventContext);
    }

    /**
     * Both optional parts are given without a code, and either may itself be null. Passing null
     * for both yields an event equal to defaultOf(t).
     */
    public static <T> Event<T> defaultWithProductDataAndEventContext(T t, @p0_2 ProductData productData, @p0_2 EventContext eventContext) {
        return new AutoEvent(null, t, Priority.DEFAULT, productData, eventContext);
    }

    public static <T> Event<T> veryLowWithProductDataAndEventContext(T t, @p0_2 ProductData productData, @p0_2 EventContext eventContext) {
        return new AutoEvent(null, t, Priority.VERY_LOW, productData, eventContext);
    }

    public static <T> Event<T> highestWithProductDataAndEventContext(T t, @p0_2 ProductData productData, @p0_2 EventContext eventContext) {
        return new AutoEvent(null, t, Priority.HIGHEST, productData, eventContext);
    }

    /**
     * Combines a boxed code with product data; the event context stays null.
     */
    public static <T> Event<T> defaultWithCodeAndProductData(int i, T t, @p0_2 ProductData productData) {
        return new AutoEvent(Integer.valueOf(i), t, Priority.DEFAULT, productData, null);
    }

    public static <T> Event<T> veryLowWithCodeAndProductData(int i, T t, @p0_2 ProductData productData) {
        return new AutoEvent(Integer.valueOf(i), t, Priority.VERY_LOW, productData, null);
    }

    public static <T> Event<T> highestWithCodeAndProductData(int i, T t, @p0_2 ProductData productData) {
        return new AutoEvent(Integer.valueOf(i), t, Priority.HIGHEST, productData, null);
    }

    /**
     * Combines a boxed code with an event context; product data stays null.
     */
    public static <T> Event<T> defaultWithCodeAndEventContext(int i, T t, @p0_2 EventContext eventContext) {
        return new AutoEvent(Integer.valueOf(i), t, Priority.DEFAULT, null, eventContext);
    }

    public static <T> Event<T> veryLowWithCodeAndEventContext(int i, T t, @p0_2 EventContext eventContext) {
        return new AutoEvent(Integer.valueOf(i), t, Priority.VERY_LOW, null, eventContext);
    }

    public static <T> Event<T> highestWithCodeAndEventContext(int i, T t, @p0_2 EventContext eventContext) {
        return new AutoEvent(Integer.valueOf(i), t, Priority.HIGHEST, null, eventContext);
    }

    /**
     * These are the only factories that set all five fields. Equal arguments produce equal events,
     * since equals and hashCode cover every field.
     */
    public static <T> Event<T> defaultWithCodeProductDataAndEventContext(int i, T t, @p0_2 ProductData productData, @p0_2 EventContext eventContext) {
        return new AutoEvent(Integer.valueOf(i), t, Priority.DEFAULT, productData, eventContext);
    }

    public static <T> Event<T> veryLowWithCodeProductDataAndEventContext(int i, T t, @p0_2 ProductData productData, @p0_2 EventContext eventContext) {
        return new AutoEvent(Integer.valueOf(i), t, Priority.VERY_LOW, productData, eventContext);
    }

    public static <T> Event<T> highestWithCodeProductDataAndEventContext(int i, T t, @p0_2 ProductData productData, @p0_2 EventContext eventContext) {
        return new AutoEvent(Integer.valueOf(i), t, Priority.HIGHEST, productData, eventContext);
    }

    /**
     * The bare-payload factories leave code, product data and context all null.
     */
    public static <T> Event<T> defaultOf(T t) {
        return new AutoEvent(null, t, Priority.DEFAULT, null, null);
    }

    public static <T> Event<T> veryLowOf(T t) {
        return new AutoEvent(null, t, Priority.VERY_LOW, null, null);
    }

    public static <T> Event<T> highestOf(T t) {
        return new AutoEvent(null, t, Priority.HIGHEST, null, null);
    }
}
