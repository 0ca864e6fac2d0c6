/*
 * Value types a local debug config parameter can take. getEntries exposes them as a Kotlin
 * EnumEntries list built once from values().
 */
package com.aldatra.remoteconfig.localdebugconfig.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LocalDebugConfigParamType {
    STRING,
    BOOLEAN,
    NUMBER,
    JSON;

    public static EnumEntries<LocalDebugConfigParamType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<LocalDebugConfigParamType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
