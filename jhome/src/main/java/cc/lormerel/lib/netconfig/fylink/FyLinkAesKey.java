/*
 * Maps a product key to the AES key string used to encrypt the password for FyLink provisioning:
 * four product keys have their own key, any other gets the default. Passing a null product key
 * makes the switch throw NullPointerException.
 */
package cc.lormerel.lib.netconfig.fylink;

public class FyLinkAesKey {

    public static String getKey(String productKey) {
        String key;
        switch (productKey){
            case "UWzK6H":
                key = "YOUR_AES_KEY_1";
                break;
            case "8KHgYy":
                key = "YOUR_AES_KEY_2";
                break;
            case "AujnJz":
                key = "YOUR_AES_KEY_3";
                break;
            case "Jt0iM9":
                key = "YOUR_AES_KEY_4";
                break;
            default:
                key = "YOUR_DEFAULT_AES_KEY";
                break;
        }
        return key;
    }
}
