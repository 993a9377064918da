/*
 * Abstract base extending ApiModule.Base2 that adds only a public no-argument constructor.
 */
package app.signin;

@sdk.SdkApi
public abstract class AbstractApiClient extends ApiModule.Base2 {

    @sdk.SdkApi
    public AbstractApiClient() {
    }
}
