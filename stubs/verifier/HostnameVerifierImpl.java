package verifier;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/** Stand-in for Huawei HMS secure-network's StrictHostnameVerifier: the platform's hostname check. */
public class HostnameVerifierImpl implements HostnameVerifier {
    public final int kind;

    public HostnameVerifierImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
