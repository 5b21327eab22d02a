package app.chat.ui3;

import java.security.SecureRandom;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public final class PasswordUtils {
    public static final Set commonWords = kotlin.collections.SetsKt.setOf(new String[]{"admin", "user", "usuario", "test", "prueba", "hola",
            "julio", "maria", "juan", "jose", "carlos", "luis", "ana", "pedro", "miguel", "david", "laura", "sofia",
            "daniel", "pablo", "diego", "javier", "carmen", "lucia", "andrea", "alex", "john", "mike", "anna", "maria",
            "sara", "paula", "jorge", "manuel", "rosa", "elena", "pepe", "mama", "papa", "amor", "love", "chat",
            "hello", "guest", "player", "gamer", "angel", "santiago", "mateo", "valentina", "camila"});

    public static final List syllables = kotlin.collections.CollectionsKt.listOf(new String[]{"ka", "lo", "mi", "ru", "ta", "ne", "vi", "so", "da",
            "pe", "lu", "xa", "zo", "be", "fi", "ro"});

    public static PasswordStrength evaluateStrength(String password) {
        PasswordStrength strength;
        if (password.length() == 0) {
            return PasswordStrength.LOW;
        }
        boolean hasDigit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if ('0' <= c && c < ':') {
                hasDigit = true;
                break;
            }
        }
        if (isCommonWord(password) || password.length() < 6) {
            strength = PasswordStrength.LOW;
        } else if (password.length() >= 10 && hasDigit) {
            strength = PasswordStrength.HIGH;
        } else {
            strength = PasswordStrength.MEDIUM;
        }
        return strength;
    }

    public static List generateSuggestions() {
        Random random = new SecureRandom();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        while (linkedHashSet.size() < 3) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                List list = syllables;
                sb.append((String) list.get(random.nextInt(list.size())));
            }
            sb.append(random.nextInt(900) + 100);
            linkedHashSet.add(sb.toString());
        }
        return kotlin.collections.CollectionsKt.toList(linkedHashSet);
    }

    // Keeps only the characters a-z before looking the value up in the common word list
    public static boolean isCommonWord(String value) {
        StringBuilder sb = new StringBuilder();
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            if ('a' <= c && c < '{') {
                sb.append(c);
            }
        }
        String string = sb.toString();
        return commonWords.contains(string);
    }
}
