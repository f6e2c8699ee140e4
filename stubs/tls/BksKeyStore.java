package tls;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/** Stand-in for Huawei HMS secure-network's BKS trust store: the certificates read from a BKS stream. */
public class BksKeyStore {
    public final KeyStore keyStore;

    public BksKeyStore(InputStream stream) throws IOException {
        try {
            keyStore = KeyStore.getInstance("BKS");
            keyStore.load(stream, "".toCharArray());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        } finally {
            stream.close();
        }
    }
}
