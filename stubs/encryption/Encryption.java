// Stand-in for the string encryption library that the app calls (not served by any registry
// here). It decrypts nothing, as the owner allows no decoding of the app's hidden strings: it
// looks the given text up in its setting, addresses.json beside it, which maps each stored string
// that the app decrypts to an address of the server replacement on this machine. Anything else
// gives null.
package encryption;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class Encryption {

    private static Map<String, String> addresses;

    /**
     * Ignores key, salt and iv; the library builds its cipher from them.
     */
    public static Encryption getDefault(String key, String salt, byte[] iv) {
        return new Encryption();
    }

    public String decryptOrNull(String data) {
        return addresses().get(data);
    }

    private static synchronized Map<String, String> addresses() {
        if (addresses == null) {
            try (Reader reader = new InputStreamReader(Encryption.class.getResourceAsStream("addresses.json"),
                    StandardCharsets.UTF_8)) {
                addresses = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read the setting encryption/addresses.json", e);
            }
        }
        return addresses;
    }
}
