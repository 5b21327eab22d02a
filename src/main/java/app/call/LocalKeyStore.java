/*
 * Erases locally held key material. It drops the cached wrapping key, removes fixed aliases from
 * the Android keystore and deletes two key files in the given directory.
 */
package app.call;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.spec.SecretKeySpec;

public final class LocalKeyStore {
    public static volatile SecretKeySpec wrapKey;
    public static final LocalKeyStore INSTANCE = new LocalKeyStore();

    public static void clearLocalKeys(File dataDir) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // Runs under the singleton's monitor, so concurrent calls to this method reset one at a
        // time.
        synchronized (INSTANCE) {
            wrapKey = null;
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore must be loaded with a null parameter before its entries can be
            // read or deleted.
            keyStore.load(null);
            keyStore.deleteEntry("chatoperia.local.state.v1");
            if (keyStore.containsAlias("chatoperia.local.wrap.v2")) {
                keyStore.deleteEntry("chatoperia.local.wrap.v2");
            }
            byte[] magic = DataKeys.MAGIC;
            // File.delete returns false instead of throwing when a file is absent, so missing
            // files are skipped silently.
            new File(dataDir, "datakey.v2").delete();
            new File(dataDir, "datakey.v2.tmp").delete();
        }
    }
}
