package payload;

import common.ParcelableActionItem;

import model.ItemEvent;

/** An action item and an item event, as ParcelCreator type 26 reads them. */
public final class CombinedPayload {
    public final int version;
    public final ParcelableActionItem actionItem;
    public final ItemEvent itemEvent;

    public CombinedPayload(int version, ParcelableActionItem actionItem, ItemEvent itemEvent) {
        this.version = version;
        this.actionItem = actionItem;
        this.itemEvent = itemEvent;
    }
}
