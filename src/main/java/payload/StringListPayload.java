package payload;

import java.util.List;

/** A text and a string list, as ParcelCreator type 24 reads them; list is null when none was written. */
public final class StringListPayload {
    public final String text;
    public final List<String> list;

    public StringListPayload(String text, List<String> list) {
        this.text = text;
        this.list = list;
    }
}
