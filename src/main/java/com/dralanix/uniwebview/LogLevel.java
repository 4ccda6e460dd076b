/*
 * Log severities ordered by numeric level, from VERBOSE at 0 to OFF at 99.
 */
package com.dralanix.uniwebview;

public enum LogLevel {
    VERBOSE(0),
    DEBUG(10),
    INFO(20),
    WARNING(50),
    CRITICAL(80),
    OFF(99);

    public final int level;

    LogLevel(int level) {
        this.level = level;
    }
}
