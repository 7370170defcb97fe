package com.cg.jul.core.csv.parser;

/**
 * Default {@link Parser} of {@link com.cg.jul.core.csv.annotation.CsvDateTime}: writes {@code yyyy-MM-dd HH:mm:ss}.
 */
public class DateTimeParser extends DateParser {

    /**
     * This is the public no-argument constructor that Parser implementations need. Only the
     * pattern differs from DateParser.
     */
    public DateTimeParser() {
        super("yyyy-MM-dd HH:mm:ss");
    }
}
