/*
 * A one-method callback that receives a nonce string.
 */
package core.voip.client.data.callback;

/**
 * Told the nonce that the web CDR server challenged a request with.
 */
public interface NonceCallback {
    void onNonceReceived(String nonce);
}
