package validation;

/** Checks a typed text before it is sent. */
public final class InputValidator {
    private InputValidator() {
    }

    /** Nothing but blanks is nothing to send. */
    public static boolean isInvalid(String text) {
        return text == null || text.trim().isEmpty();
    }
}
