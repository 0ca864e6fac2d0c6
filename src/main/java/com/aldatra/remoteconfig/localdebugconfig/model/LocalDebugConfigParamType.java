package com.aldatra.remoteconfig.localdebugconfig.model;

import entries.EntryList;
import kotlin.enums.EnumEntriesKt;

public enum LocalDebugConfigParamType {
    STRING,
    BOOLEAN,
    NUMBER,
    JSON;

    public static EntryList getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(), keeping declaration order.
     */
    private static final EntryList $ENTRIES = EnumEntriesKt.enumEntries(values());
}
