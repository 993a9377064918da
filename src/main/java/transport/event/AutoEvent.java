/*
 * Immutable value implementation of Event. The constructor rejects a null payload or priority,
 * while code, product data and event context may be null. equals accepts any Event, not only
 * AutoEvent, and compares it field by field through the getters, with null-safe checks for the
 * optional fields. hashCode folds the same five fields in the same order, so equal events hash
 * alike, and toString lists all five.
 */
package transport.event;

import m.p0_2;

public final class AutoEvent<T> extends Event<T> {
    public final Integer code;
    public final EventContext eventContext;
    public final T payload;
    public final Priority priority;
    public final ProductData productData;

    public AutoEvent(@p0_2 Integer num, T t, Priority priority, @p0_2 ProductData productData, @p0_2 EventContext eventContext) {
        this.code = num;
        // Payload is checked before priority, so when both are null the message is "Null payload".
        if (t != null) {
            this.payload = t;
            if (priority != null) {
                this.priority = priority;
                this.productData = productData;
                this.eventContext = eventContext;
                return;
            }
            throw new NullPointerException("Null priority");
        }
        throw new NullPointerException("Null payload");
    }

    @Override
    @p0_2
    public Integer getCode() {
        return this.code;
    }

    @Override
    @p0_2
    public EventContext getEventContext() {
        return this.eventContext;
    }

    @Override
    public T getPayload() {
        return this.payload;
    }

    @Override
    public Priority getPriority() {
        return this.priority;
    }

    @Override
    @p0_2
    public ProductData getProductData() {
        return this.productData;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof Event)) {
                return false;
            }
            Event event = (Event) obj;
            Integer num = this.code;
            ProductData ownProductData = this.productData;
            // Code, payload, priority and product data must all match before the event context is
            // compared. Payload and priority were rejected as null in the constructor, so calling
            // equals on them cannot fail on this side.
            if ((num != null ? num.equals(event.getCode()) : event.getCode() == null) && this.payload.equals(event.getPayload()) && this.priority.equals(event.getPriority()) && (ownProductData != null ? ownProductData.equals(event.getProductData()) : event.getProductData() == null)) {
                EventContext ownEventContext = this.eventContext;
                // Two absent contexts count as equal; a context on only one side makes the events
                // differ.
                if (ownEventContext == null) {
                    if (event.getEventContext() == null) {
                        return true;
                    }
                } else if (ownEventContext.equals(event.getEventContext())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int codeHash;
        Integer num = this.code;
        if (num == null) {
            codeHash = 0;
        } else {
            codeHash = num.hashCode();
        }
        // Each step XORs in a field hash and multiplies by 1000003. A null code contributes 0, so
        // the chain then starts from 0 ^ 1000003 = 1000003.
        int hashCode = (((((codeHash ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode()) * 1000003;
        ProductData ownProductData = this.productData;
        int productDataHash;
        if (ownProductData == null) {
            productDataHash = 0;
        } else {
            productDataHash = ownProductData.hashCode();
        }
        // A null product data or event context also contributes 0. Integer overflow in the
        // multiplications simply wraps around.
        int combined = (hashCode ^ productDataHash) * 1000003;
        EventContext ownEventContext = this.eventContext;
        int eventContextHash = 0;
        if (ownEventContext != null) {
            eventContextHash = ownEventContext.hashCode();
        }
        return combined ^ eventContextHash;
    }

    @Override
    public String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=" + this.eventContext + "}";
    }
}
