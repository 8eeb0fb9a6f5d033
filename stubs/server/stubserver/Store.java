// Stand-in of the app's REST server for runs and tests: the in-memory store.
// Handlers run synchronized on the Store instance, so its state needs no further locking.
package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class Store {

    /** A registered member. The password is kept exactly as the app sends it (already md5-hashed). */
    public static class Member {
        public long id;
        public String mobile;
        public String password;
        public String nickname;
        public String icon;
        public String imPassword;
    }

    /** Members by id, in insertion order. */
    public final Map<Long, Member> members = new LinkedHashMap<>();
    /** Next id to hand out to a new member. */
    public long nextMemberId = 1;

    /** Last SMS code sent per "mobile#type". */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new SecureRandom();

    /**
     * Makes a random 4-digit code for (mobile, type), replacing any earlier one, and "sends" it by
     * printing it on System.out in place of an SMS gateway.
     */
    public String newSmsCode(String mobile, String type) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile + "#" + type, code);
        System.out.println("SMS code for " + mobile + " (type " + type + "): " + code);
        return code;
    }

    /** True when code is the last code made for (mobile, type). The code stays valid. */
    public boolean checkSmsCode(String mobile, String type, String code) {
        return code != null && code.equals(smsCodes.get(mobile + "#" + type));
    }
}
