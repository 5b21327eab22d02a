package app.call;

public abstract class ChallengePatterns {
    public static final qa.i_2 challengePattern = new qa.i_2("\\{\"account_id\":\"([0-9a-f]{32})\",\"challenge_id\":\"([0-9a-f]{1,64})\",\"device_id\":\"([0-9a-f]{32})\",\"nonce\":\"([A-Za-z0-9+/]{43}=)\"\\}\\n?");
}
