package checks;

/** Null checks that throw NullPointerException at once instead of partway through a read. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter " + name + " must not be null");
        }
    }
}
