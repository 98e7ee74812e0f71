/*
 * CryptoParams built with zero, so provider and secureRandom start out null.
 */
package app.params;

public final class DefaultCryptoParams extends CryptoParams {

    public DefaultCryptoParams() {
        super(0);
    }

}
