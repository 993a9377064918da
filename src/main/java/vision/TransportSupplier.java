/*
 * Supplies, on each get(), a transport from the factory that carries byte arrays under a fixed
 * name with proto encoding, serialized by ProtoSerializer.
 */
package vision;

import inject.Provider;
import transport.event.Encoding;
import transport.event.TransportFactory;

public final class TransportSupplier implements Provider {

  public final TransportFactory transportFactory;

  public TransportSupplier(TransportFactory transportFactory) {
    this.transportFactory = transportFactory;
  }
  
  @Override
  public final Object get() {
    return this.transportFactory.getTransport("FIREBASE_ML_SDK",
      byte[].class, new Encoding("proto"), new ProtoSerializer(0));
  }
}
