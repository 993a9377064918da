package app.signature;

import app.annotation.Keep;
import app.signin.SelectAllStationsQuery;

/**
 * Marker interface with no methods; providers return instances of it
 */
@SelectAllStationsQuery
@Keep
public interface SignatureVerifier {
}
