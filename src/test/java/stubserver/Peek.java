package stubserver;

/** For tests: the SMS codes the server replacement "sent" (it has no SMS), as the phone of the number would show them. */
public final class Peek {

    private Peek() {
    }

    public static String code(SeasonServer server, String mobile) {
        return server.accounts.codes.get(mobile);
    }
}
