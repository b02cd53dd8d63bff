package cc.lormerel.lib.netconfig.fylink;

/**
 * Turns the network's name and password into the byte frame a FyLink device listens for, and says
 * how many milliseconds apart its datagrams go out.
 */
public interface IEncoder {
    /**
     * Milliseconds; WifiConfig sleeps this long after every datagram.
     */
    int getSendInterval();

    /**
     * The frame, or null when it cannot be built (e.g. name and password too long).
     */
    byte[] encode(String ssid, String pwd);

    /**
     * The FyLink v2 encoder, the password encrypted with the product's AES key.
     */
    static IEncoder fyLinkV2(String aesKey) {
        // A new encoder on each call, holding the key for the password.
        return new FyLink_v2Encoder(aesKey);
    }
}
